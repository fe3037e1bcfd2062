/*
 * Shows the current user's store's frequently used goods in a recycler list and lets the user add
 * or edit entries on CreateCommonGoodsActivity. On first focus the adapter is created and
 * attached, then the store query runs, and its response fills the adapter. Tapping an item or the
 * add button opens the create screen for result. The returned item is then appended to, or copied
 * onto, the adapter's list, and a result code is set for the caller. The request codes and
 * selectedPosition carry state between launching that screen and handling its result.
 */
package com.galbeto.fauna.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ModifyStoreCommonGoodsAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreUseGoodsInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyStoreCommonGoodsActivity extends BaseActivity {
    private final Context mContext = this;

    /**
     * Request codes let onActivityResult tell an add apart from an edit of an existing row.
     */
    private static final int REQUEST_ADD_GOODS = 0x01;
    private static final int REQUEST_MODIFY_GOODS = 0x02;

    @BindView(R.id.store_common_goods_list_view)
    ListRecyclerView listView;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.add_btn)
    Button addBtn;

    /**
     * The list as last received from the server; added items are appended here and to the
     * adapter's list, but display and editing read only the adapter's list.
     */
    private List<StoreUseGoodsInfo> goodsList;

    private ModifyStoreCommonGoodsAdapter adapter;

    /**
     * Index of the row opened for editing; it is set only on item click and read back when
     * REQUEST_MODIFY_GOODS returns.
     */
    private int selectedPosition;

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_common_goods_activity;
    }


    /**
     * 调用请求店个人店铺信息接口
     * */
    private void initLoginFilter() {
        //loading 动画显示
        mProgressBar.setVisibility(View.VISIBLE);
        // The loading view is shown before the call and hidden in both callbacks through
        // refreshTitleBar. Only onError shows the failure view; an unsuccessful result shows a
        // dialog and hides it.
        Net.subscribe4(Net.createService(BuyerStoreApi.class, true).queryByUserId(false),
                new SimpleObserver<Result<BuyerStoreInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshTitleBar(true);
                    }

                    @Override
                    public void onNext(Result<BuyerStoreInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            showStoreGoods(result.data);
                        } else {
                            MsgUtil.netErrorDialog(mContext, result.errorMsg);
                        }
                        refreshTitleBar(false);
                    }
                });

    }

    /**
     * 展示店铺常用货品
     *
     * @param data 接口返回的店铺信息
     */
    private void showStoreGoods(BuyerStoreInfo data) {
        // When the response carries no list, the adapter keeps whatever it already showed;
        // otherwise its contents are replaced wholesale.
        goodsList = data.storeUseGoodsVOList;
        if (goodsList != null) {
            adapter.getDataList().clear();
            adapter.getDataList().addAll(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.common_goods_string);
    }

    /**
     * 隐藏loading动画并切换加载失败视图
     *
     * @param isDis true表示显示loading失败，false表示隐藏。
     */
    private void refreshTitleBar(boolean isDis) {
        // The null checks matter because the view binding's unbind sets these fields to null, and
        // a callback may arrive after that.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (loadingFailView != null) {
            loadingFailView.setVisibility(isDis ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        addBtn.setText("＋  添加常用货品");
        // The adapter must exist before initLoginFilter starts, because the response handler
        // writes into it.
        adapter = new ModifyStoreCommonGoodsAdapter(this);
        listView.setAdapter(adapter);
        initLoginFilter();
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                Bundle bundle = new Bundle();
                // The row's own object is passed, and the edited values come back as a separate
                // object that is copied field by field onto this row.
                bundle.putSerializable("modify_this_goods", adapter.getDataList().get(position));
                pushActivityForResult(CreateCommonGoodsActivity.class, bundle, REQUEST_MODIFY_GOODS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_GOODS:
                if (resultCode == RESULT_OK && data != null) {
                    StoreUseGoodsInfo info = (StoreUseGoodsInfo) data.getSerializableExtra("storeUseGoodsInfo");
                    if (goodsList == null) {
                        goodsList = new ArrayList<>();
                    }
                    goodsList.add(info);
                    adapter.getDataList().add(info);
                    adapter.notifyDataSetChanged();
                    // Both branches report result code 0x14 to the calling screen once a returned
                    // item has been applied.
                    setResult(0x14);
                }
                break;
            case REQUEST_MODIFY_GOODS:
                if (resultCode == RESULT_OK && data != null) {
                    StoreUseGoodsInfo info = (StoreUseGoodsInfo) data.getSerializableExtra("storeUseGoodsInfo");
                    // Only these five fields are overwritten, so the row's other fields keep their
                    // values; selectedPosition must still point to the row that was opened.
                    adapter.getDataList().get(selectedPosition).catName = info.catName;
                    adapter.getDataList().get(selectedPosition).brandName = info.brandName;
                    adapter.getDataList().get(selectedPosition).goodsAmount = info.goodsAmount;
                    adapter.getDataList().get(selectedPosition).relCatId = info.relCatId;
                    adapter.getDataList().get(selectedPosition).relBrandId = info.relBrandId;
                    adapter.notifyDataSetChanged();
                    setResult(0x14);
                }
                break;
        }
    }

    /**
     * Clicks on the progress view also arrive here but match no branch, so they do nothing.
     */
    @OnClick({R.id.add_btn, R.id.progress})
    void OnClickListener(View view) {
        if (view.getId() == R.id.add_btn) {
            List<StoreUseGoodsInfo> goodsList = adapter.getDataList();
            Bundle bundle = new Bundle();
            // The current rows are sent as "localData" only when there are any; with an empty list
            // the create screen gets a bundle without that key.
            if (goodsList != null && goodsList.size() > 0) {
                bundle.putSerializable("localData", ((Serializable) goodsList));
            }
            pushActivityForResult(CreateCommonGoodsActivity.class, bundle, REQUEST_ADD_GOODS);
        }
    }
}
