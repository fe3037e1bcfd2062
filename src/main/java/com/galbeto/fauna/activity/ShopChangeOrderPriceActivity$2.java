package com.galbeto.fauna.activity;

import android.view.View;

/**
 * Click handler for the submit button added by updateBottomButton. It starts submitPriceChange.
 */
class ShopChangeOrderPriceActivity$2 implements View.OnClickListener {
    final ShopChangeOrderPriceActivity activity;

    ShopChangeOrderPriceActivity$2(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
        this.activity = shopChangeOrderPriceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPriceChange();
    }
}
