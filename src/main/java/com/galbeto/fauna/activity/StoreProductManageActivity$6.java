package com.galbeto.fauna.activity;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles loadGoods pages. pageSize and offset are the values the request was sent with, so
 * clearing depends on the request, not on the shared pageOffset when the response arrives.
 */
class StoreProductManageActivity$6 implements Callback {
    final int pageSize;
    final int offset;
    final StoreProductManageActivity activity;

    StoreProductManageActivity$6(StoreProductManageActivity storeProductManageActivity, int i, int i2) {
        this.activity = storeProductManageActivity;
        this.pageSize = i;
        this.offset = i2;
    }

    /**
     * During load-more the error goes to the footer. With an empty list it shows the network error
     * view with reload. Otherwise a toast appears and the rows stay.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        ULog.d(retrofitError.toString());
        this.activity.ptrFrameLayout.f();
        if (this.activity.loadingMore) {
            this.activity.loadMoreListViewContainer.a(0, this.activity.getResources().getString(R.string.loading_info_net_error));
        } else if (this.activity.adapter.getDataList().size() == 0) {
            this.activity.listFailed = true;
            this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(R.string.loading_info_net_error));
            this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_net);
            this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.reload));
        } else {
            this.activity.listFailed = false;
            AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(R.string.loading_info_net_error));
        }
        this.activity.updateLoadingView();
    }

    /**
     * On success it sets listEmpty and lastPageFull for the load-more container, replaces or
     * appends rows, and advances pageOffset.
     */
    public void handleGoodsResult(Result<List<GoodsInfo>> result, Response response) {
        this.activity.ptrFrameLayout.f();
        if (result.success) {
            this.activity.listFailed = false;
            this.activity.adapter.setTabIndex(this.activity.tabIndex);
            if (result.data == null || result.data.size() <= 0) {
                this.activity.listEmpty = true;
            } else {
                this.activity.listEmpty = false;
            }
            // A page is full when its size equals the requested pageSize: 10 of 10 sets
            // lastPageFull and 4 clears it. Zero rows also set listEmpty.
            if (result.data == null || result.data.size() != this.pageSize) {
                this.activity.lastPageFull = false;
            } else {
                this.activity.lastPageFull = true;
            }
            // A request from offset 0 drops rows left from an earlier tab or search and scrolls to
            // the top.
            if (this.offset == 0 && this.activity.adapter.getDataList() != null) {
                this.activity.adapter.getDataList().clear();
            }
            if (result.data != null) {
                this.activity.adapter.getDataList().addAll(result.data);
            }
            this.activity.adapter.notifyDataSetChanged();
            if (this.offset == 0) {
                this.activity.listView.setSelection(0);
            }
            // pageOffset grows by the rows added: from 20, a page of 10 rows makes it 30.
            this.activity.addPageOffset(result.data == null ? 0 : result.data.size());
            this.activity.loadMoreListViewContainer.a(this.activity.listEmpty, this.activity.lastPageFull);
        } else if (this.activity.loadingMore) {
            this.activity.loadMoreListViewContainer.a(0, result.errorMsg);
        } else if (this.activity.adapter.getDataList().size() == 0) {
            this.activity.listFailed = true;
            this.activity.loadingErrorMsgText.setText(result.errorMsg);
            this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_goods);
            this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.retreat));
        } else {
            // With rows already shown it only toasts, and listFailed false keeps the error view
            // hidden.
            this.activity.listFailed = false;
            AppUtil.showShortMessage(this.activity.context, result.errorMsg);
        }
        this.activity.updateLoadingView();
    }

    @Override
    public void success(Object obj, Response response) {
        handleGoodsResult((Result) obj, response);
    }
}
