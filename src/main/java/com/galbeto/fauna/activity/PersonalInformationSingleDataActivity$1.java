package com.galbeto.fauna.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The delete button shows only while the field holds text. Visibility changes only when it differs
 * from the wanted state, so typing more characters leaves it as it is.
 */
class PersonalInformationSingleDataActivity$1 implements TextWatcher {

    final PersonalInformationSingleDataActivity activity;

    PersonalInformationSingleDataActivity$1(PersonalInformationSingleDataActivity singleDataActivity){
        activity = singleDataActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(activity.singleDataEditText.getText())){
            if (activity.singleDataDelete.getVisibility() == View.VISIBLE){
                activity.singleDataDelete.setVisibility(View.GONE);
            }
        }else {
            if (activity.singleDataDelete.getVisibility() == View.GONE){
                activity.singleDataDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

}
