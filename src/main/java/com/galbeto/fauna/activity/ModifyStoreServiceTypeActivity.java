/*
 * Shows the store's service types in a list fetched from the buyer store API and lets the user add
 * more. initView prepares the header and adapter and then starts the request. The request's
 * callback refills the adapter's list and hides the progress bar, showing the failure view only
 * when the request itself fails; that view's button retries. The add button passes the current
 * entries to ChooseServiceTypeActivity, and an entry sent back is appended in onActivityResult.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ModifyStoreServiceTypeAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 修改店铺服务类型
 */
public class ModifyStoreServiceTypeActivity extends BaseActivity {

    @InjectView(R.id.header_title)
    TextView headerTitle;

    @InjectView(R.id.header_left_text)
    TextView headLeftText;

    @InjectView(R.id.list_view)
    ListRecyclerView listView;

    @InjectView(R.id.loading_progressBar)
    LinearLayout mProgressBar;

    @InjectView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @InjectView(R.id.addBtn)
    Button addBtn;

    /**
     * Created in initView; its data list holds the entries on screen and is changed in place by
     * both the refresh and onActivityResult.
     */
    ModifyStoreServiceTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_store_service_type;
    }

    /**
     * The progress bar has no case of its own, so clicks on it reach the default branch and do
     * nothing.
     */
    @OnClick({R.id.header_left_text, R.id.loading_fail_btn, R.id.addBtn,R.id.loading_progressBar})
    void OnClickListener(View v) {
        switch (v.getId()) {

            case R.id.header_left_text:
                popView();
                break;
            case R.id.loading_fail_btn:
                loadStoreServiceTypes();
                break;
            case R.id.addBtn:
                List<StoreServiceInfo> result = adapter.getDataList();
                Bundle bundle = new Bundle();
                // With an empty list the bundle carries no "localData" key at all, rather than an
                // empty list.
                if ( result != null && result.size()>0) {
                    bundle.putSerializable("localData", (Serializable) result);
                }
                pushView(ChooseServiceTypeActivity.class, bundle, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        addBtn.setText("＋  添加服务类型");
        headerTitle.setText(getResources().getString(R.string.title_modify_store_service_type));

        // setCompoundDrawables draws with the drawable's own bounds, so the icon is given a 20dp
        // square in pixels first.
        int size = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_fanhui);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        // The adapter must exist before the request starts, because the callback writes into its
        // list.
        adapter = new ModifyStoreServiceTypeAdapter(this);
        listView.setAdapter(adapter);
        //网络请求：加载服务类型列表
        loadStoreServiceTypes();
    }

    @Override
    protected void setListeners() {
        //本页面暂无监听器
    }

    private void setLoadingFailVisible(boolean flag) {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        loadingFailView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void loadStoreServiceTypes() {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.getApi(BuyerStoreApi.class).getStoreInfo(new Callback<Result<BuyerStoreInfo>>() {
            @Override
            public void failure(RetrofitError e) {
                setLoadingFailVisible(true);
                ULog.d(e.toString());
            }

            public void handleResult(Result<BuyerStoreInfo> result, Response response) {

                // A null service list is treated as empty, so the screen is cleared rather than
                // left stale; for example, 3 shown entries and a null list give 0 rows. Clearing
                // and refilling keeps the adapter's list object the same.
                if (result.success) {
                    List<StoreServiceInfo> list = new ArrayList<>();
                    list = result.data.storeServiceVOList != null? result.data.storeServiceVOList : list;
                    adapter.getDataList().clear();
                    adapter.getDataList().addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // When the result reports no success, old entries stay and only the message is
                    // shown; the failure view still stays hidden below.
                    AppUtil.showShortMessage(mContext, result.errorMsg);
                }
                setLoadingFailVisible(false);

            }

            @Override
            public void success(Result<BuyerStoreInfo> result, Response response) {
                handleResult(result, response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 19 carries a chosen entry, which is appended after the existing ones;
        // setting 18 passes the change on to this screen's caller.
        if (resultCode == 19) {
            setResult(18);
            StoreServiceInfo storeServiceInfo = (StoreServiceInfo) data.getSerializableExtra("storeServiceInfo");
            adapter.getDataList().add(storeServiceInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDataLoaded() {

    }
}
