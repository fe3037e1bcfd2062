package com.galbeto.fauna.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FindPasswordActivity$1 implements Callback<Result<String>>{
    FindPasswordActivity$1(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    final FindPasswordActivity activity;

    private void handleVerifyImage(Result<String> result, Response response) {
        activity.hideProgress();
        if(result.success) {
            byte[] verifyBytes = Base64Util.decodeBASE64(result.data);
            Bitmap bitmap = AppUtil.Bytes2Bimap(verifyBytes);
            if(bitmap!=null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                activity.verifyCodeImage.setImageDrawable(drawable);
            }
        } else {
            AppUtil.showShortMessage(activity.mContext, result.errorMsg);
        }

    }

    @Override
    public void success(Result<String> result, Response response) {
        handleVerifyImage(result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.hideProgress();
        ULog.d(error.toString());
        AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(R.string.sever_error));
    }
}
