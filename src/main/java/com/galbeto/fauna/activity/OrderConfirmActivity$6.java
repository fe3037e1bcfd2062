package com.galbeto.fauna.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Handles the "WXPay" broadcast. Either payment outcome opens the order-complete screen as buyer
 * and sends the login broadcast; a missing payResult extra reads as false.
 */
class OrderConfirmActivity$6 extends BroadcastReceiver {
	final OrderConfirmActivity activity;

	OrderConfirmActivity$6(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean result = intent.getBooleanExtra("payResult", false);
		if (result) {
			Bundle data = new Bundle();
			data.putBoolean("isBuyer", true);
			activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
			activity.sendLoginBroadcast();
		} else {
			Bundle data = new Bundle();
			data.putBoolean("isBuyer", true);
			activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
			activity.sendLoginBroadcast();
		}
	}
}
