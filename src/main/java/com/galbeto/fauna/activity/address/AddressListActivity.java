/*
 * Lists the user's delivery or return addresses, either as a selection list during order creation
 * or as a management list. onFirstFocus defaults addressType, sets the title and, depending on
 * pageFrom, creates one of two adapters. loadAddressList then fetches the addresses for
 * addressType, copies them into that adapter, and switches between the progress, network-failure
 * and server-error views. Creating an address opens AddressCreateActivity, and a result code of 2
 * from it reloads the list.
 */
package com.galbeto.fauna.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.AddressListManagerAdapter;
import com.galbeto.fauna.adapter.AddressListOrderAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.ULog;

import java.util.List;

/**
 * 地址列表
 */
public class AddressListActivity extends BaseActivity {


    private LinearLayoutManager layoutManager;

    @BindView(R.id.list_view)

    RecyclerView listView;
    @BindView(R.id.progress_view)

    LinearLayout progressView;
    @BindView(R.id.loading_fail_view)

    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_view)

    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    /**
     * Only one of managerAdapter and orderAdapter is created, based on pageFrom. loadAddressList
     * picks an adapter with the same test, so it never touches the one left null.
     */
    private AddressListManagerAdapter managerAdapter;

    private AddressListOrderAdapter orderAdapter;
    /**
     * Id of the currently chosen address. It is read only in order-creation mode, where it is
     * turned into a string for the adapter, so that mode needs it to be non-null.
     */
    @Extra
    Long userAddressId;
    @Extra
    String addressType;

    /**
     * Caller tag: page_from_orderCreate selects the order adapter, CreateRequireActivity puts the
     * manager adapter into select mode, and any other value shows the plain management list.
     */
    @Extra
    String pageFrom;

    /**
     * Overlay toggled only through showProgressBar and hideProgressBar.
     */
    @BindView(R.id.progress)
    LinearLayout mProgressBar;

    @Override
    protected String getPageName() {
        if (titleBar != null) {
            return titleBar.getTitleText();
        }
        return "地址列表";
    }

    @Override
    protected void onLoginSuccess() {
        //加载数据
        loadAddressList();
    }

    @Override
    protected void onLoginCancelled() {
        // Cancelling login closes the page rather than leaving an unloaded list.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_list_activity;
    }


    @SuppressWarnings("unused")
    @OnClick({R.id.create_address_btn, R.id.loading_again_btn, R.id.loading_error_btn, R.id.progress, R.id.progress_view})
    void clickListener(View view) {

        switch (view.getId()) {
            // The retry button re-runs the fetch, while the error button closes the page instead
            // of retrying.
            case R.id.loading_again_btn:
                loadAddressList();
                break;
            case R.id.loading_error_btn:
                popView();
                break;
            case R.id.create_address_btn:
                Bundle bundle = new Bundle();
                // The form opens in add mode for the same addressType under request code 2; on
                // return only the result code is checked.
                bundle.putString("type", "add");
                bundle.putString("addressType", addressType);
                pushActivityForResult(AddressCreateActivity.class, bundle, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2, which AddressCreateActivity sets after a successful save, reloads
        // the list; the request code is not checked.
        if (resultCode == 2) {
            //地址保存成功
            loadAddressList();
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        if (TextUtils.isEmpty(addressType)) {
            addressType = "userAddress";
        }

        layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);

        if ("page_from_orderCreate".equals(pageFrom)) {
            if (!TextUtils.isEmpty(addressType) && TextUtils.equals(addressType, "returnAddress")) {
                //退货地址
                titleBar.setTitle("退货地址");
            } else {
                //收货地址
                titleBar.setTitle("收货地址");
            }
            // userAddressId.toString() needs the caller to pass that extra in this mode.
            orderAdapter = new AddressListOrderAdapter(currentActivity, userAddressId.toString(), addressType);
            listView.setAdapter(orderAdapter);
        } else {
            managerAdapter = new AddressListManagerAdapter(currentActivity, addressType);
            if (TextUtils.equals(pageFrom, "CreateRequireActivity")) {
                //兼容新建求购页面选择收货地址
                titleBar.setTitle("收货地址");
                // Select mode is switched on only for the CreateRequireActivity caller.
                managerAdapter.selectMode = true;

            } else {
                if (!TextUtils.isEmpty(addressType) && TextUtils.equals(addressType, "returnAddress")) {
                    //退货地址
                    titleBar.setTitle(getResources().getString(R.string.return_address_manager_text));
                } else {
                    //收货地址
                    titleBar.setTitle(getResources().getString(R.string.address_manager_text));
                }
            }
            listView.setAdapter(managerAdapter);
        }
        loadAddressList();

    }

    private void loadAddressList() {
        // Resets to the loading state and hides both error views from any earlier attempt before
        // sending the request.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        // Defaulted here as well, so the request never goes out with an empty type whichever
        // caller runs first.
        if (TextUtils.isEmpty(addressType)) {
            addressType = "userAddress";
        }
        //调用接口
        Net.subscribe(Net.getApi(UserAddressApi.class, true)      // 网络配置
                .getAddressList(addressType), new SimpleObserver<Result<List<UserAddressInfo>>>(this) {         // 观察者配置
            @Override
            public void onError(Throwable e) {
                //关闭进度条
                progressView.setVisibility(View.GONE);
                // A network failure shows the fail view, whose retry button calls this method
                // again.
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
                ULog.d(e.getMessage());
            }

            @Override
            public void onNext(Result<List<UserAddressInfo>> result) {
                if (result.success) {
                    // Uses the same pageFrom test as onFirstFocus, so it always reaches the
                    // adapter that was created.
                    if ("page_from_orderCreate".equals(pageFrom)) {
                        // The list is replaced in place rather than appended to, so a reload after
                        // a save shows no duplicates.
                        orderAdapter.getAddresses().clear();
                        orderAdapter.getAddresses().addAll(result.data);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        managerAdapter.getAddresses().clear();
                        managerAdapter.getAddresses().addAll(result.data);
                        managerAdapter.notifyDataSetChanged();
                    }
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                }else{
                    //显示异常并关闭进度条
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    // A server rejection shows its message on the error view instead of the list.
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }
        });
    }

    public void hideProgressBar() {
        // The visibility test makes repeated calls no-ops, and the null check covers calls after
        // unbind.
        if(mProgressBar!=null && mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void showProgressBar() {
        // Shows the overlay only when it is fully gone; the null check covers calls after unbind.
        if(mProgressBar!=null && mProgressBar.getVisibility() == View.GONE){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
