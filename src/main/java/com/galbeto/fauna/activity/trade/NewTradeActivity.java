/*
 * Shows the trade page: one request fetches both supply and demand listings, and each non-empty
 * list is drawn under its own header with a tappable 'more' link. onFirstFocus installs the
 * pull-to-refresh handler and starts the first request. Pulling down, logging in and tapping the
 * error button when it offers a retry all reach that same request method. The request callback
 * ends the refresh animation, then shows either the listings or the error panel, and finally hides
 * the loading and progress views. Tapping a row opens that listing's detail page with its id, and
 * tapping a 'more' link stores a flag in shared preferences and opens PrefectureActivity.
 */
package com.galbeto.fauna.activity.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.MainPageTradeInfo;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.List;

/**
 * 交易界面
 */
public class NewTradeActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper whose handler is set in onFirstFocus; both request callbacks call
     * refreshComplete on it to end the pull-down animation.
     */
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout frameLayout;

    /**
     * Receives the supply header and the supply rows in showData.
     */
    @BindView(R.id.container_layout)
    NestFullListView containerLayout;

    /**
     * Full-page loading view, shown only for the first request; initLoginFilter hides it.
     */
    @BindView(R.id.loading)
    LinearLayout loadingView;

    /**
     * Error panel, shown by onNext when there is nothing to display or the server reports failure,
     * and hidden again at the start of showData.
     */
    @BindView(R.id.loading_error)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_img)
    ImageView errorImg;

    @BindView(R.id.loading_error_msg)
    TextView errorMsgText;

    /**
     * The label on this button also decides what OnClickListener does, so every place that sets
     * its text also chooses its action.
     */
    @BindView(R.id.loading_error_btn)
    Button errorBtn;

    /**
     * Smaller indicator used for every request after the first; initLoginFilter hides it.
     */
    @BindView(R.id.progress)
    LinearLayout progressView;

    /**
     * Receives the demand (require) header and rows in showData, not the supply ones.
     */
    @BindView(R.id.supply_container)
    NestFullListView supplyContainer;

    // the first load shows the full-page loading view, later loads the small progress view
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.trade_activity;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Hides whichever indicator registerLoginReceiver turned on. Both callbacks call it last, so
     * the indicator stays up until the result has been applied.
     */
    private void initLoginFilter(){

        if(loadingView.getVisibility() == View.VISIBLE)
            loadingView.setVisibility(View.GONE);

        if(progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);
    }

    private void registerLoginReceiver(){
        // The flag is cleared as soon as the first request is sent, not when it succeeds. Every
        // later call, including a retry after a failed first load, therefore uses the small
        // progress view.
        if(isFirstLoad){
            loadingView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }else
            progressView.setVisibility(View.VISIBLE);

        // super.onError and super.onNext run before the page-specific steps, so the shared
        // SimpleObserver handling always happens first.
        Net.subscribe(Net.createApi(WholeSaleApi.class, true).getMainPageTrade(), new SimpleObserver<Result<MainPageTradeInfo>>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                frameLayout.refreshComplete();
                initLoginFilter();
            }

            @Override
            public void onNext(Result<MainPageTradeInfo> result) {
                super.onNext(result);
                frameLayout.refreshComplete();
                // There are three outcomes. A failed result shows the server's errorMsg. A
                // successful result with null data, or with supply and require both null or empty,
                // shows the 'nothing to show' message. Anything else reaches showData; for
                // example, empty supply plus two demand orders still calls showData. Every error
                // branch labels the button with closePageString, so tapping it closes the page.
                if(result.success){
                    if(result.data != null){
                        if(result.data.supply == null || result.data.supply.size() == 0){
                            if(result.data.require == null || result.data.require.size() == 0){
                                loadingErrorView.setVisibility(View.VISIBLE);
                                errorMsgText.setText("没有可以显示的内容~");
                                errorBtn.setText(closePageString);
                            }else
                                showData(result.data);
                        }else{
                            showData(result.data);
                        }
                    }else{
                        loadingErrorView.setVisibility(View.VISIBLE);
                        errorMsgText.setText("没有可以显示的内容~");
                        errorBtn.setText(closePageString);
                    }
                }else{
                    loadingErrorView.setVisibility(View.VISIBLE);
                    errorMsgText.setText(result.errorMsg);
                    errorBtn.setText(closePageString);
                }
                initLoginFilter();
            }
        });
    }

    /**
     * Chooses the action by comparing the button's current text: closePageString pops this page,
     * loadingAgainString reruns the request, and any other text does nothing.
     */
    @OnClick(R.id.loading_error_btn)
    void OnClickListener(View v){
        if(v.getId() == R.id.loading_error_btn){
            if(TextUtils.equals(errorBtn.getText().toString(), closePageString)){
                popView();
            }else if(TextUtils.equals(errorBtn.getText().toString(), loadingAgainString)){
                registerLoginReceiver();
            }
        }
    }

    @Override
    protected void onLoginSuccess() {
        // After a login completes, the trade data is requested again.
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Setup that runs when the page first gains focus. It marks the page as part of the main
     * stack, lets a pull start only when the default content check allows it, and starts the first
     * load.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        frameLayout.setPtrHandler(new PtrHandler(){
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                registerLoginReceiver();
            }
        });
        registerLoginReceiver();
    }

    /**
     * Builds each non-empty section on its own, so a response with only demand orders shows only
     * the demand section. The two sections share the header and row layouts; they differ in label
     * image, 'more' flag, row label, field names and detail page.
     */
    private void showData(MainPageTradeInfo info){
        loadingErrorView.setVisibility(View.GONE);
        List<SupplyDetailInfo> supplyList = info.supply;
        List<PurchaseOrderDetailInfo> demandList = info.require;
        if(supplyList != null && supplyList.size() > 0){
            View view = layoutInflater.inflate(R.layout.trade_header_layout, null);
            ImageView itemImg = (ImageView) view.findViewById(R.id.item_img);
            TextView moreTradeText = (TextView) view.findViewById(R.id.more_trade_text);
            moreTradeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set to true here and to false at the demand header; this value is the only
                    // difference between the two 'more' taps before PrefectureActivity opens.
                    SharedPreferencesManager.getInstance().setInitialized(true);
                    pushActivityForResult(PrefectureActivity.class, null, 0);
                }
            });
            itemImg.setImageResource(R.drawable.supply_label);
            containerLayout.addView(view);
            containerLayout.setAdapter(new FullListViewAdapter<SupplyDetailInfo>(R.layout.trade_adapter_item, supplyList, 6) {

                @Override
                public void onBindViewHolder(int position, final SupplyDetailInfo supplyDetail, NestFullViewHolder holder) {
                    // Expects gmtCreateStr to split on '-' into at least three parts and shows the
                    // second and third. For example, a-b-c is shown as b-c; with fewer parts, the
                    // indexing throws ArrayIndexOutOfBoundsException.
                    String[] dateArray = supplyDetail.gmtCreateStr.split("-");
                    // The price goes through FaunaCommonUtil.transformMoney with 元 appended. The
                    // amount is totalGoodsNum joined directly to the unit, with no space.
                    holder.setText(R.id.item_label, "供").setText(R.id.item_price_text, FaunaCommonUtil.transformMoney(supplyDetail.goodsPrice) + "元").setText(R.id.item_amount_text, supplyDetail.totalGoodsNum + supplyDetail.unit).setText(R.id.item_goods_name, supplyDetail.goodsName)
                            .setText(R.id.item_city_text, supplyDetail.receiveRegionValue).setText(R.id.item_date_text, dateArray[1] + "-" + dateArray[2]).getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail page receives the supply id, isSupply set to true and
                            // pageFrom set to market.
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", supplyDetail.id);
                            bundle.putBoolean("isSupply", true);
                            bundle.putString("pageFrom", "market");
                            pushActivityForResult(StoreSupplyDetailActivity.class, bundle, 0);
                        }
                    });
                }
            });
        }

        if(demandList != null && demandList.size() > 0){
            View view = layoutInflater.inflate(R.layout.trade_header_layout, null);
            ImageView itemImg = (ImageView) view.findViewById(R.id.item_img);
            TextView moreTradeText = (TextView) view.findViewById(R.id.more_trade_text);
            moreTradeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesManager.getInstance().setInitialized(false);
                    pushActivityForResult(PrefectureActivity.class, null, 0);
                }
            });
            itemImg.setImageResource(R.drawable.purchase_label);
            supplyContainer.addView(view);
            supplyContainer.setAdapter(new FullListViewAdapter<PurchaseOrderDetailInfo>(R.layout.trade_adapter_item, demandList, 6){
                @Override
                public void onBindViewHolder(int position, final PurchaseOrderDetailInfo orderDetail, NestFullViewHolder holder) {
                    // Same date rule as the supply rows: the second and third dash-separated parts
                    // are shown.
                    String[] dateArray = orderDetail.gmtCreateStr.split("-");
                    // Demand rows read regionValue and goodsNum, where supply rows read
                    // receiveRegionValue and totalGoodsNum.
                    holder.setText(R.id.item_city_text, orderDetail.regionValue).setText(R.id.item_date_text, dateArray[1] + "-" + dateArray[2]).setText(R.id.item_goods_name, orderDetail.goodsName).setText(R.id.item_price_text, FaunaCommonUtil.transformMoney(orderDetail.goodsPrice) + "元").setText(R.id.item_amount_text,orderDetail.goodsNum + orderDetail.unit).setText(R.id.item_label, "求").getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the supply bundle, this one sends no isSupply flag.
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", orderDetail.id);
                            bundle.putString("pageFrom", "market");
                            pushActivityForResult(PurchaseOrderDetailActivity.class, bundle, 0);
                        }
                    });
                }
            });
        }
    }
}
