package com.galbeto.fauna.activity;

import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one order-list request. start and pageSize are captured per request, so the checks use
 * the values that were sent, not the activity's current state.
 */
class ShopOrderListActivity$4 implements Callback {
    final ShopOrderListActivity activity;
    final int start;
    final int pageSize;

    ShopOrderListActivity$4(ShopOrderListActivity activity, final int start, final int pageSize) {
        this.activity = activity;
        this.start = start;
        this.pageSize = pageSize;
    }

    public void handleResult(Result<List<OrderStoreInfo>> result, Response response) {
        if (result.success) {
            activity.ptrFrameLayout.refreshComplete();
            // An empty first page shows the empty-state view and clears any old rows. The offset
            // stays at 0.
            if (start == 0 && result.data.size() == 0) {
                activity.showErrorView = true;
                activity.loadingErrorImg.setImageResource(2130837668);
                activity.loadingErrorMsgText.setText(activity.getResources().getString(2131099824));
                activity.loadingErrorBtn.setText(activity.getResources().getString(2131099703));
                activity.adapter.getData().clear();
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showErrorView = false;
                if (result.data != null && result.data.size() > 0) {
                    activity.isEmptyPage = false;
                } else {
                    activity.isEmptyPage = true;
                }
                // A full page means more rows may follow. Example: with pageSize 10, 10 rows gives
                // true and 7 rows gives false.
                if (result.data != null && result.data.size() == pageSize) {
                    activity.isFullPage = true;
                } else {
                    activity.isFullPage = false;
                }
                // Only a first-page result replaces the list; later pages are appended.
                if (start == 0 && activity.adapter.getData() != null) {
                    activity.adapter.getData().clear();
                }
                activity.adapter.getData().addAll(result.data);
                activity.adapter.notifyDataSetChanged();
                activity.advanceOffset(result.data.size());
                activity.loadMoreListViewContainer.loadMoreFinish(activity.isEmptyPage, activity.isFullPage);
            }
        } else {
            // Errors go to the footer during load-more, to the full error view when no rows are
            // shown, and to a toast otherwise, so loaded rows stay visible.
            if (activity.isLoadingMore) {
                activity.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
            } else if (activity.adapter.getData().size() == 0) {
                activity.showErrorView = true;
                activity.loadingErrorMsgText.setText(result.errorMsg);
                activity.loadingErrorImg.setImageResource(2130837651);
                activity.loadingErrorBtn.setText(activity.getResources().getString(2131099717));
            } else {
                activity.showErrorView = false;
                AppUtil.showShortMessage(activity.context, result.errorMsg);
            }
        }
        activity.updateLoadingViews();
    }

    @Override
    public void failure(RetrofitError error) {
        // Ends the pull-to-refresh state on network failure as well as on success.
        activity.ptrFrameLayout.refreshComplete();
        if (activity.isLoadingMore) {
            activity.loadMoreListViewContainer.loadMoreError(0, activity.getResources().getString(2131099783));
        } else if (activity.adapter.getData().size() == 0) {
            activity.showErrorView = true;
            activity.loadingErrorMsgText.setText(activity.getResources().getString(2131099783));
            activity.loadingErrorImg.setImageResource(2130837667);
        } else {
            activity.showErrorView = false;
            AppUtil.showShortMessage(activity.context, activity.getResources().getString(2131099783));
        }
        activity.updateLoadingViews();
    }

    @Override
    public void success(Object result, Response response) {
        handleResult((Result<List<OrderStoreInfo>>) result, response);
    }
}
