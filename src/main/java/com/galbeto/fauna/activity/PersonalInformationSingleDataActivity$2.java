package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Both outcomes hide the progress and re-enable save first. That keeps the page usable after a
 * network error or a rejection from the server.
 */
class PersonalInformationSingleDataActivity$2 implements Callback<Result> {

    final PersonalInformationSingleDataActivity activity;
    final String nickName;

    PersonalInformationSingleDataActivity$2(PersonalInformationSingleDataActivity singleDataActivity,String nickName){
        this.activity = singleDataActivity;
        this.nickName = nickName;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.hideProgress();
        if (activity.saveBtn != null) {
            activity.saveBtn.setEnabled(true);
        }
        AppUtil.showShortMessage(activity.mContext,activity.getResources().getString(R.string.request_error));
    }

    @Override
    public void success(Result result, Response response) {
        activity.hideProgress();
        if (activity.saveBtn != null) {
            activity.saveBtn.setEnabled(true);
        }
        // On success the cached user info, the caller's result and a broadcast all carry the new
        // name before the page closes. On rejection the server's message is shown and the page
        // stays open for another try.
        if(result.success){
            if("昵称".equals(activity.title)){
                activity.userInfo.nickName = nickName;
                FaunaApplication.setUserInfo(activity.userInfo);
                Intent data = new Intent();
                data.putExtra("nickname",nickName);
                activity.setResult(Activity.RESULT_OK,data);
                activity.userInfoParam.nickName = nickName;
                data.setAction("personal_receive_action");
                activity.sendBroadcast(data);
            }
            activity.goBack();
        }else{
            AppUtil.showShortMessage(activity.mContext, result.errorMsg);
        }
    }
}
