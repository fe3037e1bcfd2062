/*
 * Shows the store's common goods taken from the buyer-store detail API and lets the user add an
 * entry or edit one through CreateCommonGoodsActivity. initViews sets up the header and adapter,
 * starts loadGoods and registers the row-click handler. The network callback fills the adapter and
 * hides the progress bar, or shows the failure view. Additions and edits come back through
 * onActivityResult, keyed by the two request codes, which change the adapter list in place and set
 * result 20 for this screen's caller. clickedPosition links a row click to the edit result that
 * follows it.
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
import com.galbeto.fauna.adapter.ModifyStoreCommonGoodsAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreUseGoodsInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModifyStoreCommonGoodsActivity extends BaseActivity {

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
     * Its getList() holds the rows on screen; every change below mutates that list and then calls
     * notifyDataSetChanged.
     */
    ModifyStoreCommonGoodsAdapter goodsAdapter;

    /**
     * Written on each row click and read in the REQUEST_MODIFY_GOODS branch to find the row to
     * overwrite, so the adapter list must not shrink between the two.
     */
    int clickedPosition;
    /**
     * Points at the list from the last successful load, with additions appended; it is null until
     * a load returns a non-null list or the first item is added.
     */
    private List<StoreUseGoodsInfo> goodsList;
    private final static int REQUEST_ADD_GOODS = 1, REQUEST_MODIFY_GOODS = 2;

    /**
     * Clears the adapter's list and copies the response's goods into it; if the response has no
     * list, goodsList becomes null but the rows on screen stay as they were.
     */
    private void updateGoodsList(BuyerStoreInfo data) {
        goodsList = data.storeUseGoodsVOList;
        if (goodsList != null) {
            goodsAdapter.getList().clear();
            goodsAdapter.getList().addAll(goodsList);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the progress bar if it is showing and sets the failure view's visibility. It is called
     * with false after any server reply, even one with success false, and with true only when the
     * request itself fails.
     */
    private void showLoadingState(boolean isFailed) {
        if (mProgressBar != null && View.VISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.GONE);
        }
        loadingFailView.setVisibility(isFailed ? View.VISIBLE : View.GONE);
    }

    /**
     * Both callbacks end in showLoadingState, so the progress bar shown here is hidden however the
     * call finishes.
     */
    private void loadGoods() {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.getApi(BuyerStoreApi.class).getMyStoreDetail(new Callback<Result<BuyerStoreInfo>>(){

            @Override
            public void success(Result<BuyerStoreInfo> buyerStoreInfoResult, Response response) {
                if (buyerStoreInfoResult.success) {
                    updateGoodsList(buyerStoreInfoResult.data);
                } else {
                    // A reply with success false keeps the current rows and only shows the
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
        return R.layout.activity_modify_store_common_goods;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(getResources().getString(R.string.modify_store_info_common_goods));
        // setCompoundDrawables draws with the bounds already set on the drawable, so the arrow is
        // given an explicit 20 dp square here.
        int size = AppUtil.dp2px(20.0f);
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_left);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        addBtn.setText("＋  " + "添加常用货品");

        // 初始化adapter
        goodsAdapter = new ModifyStoreCommonGoodsAdapter(this);
        listView.setAdapter(goodsAdapter);

        loadGoods();
        // Tapping a row records its position and opens CreateCommonGoodsActivity with that row's
        // item under modify_this_goods; the edited item returns with REQUEST_MODIFY_GOODS.
        goodsAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
                Bundle data = new Bundle();
                // The item is cast to Serializable, so StoreUseGoodsInfo must implement it or this
                // line throws ClassCastException.
                data.putSerializable("modify_this_goods", (Serializable) goodsAdapter.getList().get(position));
                launchActivityForResult(CreateCommonGoodsActivity.class, data, REQUEST_MODIFY_GOODS);
            }
        });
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
        // In both branches a result other than RESULT_OK, or a null Intent, changes nothing.
        switch (requestCode) {
            case REQUEST_ADD_GOODS:
                if (resultCode == RESULT_OK && data != null) {
                    // The new item arrives in the storeUseGoodsInfo extra and is appended to
                    // goodsList and to the adapter list, so a later add request already carries it
                    // in localData.
                    StoreUseGoodsInfo info = (StoreUseGoodsInfo) data.getSerializableExtra("storeUseGoodsInfo");
                    if (goodsList == null) {
                        goodsList = new ArrayList<>();
                    }
                    goodsList.add(info);
                    goodsAdapter.getList().add(info);
                    goodsAdapter.notifyDataSetChanged();
                    // Result code 20 is set once any item is added and stays set until this screen
                    // finishes.
                    setResult(20);
                }
                break;
            case REQUEST_MODIFY_GOODS:
                if (resultCode == RESULT_OK && data != null) {
                    StoreUseGoodsInfo info = (StoreUseGoodsInfo) data.getSerializableExtra("storeUseGoodsInfo");
                    // Five fields are copied from the returned item onto the existing row object
                    // at clickedPosition instead of replacing the row, so any field not listed
                    // keeps its old value.
                    goodsAdapter.getList().get(clickedPosition).catName = info.catName;
                    goodsAdapter.getList().get(clickedPosition).brandName = info.brandName;
                    goodsAdapter.getList().get(clickedPosition).goodsAmount = info.goodsAmount;
                    goodsAdapter.getList().get(clickedPosition).relCatId = info.relCatId;
                    goodsAdapter.getList().get(clickedPosition).relBrandId = info.relBrandId;
                    goodsAdapter.notifyDataSetChanged();
                    setResult(20);
                }
                break;
            default:
                break;

        }
    }

    /**
     * The back text and add button each have a case; the progress bar id is listed but falls to
     * the default branch.
     */
    @OnClick({R.id.header_left_text, R.id.add_btn, R.id.m_progress_bar})
    void OnClickListener(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.header_left_text:
                goBack();
                break;
            case R.id.add_btn:
                // The current rows go to CreateCommonGoodsActivity as localData only when the list
                // has rows; with none the bundle is sent empty.
                List<StoreUseGoodsInfo> existInfo = goodsAdapter.getList();
                bundle = new Bundle();
                if (existInfo != null && existInfo.size() > 0) {
                    bundle.putSerializable("localData", (Serializable) existInfo);
                }
                launchActivityForResult(CreateCommonGoodsActivity.class, bundle, REQUEST_ADD_GOODS);
                break;
            default:
                break;
        }
    }
}
