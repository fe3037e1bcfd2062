package com.galbeto.fauna.activity;

import com.galbeto.fauna.pickerview.TimePopupWindow.OnTimeSelectListener;

import java.util.Date;

/**
 * Shows the picked birthday as yyyy-MM-dd. Nothing is stored or sent to the server here.
 */
class PersonalInformationActivity$2 implements OnTimeSelectListener {
    final PersonalInformationActivity activity;

    PersonalInformationActivity$2(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date _date) {
        activity.birthdayText.setText(PersonalInformationActivity.formatDate(_date));
    }
}
