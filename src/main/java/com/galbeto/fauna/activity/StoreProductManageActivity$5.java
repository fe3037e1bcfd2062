package com.galbeto.fauna.activity;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.GoodsDraftCountInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills the tab labels with draft counts. It never calls updateLoadingView, so draftCountFailed
 * takes effect the next time a list callback runs.
 */
class StoreProductManageActivity$5 implements Callback {
    final StoreProductManageActivity activity;

    StoreProductManageActivity$5(StoreProductManageActivity storeProductManageActivity) {
        this.activity = storeProductManageActivity;
    }

    /**
     * Writes the same error text, image and button as the list callbacks. Whichever response
     * arrives last decides what the error view shows.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        ULog.d(retrofitError.toString());
        this.activity.draftCountFailed = true;
        this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(R.string.loading_info_net_error));
        this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_net);
        this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.reload));
    }

    public void handleDraftCount(Result<GoodsDraftCountInfo> result, Response response) {
        if (result.success) {
            this.activity.draftCountFailed = false;
            // A successful result with null data leaves the labels as they were.
            if (result.data != null) {
                GoodsDraftCountInfo goodsDraftCountInfo = result.data;
                // Each count shows in brackets after its label, and a null count shows as 0. For
                // example, onSaleNum 12 gives "已上架 (12)".
                if (goodsDraftCountInfo.onSaleNum != null) {
                    this.activity.onBorderText.setText("已上架 (" + goodsDraftCountInfo.onSaleNum + ")");
                } else {
                    this.activity.onBorderText.setText("已上架 (0)");
                }
                if (goodsDraftCountInfo.unSaleNum != null) {
                    this.activity.offBorderText.setText("已下架 (" + goodsDraftCountInfo.unSaleNum + ")");
                } else {
                    this.activity.offBorderText.setText("已下架 (0)");
                }
                if (goodsDraftCountInfo.unAuditNum != null) {
                    this.activity.underPassingText.setText("审核中 (" + goodsDraftCountInfo.unAuditNum + ")");
                } else {
                    this.activity.underPassingText.setText("审核中 (0)");
                }
                if (goodsDraftCountInfo.unPassedNum != null) {
                    this.activity.unPassedText.setText("未通过 (" + goodsDraftCountInfo.unPassedNum + ")");
                } else {
                    this.activity.unPassedText.setText("未通过 (0)");
                }
            }
        } else {
            // On a server failure it shows the server's message with a retreat button.
            this.activity.draftCountFailed = true;
            this.activity.loadingErrorMsgText.setText(result.errorMsg);
            this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_goods);
            this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.retreat));
        }
    }

    @Override
    public void success(Object obj, Response response) {
        handleDraftCount((Result) obj, response);
    }
}
