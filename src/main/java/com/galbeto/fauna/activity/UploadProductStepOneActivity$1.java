/*
 * Retrofit callback for a photo upload that writes its outcome straight into the activity's
 * fields. success casts the body to Result and hands it to onResult. Both onResult and failure
 * re-enable takePicBtn and hide mProgressBar if it is showing. A successful result with data
 * stores the returned URL in picUrl and goodsParam and publishes goodsParam through
 * FaunaApplication. A failed result or a transport error hides the preview and shows a retry
 * toast.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.api.entity.CreateGoodsPicInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UploadProductStepOneActivity$1 implements Callback {
    /**
     * Activity whose views and draft fields every callback path reads and writes.
     */
    final UploadProductStepOneActivity activity;

    UploadProductStepOneActivity$1(UploadProductStepOneActivity activity) {
        this.activity = activity;
    }

    public void onResult(Result result, Response response) {
        this.activity.takePicBtn.setEnabled(true);
        if(this.activity.mProgressBar.getVisibility() == View.VISIBLE) {
            this.activity.mProgressBar.setVisibility(View.GONE);
        }

        if(result.success) {
            if(result.data != null) {
                this.activity.picUrl = result.data.toString();
                // After a successful upload, the button text switches to "retake".
                this.activity.takePicBtn.setText("重拍");
                this.activity.goodsParam.goodsImg = this.activity.picUrl;
                CreateGoodsPicInfo picInfo = new CreateGoodsPicInfo();
                picInfo.imgUrl = this.activity.picUrl;
                // An existing list keeps its length and only entry 0 gets the new URL; for
                // example, two entries stay two with the first one updated. A null or empty list
                // is replaced by a one-element list holding picInfo.
                if(null != this.activity.goodsParam.goodsPicDraftList && this.activity.goodsParam.goodsPicDraftList.size() > 0) {
                    this.activity.goodsParam.goodsPicDraftList.get(0).imgUrl = this.activity.picUrl;
                } else {
                    this.activity.goodsParam.goodsPicDraftList = new ArrayList<>();
                    this.activity.goodsParam.goodsPicDraftList.add(picInfo);
                }

                FaunaApplication.setGoodsParam(this.activity.goodsParam);
            }

            // The next-step button is enabled on any successful result, even with null data, in
            // which case picUrl keeps its earlier value.
            this.activity.nextStepBtn.setEnabled(true);
            AppUtil.showShortMessage(this.activity.context, "上传成功！");
        } else {
            this.activity.productPic.setVisibility(View.GONE);
            AppUtil.showShortMessage(this.activity.context, "上传失败，请重试！");
        }

    }

    @Override
    public void failure(RetrofitError error) {
        if(this.activity.mProgressBar.getVisibility() == View.VISIBLE) {
            this.activity.mProgressBar.setVisibility(View.GONE);
        }

        this.activity.takePicBtn.setEnabled(true);
        AppUtil.showShortMessage(this.activity.context, "上传失败，请重试！");
        this.activity.productPic.setVisibility(View.GONE);
        ULog.i(error.toString());
    }

    @Override
    public void success(Object result, Response response) {
        // The unchecked cast throws ClassCastException if the response body is not a Result.
        this.onResult(((Result)result), response);
    }
}
