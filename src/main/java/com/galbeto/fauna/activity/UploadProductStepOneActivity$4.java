/*
 * Retrofit callback that loads a saved goods draft into the activity; success casts the body and
 * delegates to onResult. A successful result replaces goodsParam with the returned draft, shows
 * its photo when one exists, publishes it through FaunaApplication and hides all loading views. A
 * failed result shows loadingErrorView with the server's errorMsg, while a transport error shows
 * loadingFailView.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.ImageView;

import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UploadProductStepOneActivity$4 implements Callback {
    final UploadProductStepOneActivity activity;

    UploadProductStepOneActivity$4(UploadProductStepOneActivity activity) {
        this.activity = activity;
    }

    public void onResult(Result<CreateGoodsParam> result, Response response) {
        if(result.success) {
            if(result.data != null) {
                // The whole object is replaced, so anything set on the previous goodsParam is
                // dropped.
                this.activity.goodsParam = result.data;
                if(this.activity.goodsParam.goodsImg != null) {
                    this.activity.productPic.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image is requested with "!L" appended to the URL, while picUrl keeps the
                    // plain URL for the next step and later uploads.
                    ImageUtil.loadImage(this.activity.goodsParam.goodsImg + "!L", this.activity.productPic, FaunaApplication.displayOptions);
                    this.activity.picUrl = this.activity.goodsParam.goodsImg;
                    this.activity.takePicBtn.setText("重拍");
                }

                FaunaApplication.setGoodsParam(this.activity.goodsParam);
            }

            // On success all three state views are hidden, even when data was null.
            this.activity.progressView.setVisibility(View.GONE);
            this.activity.loadingFailView.setVisibility(View.GONE);
            this.activity.loadingErrorView.setVisibility(View.GONE);
        } else {
            this.activity.progressView.setVisibility(View.GONE);
            this.activity.loadingFailView.setVisibility(View.GONE);
            // Only the error view stays visible here, and it shows the server's message.
            this.activity.loadingErrorView.setVisibility(View.VISIBLE);
            this.activity.loadingErrorMsgText.setText(result.errorMsg);
        }

    }

    @Override
    public void failure(RetrofitError error) {
        ULog.d(error.toString());
        this.activity.progressView.setVisibility(View.GONE);
        // A transport error shows the fail view, which is where the reload button sits, instead of
        // the error view.
        this.activity.loadingFailView.setVisibility(View.VISIBLE);
        this.activity.loadingErrorView.setVisibility(View.GONE);
    }

    @Override
    public void success(Object result, Response response) {
        // The unchecked cast throws ClassCastException if the body is not a Result.
        this.onResult(((Result)result), response);
    }
}
