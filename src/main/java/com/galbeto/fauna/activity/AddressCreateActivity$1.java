package com.galbeto.fauna.activity;

import android.text.TextUtils;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for fetching the address in edit mode. It fills the form and records the region ids so
 * that a later save sends them unchanged.
 */
class AddressCreateActivity$1 implements Callback {
    final AddressCreateActivity activity;

    AddressCreateActivity$1(AddressCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result, Response response) {
        this.handleAddressInfo((Result) result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        ULog.d(error.toString());
        // On a network failure the button gets the retry text, which clickListener matches in
        // order to load again.
        activity.hasLoadError = true;
        activity.loadingErrorMsgText.setText(activity.getResources().getString(2131099783));
        activity.loadingErrorImg.setImageResource(2130837667);
        activity.loadingErrorBtn.setText(activity.getResources().getString(2131099761));
        activity.updateLoadingState();
    }

    public void handleAddressInfo(Result<UserAddressInfo> result, Response response) {
        if (result.success) {
            UserAddressInfo addressInfo = result.data;
            activity.consigneeText.setText(addressInfo.consignee);
            activity.consigneeMobileText.setText(addressInfo.consigneeMobile);
            String addressLocation = FaunaCommonUtil.showAddress(addressInfo.provinceName, addressInfo.cityName, addressInfo.districtName, null, null, false);
            activity.addressLocationText.setText(addressLocation);
            // If the stored address has no street, the default street text stays.
            if (!TextUtils.isEmpty(addressInfo.streetName)) {
                activity.streetText.setText(addressInfo.streetName);
            }
            activity.addressText.setText(addressInfo.address);
            activity.provinceId = addressInfo.provinceId.intValue();
            activity.cityId = addressInfo.cityId.intValue();
            activity.districtId = addressInfo.districtId.intValue();
            // streetId may be absent; the field then keeps its current value, which is 0 unless a
            // street was picked.
            if (addressInfo.streetId != null) {
                activity.streetId = addressInfo.streetId.intValue();
            }
            activity.hasLoadError = false;
        } else {
            // On a server refusal the button gets the other text, which clickListener matches in
            // order to leave the screen instead of retrying.
            activity.hasLoadError = true;
            activity.loadingErrorMsgText.setText(result.errorMsg);
            activity.loadingErrorImg.setImageResource(2130837651);
            activity.loadingErrorBtn.setText(activity.getResources().getString(2131099717));
        }
        activity.updateLoadingState();
    }
}
