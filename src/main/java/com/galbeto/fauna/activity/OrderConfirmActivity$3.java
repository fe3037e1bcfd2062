package com.galbeto.fauna.activity;

import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.wechat.util.WXUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for payOrder. Network failure and server rejection both lead to the order-complete
 * screen as buyer; the progress view is hidden on every path.
 */
class OrderConfirmActivity$3 implements Callback<Result> {
	final OrderConfirmActivity activity;

	OrderConfirmActivity$3(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failure(RetrofitError error) {
		ULog.d(error.toString());
		activity.progressView.setVisibility(View.GONE);
		AppUtil.showShortMessage(activity.context, activity.getResources().getString(R.string.net_error_tips));
		Bundle data = new Bundle();
		data.putBoolean("isBuyer", true);
		// The order already exists at this point, so the user is sent to the order-complete screen
		// instead of being left on this one.
		activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
	}

	public void handleResult(Result result, Response response) {
		if (result.success) {
			PayReq req = new PayReq();
			WXUtil.sendPayRequest(req);
			activity.progressView.setVisibility(View.GONE);
		} else {
			AppUtil.showShortMessage(activity.context, result.errorMsg);
			activity.progressView.setVisibility(View.GONE);
			Bundle data = new Bundle();
			data.putBoolean("isBuyer", true);
			activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
		}
	}

	@Override
	public void success(Result result, Response response) {
		handleResult(result, response);
	}
}
