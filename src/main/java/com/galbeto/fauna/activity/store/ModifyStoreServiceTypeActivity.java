/*
 * Lists the buyer store's service types and lets the user add one. On first focus it attaches the
 * adapter and calls initLoginFilter, which shows the progress view, loads the store by user id and
 * replaces the adapter's list with its services. refreshTitleBar then hides the progress view and
 * shows the failure view only after a transport error, and that view's retry button reloads. The
 * add button opens ChooseServiceTypeActivity with the current list; a returned result code 19
 * appends the chosen service and sets this screen's result to 18.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ModifyStoreServiceTypeAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改服务类型
 */
public class ModifyStoreServiceTypeActivity extends BaseActivity {


    @BindView(R.id.listView)
    ListRecyclerView listView;

    /**
     * This id comes from a different module's R class than the other views; the binding looks it
     * up with that same class.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;

    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @BindView(R.id.add_btn)
    Button addBtn;

    private ModifyStoreServiceTypeAdapter serviceTypeAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_main_car_activity;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        addBtn.setText("＋  添加服务类型");

        titleBar.setTitle(getResources().getString(R.string.service_type_string));

        serviceTypeAdapter = new ModifyStoreServiceTypeAdapter(this);

        listView.setAdapter(serviceTypeAdapter);

        // Starts the first load once the adapter is attached.
        initLoginFilter();
    }

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.service_type_string);
    }

    private void initLoginFilter() {
        // Stays visible until refreshTitleBar hides it, which both callbacks call.
        mProgressBar.setVisibility(View.VISIBLE);

        Net.subscribe(Net.getApi(BuyerStoreApi.class, true).queryByUserId(false),
                new SimpleObserver<Result<BuyerStoreInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Only a transport error shows the failure view with its retry button.
                        super.onError(e);
                        refreshTitleBar(true);
                    }

                    @Override
                    public void onNext(Result<BuyerStoreInfo> buyerStoreInfoResult) {
                        super.onNext(buyerStoreInfoResult);

                        if (buyerStoreInfoResult.success) {

                            List<StoreServiceInfo> temp = new ArrayList<>();
                            // A missing service list becomes an empty one, so the adapter is
                            // emptied rather than given null.
                            List<StoreServiceInfo> newList = buyerStoreInfoResult.data.storeServiceVOList != null ? buyerStoreInfoResult.data.storeServiceVOList : temp;

                            // Clearing first replaces the list, so a retry does not duplicate
                            // entries.
                            serviceTypeAdapter.getDataList().clear();
                            serviceTypeAdapter.getDataList().addAll(newList);
                            serviceTypeAdapter.notifyDataSetChanged();


                        } else {
                            // A server-side failure shows a dialog, while the refresh below still
                            // keeps the failure view hidden.
                            MsgUtil.netErrorDialog(context,buyerStoreInfoResult.errorMsg);
                        }

                        refreshTitleBar(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch reads resultCode, not requestCode: any child finishing with 19 counts as an
        // added service, and data must then be non-null and carry it.
        switch (resultCode) {
            case 19:

                // Result 18 tells this screen's caller that the list changed.
                setResult(18);
                StoreServiceInfo storeServiceInfo = (StoreServiceInfo) data.getSerializableExtra("storeServiceInfo");

                if (serviceTypeAdapter != null) {
                    serviceTypeAdapter.getDataList().add(storeServiceInfo);
                    serviceTypeAdapter.notifyDataSetChanged();
                }

                break;
        }
    }


    @OnClick({R.id.progress, R.id.add_btn, R.id.loading_again_btn})
    void OnClickListener(View view){
        switch (view.getId()) {
            // Taps on the loading view are caught and ignored, so views under it do not receive
            // them while loading.
            case R.id.progress:

                break;

            case R.id.add_btn:

                List<StoreServiceInfo> localData = serviceTypeAdapter.getDataList();
                Bundle localBundle = new Bundle();
                // The current list is passed as localData only when non-empty; otherwise the
                // chooser gets an empty bundle.
                if(localData != null && localData.size() > 0){
                    localBundle.putSerializable("localData", (Serializable) localData);
                }

                // Request code 0 is not checked on return; onActivityResult goes by result code
                // alone.
                pushActivityForResult(ChooseServiceTypeActivity.class, localBundle, 0);
                break;

            case R.id.loading_again_btn:
                initLoginFilter();
                break;

        }
    }

    /**
     * Hides the progress view and shows the failure view only for a network error. The null checks
     * cover a response that arrives after the binding's unbind has cleared these fields.
     */
    private void refreshTitleBar(boolean isNetError){
        if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }

        if(loadingFailView != null){
            loadingFailView.setVisibility(isNetError? View.VISIBLE : View.GONE);
        }
    }
}
