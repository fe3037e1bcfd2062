package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the address-list response and fills whichever adapter initView created.
 */
class AddressListActivity$1 implements Callback {
    final AddressListActivity activity;

    AddressListActivity$1(AddressListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError error) {
        // A network failure shows the fail view and hides the error-message view, so the two are
        // never shown together.
        this.activity.progressView.setVisibility(View.GONE);
        this.activity.loadingFailView.setVisibility(View.VISIBLE);
        this.activity.loadingErrorView.setVisibility(View.GONE);
        ULog.d(error.toString());
    }

    /**
     * On success the adapter's list is replaced in place: clear, then addAll, so repeated loads
     * never duplicate entries.
     */
    public void handleResult(Result<List<UserAddressInfo>> result, Response response) {
        if(result.success) {
            if("page_from_orderCreate".equals(this.activity.pageFrom)) {
                this.activity.addressOrderAdapter.getDataList().clear();
                this.activity.addressOrderAdapter.getDataList().addAll(result.data);
                this.activity.addressOrderAdapter.notifyDataSetChanged();
            } else {
                this.activity.addressManagerAdapter.getDataList().clear();
                this.activity.addressManagerAdapter.getDataList().addAll(result.data);
                this.activity.addressManagerAdapter.notifyDataSetChanged();
            }

            this.activity.progressView.setVisibility(View.GONE);
            this.activity.loadingFailView.setVisibility(View.GONE);
            this.activity.loadingErrorView.setVisibility(View.GONE);
        } else {
            // A server-side failure shows errorMsg in the error view instead of the fail view.
            this.activity.progressView.setVisibility(View.GONE);
            this.activity.loadingFailView.setVisibility(View.GONE);
            this.activity.loadingErrorView.setVisibility(View.VISIBLE);
            this.activity.loadingErrorMsgText.setText(result.errorMsg);
        }

    }

    @Override
    public void success(Object odata, Response response) {
        // Unchecked cast; the response body is taken to be a Result holding a list of addresses.
        this.handleResult((Result)odata, response);
    }
}
