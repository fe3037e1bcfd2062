package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.UserInfoParam;
import com.galbeto.fauna.pickerview.OptionsPopupWindow.OnOptionsSelectListener;

/**
 * Gender picker listener. It updates the label at once, then sends only the sex field to the
 * server.
 */
class PersonalInformationActivity$4 implements OnOptionsSelectListener {
    final PersonalInformationActivity activity;

    PersonalInformationActivity$4(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int option1, int _option2, int _options3) {
        activity.informationMyGenderText.setText(activity.genderOptions.get(option1));

        UserInfoParam userInfoParam = new UserInfoParam();
        // option1 is 0, 1 or 2 in genderOptions order and is sent unchanged as the sex code.
        userInfoParam.sex = option1;

        activity.mProgressBar.setVisibility(View.VISIBLE);
        Net.getApi(UserApi.class).updateUserInfo(userInfoParam, new PersonalInformationActivity$4$1(this, option1));
    }
}
