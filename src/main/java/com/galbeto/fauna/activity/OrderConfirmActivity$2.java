package com.galbeto.fauna.activity;

import android.os.Bundle;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for createOrder. Same as the activity order callback, except it also calls
 * onOrderCreated after the pay screen is opened.
 */
class OrderConfirmActivity$2 implements Callback<Result<List<Long>>> {
	final OrderConfirmActivity activity;

	OrderConfirmActivity$2(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failure(RetrofitError error) {
		activity.hideSubmitProgress();
		activity.createOrderBtn.setEnabled(true);
		ULog.d(error.toString());
		AppUtil.showShortMessage(activity.context, activity.getResources().getString(R.string.net_error_tips));
	}

	public void handleResult(Result<List<Long>> result, Response response) {
		activity.hideSubmitProgress();
		activity.createOrderBtn.setEnabled(true);
		if (result.success) {
			PayParam payParam = new PayParam();
			payParam.orderList = result.data;
			Bundle data = new Bundle();
			data.putSerializable("payParam", payParam);
			activity.openActivityForResult(PreparePayActivity.class, data, 0);
			// Runs after the pay screen is started, and only when creation succeeds.
			activity.onOrderCreated();
		} else {
			AppUtil.showShortMessage(activity.context, result.errorMsg);
		}
	}

	@Override
	public void success(Result<List<Long>> listResult, Response response) {
		handleResult(listResult, response);
	}
}
