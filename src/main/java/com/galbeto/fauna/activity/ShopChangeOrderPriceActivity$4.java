package com.galbeto.fauna.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the response to the price-change submit.
 */
class ShopChangeOrderPriceActivity$4 implements Callback<Result> {
    final ShopChangeOrderPriceActivity activity;

    ShopChangeOrderPriceActivity$4(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
        this.activity = shopChangeOrderPriceActivity;
    }

    public void handleChangeResult(Result result, Response response) {
        if (result.success) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBuyer", false);
            bundle.putString("titleText", "订单已改价");
            // Result code 7 is set before finish so that the calling screen receives it.
            activity.setResult(7);
            Intent intent = new Intent();
            // The broadcast lets receivers of this action refresh after the change.
            intent.setAction("shop_management_action");
            activity.sendBroadcast(intent);
            activity.openActivity(OrderCompleteActivity.class, bundle, 0);
            activity.finish();
        } else {
            // On rejection the screen stays open and changePriceParam keeps its values, so
            // submitting again resends them.
            AppUtil.showShortMessage(activity.context, result.errorMsg);
        }
        activity.hideProgress();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.hideProgress();
        ULog.d(retrofitError.toString());
        AppUtil.showShortMessage(activity.context, activity.getString(R.string.connection_error));
    }

    @Override
    public void success(Result result, Response response) {
        handleChangeResult(result, response);
    }
}
