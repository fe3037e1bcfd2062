package com.galbeto.fauna.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for saving. Both outcomes first hide the spinners and re-enable the save button.
 */
class AddressCreateActivity$2 implements Callback {
    final AddressCreateActivity activity;

    AddressCreateActivity$2(AddressCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result, Response response) {
        handleSaveResult((Result) result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.updateLoadingState();
        activity.saveAddressBtn.setEnabled(true);
        ULog.d(error.toString());
        AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(2131099783));
    }

    public void handleSaveResult(Result<UserAddressInfo> result, Response response) {
        activity.updateLoadingState();
        activity.saveAddressBtn.setEnabled(true);
        if (result.success) {
            AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(2131099818));
            UserAddressInfo addressInfo = result.data;
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("userAddressInfo", addressInfo);
            intent.putExtras(b);
            // The caller receives result code 2 with the saved address under "userAddressInfo";
            // popView then leaves this screen.
            activity.setResult(2, intent);
            activity.popView();
        } else {
            // On a refusal the form stays filled so the entry can be corrected and sent again.
            AppUtil.showShortMessage(activity.mContext, result.errorMsg);
        }
    }
}
