package com.galbeto.fauna.activity;

import android.content.Intent;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Upload callback. Both outcomes hide the overlay and re-enable the avatar row that uploadFile
 * disabled.
 */
class PersonalInformationActivity$3 implements Callback {
    final PersonalInformationActivity activity;

    PersonalInformationActivity$3(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    public void handleUploadResult(Result result, Response _response) {
        activity.hideProgress();
        activity.informationMyIconLayout.setEnabled(true);

        if (result.success) {
            // Expects a cached user; result.data is read as the new photo URL string.
            UserInfo userInfo = FaunaApplication.getUserInfo();
            userInfo.userPhoto = ((String) result.data);
            FaunaApplication.setUserInfo(userInfo);

            // Sent only after the cached user holds the new photo, so receivers of
            // "personal_receive_action" read the updated value.
            Intent intent = new Intent();
            intent.setAction("personal_receive_action");
            activity.sendBroadcast(intent);

            AppUtil.showShortMessage(activity.mContext, "上传成功！");
        } else {
            AppUtil.showShortMessage(activity.mContext, "上传失败，请重试！");
        }
    }

    /**
     * A transport failure shows no message, only a log line.
     */
    @Override
    public void failure(RetrofitError _error) {
        activity.hideProgress();
        activity.informationMyIconLayout.setEnabled(true);

        ULog.i(_error.toString());
    }

    @Override
    public void success(Object _object, Response _response) {
        handleUploadResult((Result) _object, _response);
    }
}
