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
 * Handles searchGoods responses. It captures no offset: it reads the static pageOffset when the
 * response arrives and compares against the activity's pageSize.
 */
class StoreProductManageActivity$4 implements Callback {
    final StoreProductManageActivity activity;

    StoreProductManageActivity$4(StoreProductManageActivity storeProductManageActivity) {
        this.activity = storeProductManageActivity;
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
            this.activity.loadingErrorBtn.setText(this.activity.getString(R.string.reload));
        } else {
            this.activity.listFailed = false;
            AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(R.string.loading_info_net_error));
        }
        this.activity.updateLoadingView();
    }

    public void handleGoodsResult(Result<List<GoodsInfo>> result, Response response) {
        this.activity.ptrFrameLayout.f();
        // An empty list shows a no-results toast even when success is false; null data shows none.
        if (result.data != null && result.data.size() == 0) {
            AppUtil.showShortMessage(this.activity.context, "没有相关商品！");
        }
        if (result.success) {
            this.activity.listFailed = false;
            this.activity.adapter.setTabIndex(this.activity.tabIndex);
            if (result.data == null || result.data.size() <= 0) {
                this.activity.listEmpty = true;
            } else {
                this.activity.listEmpty = false;
            }
            // lastPageFull is true only when exactly pageSize rows arrive: 10 of 10 sets it, 6
            // clears it.
            if (result.data == null || result.data.size() != this.activity.pageSize) {
                this.activity.lastPageFull = false;
            } else {
                this.activity.lastPageFull = true;
            }
            // At offset 0 the results replace the list and it scrolls to the top; later pages
            // append.
            if (StoreProductManageActivity.pageOffset == 0 && this.activity.adapter.getDataList() != null) {
                this.activity.adapter.getDataList().clear();
            }
            if (result.data != null) {
                this.activity.adapter.getDataList().addAll(result.data);
            }
            this.activity.adapter.notifyDataSetChanged();
            if (StoreProductManageActivity.pageOffset == 0) {
                this.activity.listView.setSelection(0);
            }
            // Advances the offset by the rows received, for example from 0 to 10.
            if (result.data != null) {
                this.activity.addPageOffset(result.data.size());
            }
            this.activity.loadMoreListViewContainer.a(this.activity.listEmpty, this.activity.lastPageFull);
        } else if (this.activity.loadingMore) {
            this.activity.loadMoreListViewContainer.a(0, result.errorMsg);
        } else if (this.activity.adapter.getDataList().size() == 0) {
            this.activity.listFailed = true;
            this.activity.loadingErrorMsgText.setText(result.errorMsg);
            this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_goods);
            this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.retreat));
        } else {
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
