/*
 * Shows the user's addresses in a RecyclerView, either for picking one while creating an order or
 * for managing them. The list is reloaded from the server on start, on refreshData, on retry and
 * after the add screen returns. initView uses pageFrom to choose the mode once and builds only one
 * of the two adapters; the callback checks pageFrom again to fill that same adapter, so pageFrom
 * must not change after initView. Each load shows progressView and hides both error panels, and
 * AddressListCallback then hides progressView and shows the list, the fail panel or the error
 * panel with the server's message.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.AddressListManagerAdapter;
import com.galbeto.fauna.adapter.AddressListOrderAdapter;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddressListActivity extends BaseActivity {

    @InjectView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @InjectView(R.id.loading_error_msg_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @InjectView(R.id.listview)
    RecyclerView listView;
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    private LinearLayoutManager layoutManager;
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    /**
     * Only one of these two is created, depending on pageFrom; the other stays null.
     */
    AddressListManagerAdapter addressManagerAdapter;
    AddressListOrderAdapter addressOrderAdapter;
    @Extra
    String pageFrom;
    @InjectView(R.id.progress_bar)
    LinearLayout mProgressBar;
    private UserAddressInfo addressInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        // Only the order-create branch reads addressInfo, so in that mode the extra must be
        // present with a non-null id; the manage mode works without it.
        addressInfo = (UserAddressInfo) getIntent().getSerializableExtra("userAddressInfo");
        // The back drawable is sized to a 20dp square before it is placed to the left of the
        // header text, because setCompoundDrawables draws with the bounds it is given.
        int size = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.title_goback_selector);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        layoutManager = new LinearLayoutManager(mContext);
        listView.setLayoutManager(layoutManager);
        // The order-create mode passes the current address id to its adapter. Any other pageFrom
        // value, including null, selects the manage mode.
        if ("page_from_orderCreate".equals(pageFrom)) {
            headerTitle.setText("收货地址");
            addressOrderAdapter = new AddressListOrderAdapter(mActivity, addressInfo.id.toString());
            listView.setAdapter(addressOrderAdapter);
        } else {
            headerTitle.setText(getResources().getString(R.string.address_list_title));
            addressManagerAdapter = new AddressListManagerAdapter(mActivity);
            listView.setAdapter(addressManagerAdapter);
        }
        loadAddressList();
    }

    @Override
    protected void refreshData() {
        loadAddressList();
    }

    /**
     * Switches only from VISIBLE to GONE, and showProgress only the reverse, so a bar that is
     * INVISIBLE is left unchanged by both.
     */
    public void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.GONE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the screen back into its loading state before each request, so a retry does not leave
     * an old fail or error panel showing. The request runs asynchronously, and its outcome arrives
     * in AddressListCallback.
     */
    private void loadAddressList() {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        Net.create(UserAddressApi.class).getAddressList(new AddressListCallback(this));
    }

    /**
     * Clicks on the two progress views are received here and then ignored.
     */
    @OnClick({R.id.ll_add, R.id.head_left_text, R.id.loading_retry_btn, R.id.loading_errorBtn, R.id.progress_bar, R.id.progress_view})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.loading_retry_btn:
                loadAddressList();
                break;
            case R.id.loading_errorBtn:
                goBack();
                break;
            case R.id.progress_bar:
                break;
            case R.id.progress_view:
                break;
            // Opens the create screen in add mode with request code 2; onActivityResult reloads
            // the list when that screen sets result code 2.
            case R.id.ll_add:
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                pushViewForResult(AddressCreateActivity.class, bundle, 2);
                break;
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any screen that returns 2
        // triggers a reload.
        if (resultCode == 2) {
            loadAddressList();
        }
    }

    /**
     * A static nested class that holds the activity in a field and works directly with its
     * package-private views and adapters.
     */
    static class AddressListCallback implements Callback {
        final AddressListActivity activity;

        AddressListCallback(AddressListActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * A network or conversion failure shows the fail panel rather than the error panel, and
         * the error is only logged.
         */
        @Override
        public void failure(RetrofitError error) {
            this.activity.progressView.setVisibility(View.GONE);
            this.activity.loadingFailView.setVisibility(View.VISIBLE);
            this.activity.loadingErrorView.setVisibility(View.GONE);
            ULog.d(error.toString());
        }

        /**
         * The list is replaced rather than appended (clear, then addAll), so a reload after adding
         * an address shows the server's full list once, with no duplicates.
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
                this.activity.progressView.setVisibility(View.GONE);
                this.activity.loadingFailView.setVisibility(View.GONE);
                this.activity.loadingErrorView.setVisibility(View.VISIBLE);
                this.activity.loadingErrorMsgText.setText(result.errorMsg);
            }

        }

        @Override
        public void success(Object odata, Response response) {
            // Retrofit passes the body as Object, and it is cast unchecked to a Result of address
            // lists, so the endpoint must return that shape.
            this.handleResult((Result)odata, response);
        }
    }
}
