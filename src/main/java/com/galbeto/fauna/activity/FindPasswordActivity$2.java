package com.galbeto.fauna.activity;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FindPasswordActivity$2 implements Callback<Result<String>> {
    FindPasswordActivity$2(final FindPasswordActivity activity,final String phone,final String password,final String verifyCode) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    final FindPasswordActivity activity;
    final String phone;
    final String password;
    final String verifyCode;

    private void handleSendResult(Result<String> result, Response response) {
        activity.hideProgress();

        if(result.success) {
            AppUtil.showShortMessage(activity.mContext, "短信验证码发送成功");
            activity.gotoMessageCodeVerify(phone, password, verifyCode);
        } else {
            AppUtil.showShortMessage(activity.mContext, result.errorMsg);
        }

    }

    @Override
    public void success(Result<String> result, Response response) {
        handleSendResult(result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.hideProgress();
        ULog.d(error.toString());
        AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(R.string.sever_error));
    }
}
