/*
 * Lets the buyer set a return quantity for each item of one order, then passes the items with a
 * nonzero count on to ReturnOrderReasonActivity. onFirstFocus builds the list and a bottom confirm
 * button, then starts loadOrderStoreInfo. That call fetches the order detail, gives it and the
 * earlier return request to ApplyReturnOrderAdapter, and only then chains loadReturnedSkuCount so
 * the adapter learns the counts already returned. The fetch callbacks set hasLoadError, and
 * registerLoginReceiver reads it to hide the progress views and show or hide the error panel.
 * initLoginFilter reads storeInfo, so it expects the order detail to have loaded.
 */
package com.galbeto.fauna.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ApplyReturnOrderAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateReturnOrderGoodsInfo;
import com.galbeto.fauna.api.entity.CreateReturnOrderParam;
import com.galbeto.fauna.api.entity.CreateReturnOrderParamV2;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnAutoRefundInfo;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the buyer sets how many of each item to return before moving on to the reason
 * screen. Store info loads first, then the already-returned counts; the second step, or a store-info
 * failure, hides the progress view.
 */
public class MyApplyReturnOrderActivity extends BaseActivity {

    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ApplyReturnOrderAdapter adapter;

    @BindView(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;


    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progressBar;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    /**
     * Created in onFirstFocus rather than bound, so it is null until then.
     */
    private TextView confirmButton;

    @Extra
    Boolean isUpdate;//是否是更新退货申请

    @Extra
    Long orderId;//订单ID

    @Extra
    String returnTypeCode;//退款类型

    @Extra
    String orderAmount;//订单总额

    /**
     * Given to the adapter together with the store info, and forwarded unchanged when isUpdate is
     * true.
     */
    @Extra
    CreateReturnOrderParamV2 returnParam;//原退货申请信息

    @Extra
    ReturnAutoRefundInfo refundInfo;

    @Extra
    String applyShippingStatus;

    /**
     * Set only when the detail fetch succeeds with non-null data; initLoginFilter reads payStatus
     * and storeId from it.
     */
    private OrderStoreInfo storeInfo;
    private CreateReturnOrderParam returnOrderParam;
    /**
     * Written by the order-detail callbacks and read by registerLoginReceiver to decide whether
     * the error panel is shown.
     */
    private boolean hasLoadError = false;



    /**
     * Enables or disables the confirm button; the null check covers calls made before onFirstFocus
     * has created it.
     */
    public void refreshTitleBar(boolean enabled){
        if(this.confirmButton != null){
            this.confirmButton.setEnabled(enabled);
        }
    }


    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        titleBar.setTitle("确认退货数量");
        layoutManager = new LinearLayoutManager(context);
        adapter = new ApplyReturnOrderAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Clears whatever the layout put in the bottom bar, so the confirm button becomes its only
        // child.
        detailBottomLayout.removeAllViews();
        detailBottomLayout.setBackgroundColor(getResources().getColor(R.color.red_1));
        detailBottomLayout.setGravity(Gravity.CENTER);
        View btnView = View.inflate(context,R.layout.order_operate_common_red_btn,null);
        confirmButton = (TextView) btnView.findViewById(R.id.red_text_btn);
        confirmButton.setText("确认数量");
        confirmButton.setTextColor(getResources().getColor(R.color.white_color));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        confirmButton.setLayoutParams(layoutParams);
        confirmButton.setBackgroundResource(R.drawable.red_gray_selector);
        // Makes the button's container inside the inflated layout fill the bar as well; the cast
        // requires that container to be a LinearLayout.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ((LinearLayout)confirmButton.getParent()).setLayoutParams(params2);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters out zero counts and, if any items remain, opens the reason screen.
                initLoginFilter();
            }
        });
        detailBottomLayout.addView(btnView);

        // The progress view stays up until the load chain reaches registerLoginReceiver.
        loadOrderStoreInfo();
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the list, bottom bar, progress and error views bound above.
        return R.layout.order_detail_activity;
    }

    @Override
    protected String getPageName() {
        return "确认退货数量";
    }

    @Override
    protected void onLoginSuccess() {
        // After a login the order detail is fetched again from the start.
        loadOrderStoreInfo();
    }

    @Override
    protected void onLoginCancelled() {
        // A cancelled login closes the screen.
        popView();
    }

    private void loadOrderStoreInfo() {
        showProgressBar();
        Net.subscribe(Net.getApi(OrderApi.class,true).getOrderDetail(orderId),new SimpleObserver<Result<OrderStoreInfo>>(this){
            @Override
            public void onError(Throwable e) {
                // A network failure labels the error button with the retry string, which
                // OnClickListener compares against to choose a reload.
                super.onError(e);
                hasLoadError = true;
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                registerLoginReceiver();
            }

            @Override
            public void onNext(Result<OrderStoreInfo> result) {
                // A success with null data leaves the adapter untouched but still goes on to fetch
                // the returned counts.
                if(result.success){
                    hasLoadError = false;
                    if(result.data != null){
                        storeInfo = result.data;
                        adapter.setOrderInfo(storeInfo,returnParam);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs only after the detail succeeds, so the adapter gets the returned counts
                    // after its order info; hasLoadError is false here, so the error panel ends up
                    // hidden.
                    loadReturnedSkuCount();
                }else{
                    // A server-reported failure labels the button with the close string, so
                    // tapping it closes the page instead of retrying.
                    hasLoadError = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                    registerLoginReceiver();
                }
            }
        });
    }


    private void loadReturnedSkuCount(){
        Net.subscribe(Net.getApi(OrderApi.class,true).queryReturnNumber(orderId),new SimpleObserver<Result<List<SkuView>>>(this){
            @Override
            public void onError(Throwable e) {
                registerLoginReceiver();
            }

            @Override
            public void onNext(Result<List<SkuView>> result) {
                if(result.success){
                    adapter.updateReturnNumbers(result.data);
                }else{
                    // A failed query is only logged, and the adapter keeps the counts it had.
                    ULog.e("查询已退货数量失败" + result.errorMsg);
                }
                // Runs on both outcomes so the progress views are hidden however the query ends.
                registerLoginReceiver();
            }
        });
    }

    @OnClick(R.id.loading_error_btn)
    void OnClickListener(View view) {
        if (view.getId() == R.id.loading_error_btn) {
            if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                // loadOrderStoreInfo calls showProgressBar again; the second call changes nothing
                // because it only acts on a spinner that is GONE.
                showProgressBar();
                loadOrderStoreInfo();
            }
            if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                popView();
            }
        }
    }

    /**
     * Shows only the inner spinner; progressView and the error panel keep their current
     * visibility.
     */
    private void showProgressBar() {
        if (this.progressBar != null && this.progressBar.getVisibility() == View.GONE) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the outer progress view and the spinner, then shows the error panel exactly when
     * hasLoadError is true; during a retry the panel stays visible until this runs.
     */
    private void registerLoginReceiver() {
        if (this.progressView != null && this.progressView.getVisibility() == View.VISIBLE) {
            this.progressView.setVisibility(View.GONE);
        }

        if (this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
        }

        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
             loadingErrorView.setVisibility(View.GONE);
        }
    }

    private void initLoginFilter() {//去掉退货数量为0的商品，全部为0时提示退货数量不能为0
        showProgressBar();
        // The adapter's parameter holds the per-item counts as the user edited them.
        CreateReturnOrderParam _param = adapter.getReturnParam();
        List<CreateReturnOrderGoodsInfo> goodsInfoList = new ArrayList<>();
        for(CreateReturnOrderGoodsInfo goods : _param.goodsList){
            // Keeps items whose count is non-null and not equal to 0; for counts 2, 0 and null
            // only the first item survives.
            if(goods.orderGoodsNumber != null && !goods.orderGoodsNumber.equals(0)){
                goodsInfoList.add(goods);
            }
        }
        if(goodsInfoList.size()> 0){
            // Only goodsList, orderId and returnAmount are copied into the new parameter; other
            // fields of the adapter's parameter are not carried over.
            CreateReturnOrderParam param = new CreateReturnOrderParam();
            param.goodsList = goodsInfoList;
            param.orderId = _param.orderId;
            param.returnAmount = _param.returnAmount;
            Bundle bundle = new Bundle();
            if(isUpdate){
                bundle.putBoolean("isUpdate",true);
                if(returnParam != null)
                    bundle.putSerializable("oldReturnParam",returnParam);
            }
            bundle.putString("payStatus", storeInfo.payStatus);
            bundle.putLong("storeId",storeInfo.storeId);
            bundle.putSerializable("returnParam", param);
            // goodsAmount is returnAmount formatted by transformMoney, while orderAmount is passed
            // on exactly as received in the extra.
            bundle.putString("goodsAmount", FaunaCommonUtil.transformMoney(param.returnAmount));
            bundle.putString("orderAmount", orderAmount);
            bundle.putBoolean("isCancel", false);
            bundle.putBoolean("isBuyer",true);
            bundle.putString("returnTypeCode",returnTypeCode);
            bundle.putSerializable("refundInfo", refundInfo);
            bundle.putLong("orderId", orderId);
            // type 0, isCancel false and isBuyer true are fixed for this buyer return flow.
            bundle.putInt("type",0);
            // Hides the progress views before navigating, since no load is running.
            registerLoginReceiver();
            bundle.putString("applyShippingStatus",applyShippingStatus);
            pushViewForResult(ReturnOrderReasonActivity.class,bundle,0);
        }else{
            // Reached when every count was null or 0.
            showToast("退货数量不能为0！");
            registerLoginReceiver();
        }
    }
}
