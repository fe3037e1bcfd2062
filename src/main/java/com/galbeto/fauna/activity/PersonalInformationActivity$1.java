package com.galbeto.fauna.activity;

import android.text.TextUtils;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for the fetch made when no cached user exists. It stores the result app-wide, then
 * fills nickname, gender and avatar.
 */
class PersonalInformationActivity$1 implements Callback {
    final PersonalInformationActivity activity;

    PersonalInformationActivity$1(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects a non-null Result body. A successful result with null data changes nothing.
     */
    public void handleUserInfoResult(Result<UserInfo> result, Response _response) {
        if (result.success) {
            if (result.data != null) {
                activity.userInfo = result.data;
                if (activity.userInfo != null) {
                    FaunaApplication.setUserInfo(activity.userInfo);

                    if (!TextUtils.isEmpty(activity.userInfo.nickName))
                        activity.informationMyNickname.setText(activity.userInfo.nickName);

                    // Unlike showUserInfo, a code other than 0, 1 or 2 leaves the gender text as
                    // it was instead of showing "保密".
                    if (activity.userInfo.sex != null && !TextUtils.isEmpty(activity.userInfo.sex.toString())) {
                        switch (activity.userInfo.sex.toString()) {
                            case "0":
                                activity.informationMyGenderText.setText("保密");
                                break;
                            case "1":
                                activity.informationMyGenderText.setText("男");
                                break;
                            case "2":
                                activity.informationMyGenderText.setText("女");
                                break;
                        }
                    }

                    // An empty photo URL keeps the current avatar instead of loading a bare "!S".
                    if (!TextUtils.isEmpty(activity.userInfo.userPhoto))
                        ImageUtil.loadImage(activity.userInfo.userPhoto + "!S", activity.informationMyIcon, null);
                }
            }
        } else {
            ULog.d(result.errorMsg);
        }
    }

    /**
     * Transport errors are only logged, and the screen keeps what it already showed.
     */
    @Override
    public void failure(RetrofitError _error) {
        ULog.d(_error.toString());
    }

    @Override
    public void success(Object _object, Response _response) {
        handleUserInfoResult((Result) _object, _response);
    }
}
