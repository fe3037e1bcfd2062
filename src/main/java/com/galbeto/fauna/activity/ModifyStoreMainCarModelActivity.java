/*
 * Lists the car models in the buyer store's detail and lets the user add more through
 * ChooseCarTypeActivity. initViews sets up the header and adapter and calls loadCarModels, whose
 * callback replaces the adapter rows or shows the failure view; the reload button runs that load
 * again. A car picked in ChooseCarTypeActivity returns through onActivityResult, is appended to
 * the rows, and result 17 is set for this screen's caller.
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
import com.galbeto.fauna.adapter.ModifyStoreMainCarModelAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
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

public class ModifyStoreMainCarModelActivity extends BaseActivity {
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.header_left_text)
    TextView headLeftText;
    @InjectView(R.id.listView)
    ListRecyclerView listView;
    @InjectView(R.id.m_progress_bar)
    LinearLayout mProgressBar;
    @InjectView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @InjectView(R.id.add_btn)
    Button addBtn;
    /**
     * Its getList() holds the only copy of the rows here; loads and additions both change that
     * list.
     */
    ModifyStoreMainCarModelAdapter carModelAdapter;

    /**
     * Hides the progress bar if visible and shows the failure view only when isFailed is true,
     * which happens on a failed request.
     */
    private void showLoadingState(boolean isFailed) {
        if (mProgressBar != null && View.VISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.GONE);
        }
        loadingFailView.setVisibility(isFailed ? View.VISIBLE : View.GONE);
    }

    private void loadCarModels() {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.getApi(BuyerStoreApi.class).getMyStoreDetail(new Callback<Result<BuyerStoreInfo>>(){
            @Override
            public void success(Result<BuyerStoreInfo> buyerStoreInfoResult, Response response) {
                if (buyerStoreInfoResult.success) {
                    // A null storeFixCarVOList counts as an empty list, so every successful reply
                    // clears the rows: a reply with no list empties a screen showing three cars.
                    List<StoreFixCarInfo> carModels = new ArrayList<>();
                    if (buyerStoreInfoResult.data.storeFixCarVOList != null) {
                        carModels = buyerStoreInfoResult.data.storeFixCarVOList;
                    }
                    // clear and addAll change only the contents, so the adapter keeps working on
                    // the same list object.
                    carModelAdapter.getList().clear();
                    carModelAdapter.getList().addAll(carModels);
                    carModelAdapter.notifyDataSetChanged();
                } else {
                    // A reply with success false leaves the rows unchanged and only shows the
                    // server's errorMsg.
                    AppUtil.showShortMessage(context, buyerStoreInfoResult.errorMsg);
                }
                showLoadingState(false);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingState(true);
                ULog.d(error.toString());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_store_main_car_model;
    }

    @Override
    protected void initViews() {
        addBtn.setText("＋  " + "添加车型");
        headerTitle.setText(getResources().getString(R.string.modify_store_info_main_car_info));
        // setCompoundDrawables uses the drawable's own bounds, so the arrow is sized to a 20 dp
        // square first.
        int size = AppUtil.dp2px(20.0f);
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_left);
        drawable.setBounds(0,0,size,size);
        headLeftText.setCompoundDrawables(drawable, null, null ,null);


        //初始化adapter
        carModelAdapter = new ModifyStoreMainCarModelAdapter(this);
        listView.setAdapter(carModelAdapter);

        // The first fetch starts only after the adapter exists, because the success callback
        // writes into its list.
        loadCarModels();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 16 is handled, whatever requestCode it comes with; the storeFixCarInfo
        // extra is appended to the rows and 17 becomes this screen's result.
        if (resultCode == 16) {
            setResult(17);
            StoreFixCarInfo addedCarInfo = (StoreFixCarInfo) data.getSerializableExtra("storeFixCarInfo");
            carModelAdapter.getList().add(addedCarInfo);
            carModelAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.header_left_text, R.id.add_btn, R.id.m_progress_bar, R.id.reload_btn})
    void OnClickListener(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.header_left_text:
                goBack();
                break;
            // Reload runs the whole fetch again, showing the progress bar and replacing every row,
            // including cars added here since the last load.
            case R.id.reload_btn:
                loadCarModels();
                break;
            case R.id.add_btn:
                // Existing rows go as localData only when there are some; the request code 0 is
                // not checked later, since onActivityResult goes by resultCode alone.
                List<StoreFixCarInfo> existInfo = carModelAdapter.getList();
                bundle = new Bundle();
                if (existInfo != null && existInfo.size() > 0) {
                    bundle.putSerializable("localData", (Serializable) existInfo);
                }
                launchActivityForResult(ChooseCarTypeActivity.class, bundle, 0);
                break;
            default:
                break;
        }
    }
}
