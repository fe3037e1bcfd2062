package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the order-detail response. Because the Callback type is raw, success casts the body to
 * Result.
 */
class ShopChangeOrderPriceActivity$1 implements Callback {
    final ShopChangeOrderPriceActivity activity;

    ShopChangeOrderPriceActivity$1(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
        this.activity = shopChangeOrderPriceActivity;
    }

    public void handleOrderResult(Result<OrderStoreInfo> orderInfoResult, Response response) {
        if (orderInfoResult.success) {
            activity.loadingErrorView.setVisibility(View.GONE);
            if (orderInfoResult.data != null) {
                // orderInfo must be assigned before updateBottomButton, which reads it.
                activity.orderInfo = orderInfoResult.data;
                activity.adapter.setOrderInfo(activity.orderInfo);
                activity.adapter.notifyDataSetChanged();
                activity.updateBottomButton();
                activity.loadCalcScript();
                // This is the only place orderId is set for the submit request.
                activity.changePriceParam.orderId = activity.orderInfo.id;
            }
        } else {
            // A rejected request labels the button with the ok text, so pressing it leaves the
            // screen.
            activity.loadingErrorView.setVisibility(View.VISIBLE);
            activity.loadingErrorMsgText.setText(orderInfoResult.errorMsg);
            activity.loadingErrorImg.setImageResource(R.drawable.ic_default_failed);
            activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.ok_button));
        }
        // Also reached when success carries null data, which leaves the list empty and shows no
        // error view.
        activity.hideProgress();
    }

    @Override
    public void failure(RetrofitError error) {
        activity.hideProgress();
        ULog.d(error.toString());
        activity.loadingErrorView.setVisibility(View.VISIBLE);
        activity.loadingErrorMsgText.setText(activity.getResources().getString(R.string.connection_error));
        activity.loadingErrorImg.setImageResource(R.drawable.ic_default_no_wifi);
        // The reload text makes the error button retry the load.
        activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.reload_button));
    }

    @Override
    public void success(Object obj, Response response) {
        handleOrderResult((Result) obj, response);
    }
}
