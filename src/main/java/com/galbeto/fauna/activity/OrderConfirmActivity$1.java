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
 * Callback for createActivityOrder. On success the returned order ids are wrapped in a PayParam
 * and the pay screen opens with request code 0.
 */
class OrderConfirmActivity$1 implements Callback<Result<List<Long>>> {
	final OrderConfirmActivity activity;

	OrderConfirmActivity$1(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failure(RetrofitError error) {
		// Progress is hidden and the submit button re-enabled on every outcome, so the user can
		// retry.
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
		} else {
			AppUtil.showShortMessage(activity.context, result.errorMsg);
		}
	}

	@Override
	public void success(Result<List<Long>> listResult, Response response) {
		handleResult(listResult, response);
	}
}
