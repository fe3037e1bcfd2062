package com.galbeto.fauna.activity;

import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;

/**
 * Receives the new order total from the script as a decimal string.
 */
class ShopChangeOrderPriceActivity$3 implements CallBackFunction {
    final ShopChangeOrderPriceActivity activity;

    ShopChangeOrderPriceActivity$3(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
        this.activity = shopChangeOrderPriceActivity;
    }

    @Override
    public void onCallBack(String data) {
        activity.hideProgress();
        // Null leaves the adapter unchanged. A non-numeric string makes new BigDecimal throw
        // NumberFormatException.
        if (data != null) {
            ULog.i("-----------" + data);
            activity.adapter.setNewOrderAmount(new BigDecimal(data));
            activity.adapter.updatePriceInfo();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
