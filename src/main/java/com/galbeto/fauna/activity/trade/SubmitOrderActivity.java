/*
 * Shows a summary of a trade order and, when the next-step button is tapped, submits it through
 * WholeSaleApi and opens OrderCompleteActivity on success. Three intent extras pick one of three
 * modes, with the same precedence in onFirstFocus and the click handler. A non-empty
 * toCreateSupplyOrder creates a supply order from a serialized param. Otherwise a non-empty btnKey
 * acts on the existing supplyOrderInfo, and otherwise a require order is built from replyInfo.
 * Each request shows progressView first and hides it on both error and response; failures show a
 * dialog with the server message or a network error string.
 */
package com.galbeto.fauna.activity.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateTradeOrderParam;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TradeOrderInfo;
import com.galbeto.fauna.api.entity.TradeReplyInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.math.BigDecimal;

public class SubmitOrderActivity extends BaseActivity {

    @BindView(R.id.order_num_text)
    TextView orderNumText;

    @BindView(R.id.goods_name_text)
    TextView goodsNameText;

    @BindView(R.id.goods_num_text)
    TextView goodsNumText;

    @BindView(R.id.goods_unit_text)
    TextView goodsUnitText;

    @BindView(R.id.total_fee_text)
    TextView totalFeeText;

    @BindView(R.id.prepayment_fee_text)
    TextView prepaymentFeeText;

    @Extra
    String toCreateSupplyOrder;//该字段不等于空表示，下一步为创建供应单

    @Extra
    PurchaseOrderDetailInfo goodsInfo;

    @Extra
    TradeOrderInfo supplyOrderInfo;//供应单详情传入参数

    @Extra
    TradeReplyInfo replyInfo;

    @BindView(R.id.progress)
    LinearLayout progressView;

    /**
     * Action key sent together with supplyOrderInfo.id to handleOrder; a non-empty value selects
     * the second mode only when toCreateSupplyOrder is empty.
     */
    @Extra
    String btnKey;

    /**
     * Dispatches with the same precedence as onFirstFocus, so the request sent matches the data
     * displayed; changing one branch chain without the other would submit a different order than
     * the one shown.
     */
    @OnClick(R.id.next_step_btn)
    void OnClickListener(View view) {
        if (view.getId() == R.id.next_step_btn) {
            //下一步为创建供应单（Supply）
            if (!TextUtils.isEmpty(toCreateSupplyOrder)) {
                registerLoginReceiver();
            } else if (!TextUtils.isEmpty(btnKey)) {//判断是否有名称标识，供应单详情的名称传入为BtnKey
                initLoginFilter();
            } else {
                submitReplyOrder();
            }
        }
    }

    @Override
    protected void onFirstFocus() {
        // Fills the labels when the window first gains focus; each branch needs its own extras,
        // e.g. the last branch dereferences both goodsInfo and replyInfo.
        if (!TextUtils.isEmpty(toCreateSupplyOrder)) {
            showSupplyOrderFromIntent();
        } else if (!TextUtils.isEmpty(btnKey)) {
            showSupplyOrder();
        } else {
            showPurchaseOrder();
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.submit_order_activity;
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    private void initLoginFilter() {
        progressView.setVisibility(View.VISIBLE);
        WholeSaleApi api = Net.getService(WholeSaleApi.class, true);
        // handleOrder takes the supply order id and btnKey, so supplyOrderInfo must be non-null in
        // this mode.
        Net.subscribe(api.handleOrder(supplyOrderInfo.id, btnKey), new SimpleObserver<Result>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context,getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                progressView.setVisibility(View.GONE);
                // On success the trade count refresh broadcast is sent before navigation, and the
                // completion page is told isBuyer is false.
                if (result.success) {
                    //刷新交易列表
                    FaunaCommonUtil.sendRefreshTradeCountBroadcast(SubmitOrderActivity.this);
                    //供应商确认供应单成功后，跳转到供应商的完成页面
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "订单确认成功");
                    bundle.putBoolean("isBuyer", false);
                    pushView(OrderCompleteActivity.class,bundle);
                } else {
                    MsgUtil.netErrorDialog(context,result.errorMsg);
                }
            }
        });
    }

    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        WholeSaleApi api = Net.getService(WholeSaleApi.class, true);

        // The create request body comes ready-made from the createSupplyParam extra and is sent
        // unchanged; the displayed fields come from separate string extras read in
        // showSupplyOrderFromIntent.
        CreateTradeOrderParam param = (CreateTradeOrderParam)getIntent().getSerializableExtra("createSupplyParam");

        Net.subscribe(api.createSupplyTradeOrder(param), new SimpleObserver<Result>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context,getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                progressView.setVisibility(View.GONE);
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "订单提交成功");
                    pushView(OrderCompleteActivity.class,bundle);
                } else {
                    MsgUtil.netErrorDialog(context,result.errorMsg);
                }
            }
        });
    }

    private void submitReplyOrder() {
        progressView.setVisibility(View.VISIBLE);
        WholeSaleApi api = Net.getService(WholeSaleApi.class, true);

        // Only the trade id and the reply id are set, both taken from replyInfo, so the request
        // names the chosen reply rather than restating price or quantity.
        CreateTradeOrderParam param = new CreateTradeOrderParam();
        param.tradeId = replyInfo.tradeId;
        param.replyId = replyInfo.id;

        Net.subscribe(api.createRequireTradeOrder(param), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context,getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "订单提交成功");
                    pushView(OrderCompleteActivity.class,bundle);
                } else {
                    MsgUtil.netErrorDialog(context,result.errorMsg);
                }

                progressView.setVisibility(View.GONE);
            }
        });

    }

    private void showSupplyOrder() {
        // Amounts from supplyOrderInfo are formatted with transformMoney, whereas the intent-based
        // mode shows amount strings exactly as passed.
        orderNumText.setText("供应单编号：" + supplyOrderInfo.tradeOrderSn);
        goodsNameText.setText(supplyOrderInfo.goodsName);
        goodsNumText.setText(String.valueOf(supplyOrderInfo.goodsNum));
        goodsUnitText.setText(supplyOrderInfo.unit);
        totalFeeText.setText(FaunaCommonUtil.transformMoney(supplyOrderInfo.orderAmount));
        prepaymentFeeText.setText(FaunaCommonUtil.transformMoney(supplyOrderInfo.prePayAmount));
    }

    private void showSupplyOrderFromIntent() {
        // Labels are filled only when the flag is exactly Y; any other non-empty value still
        // selects create mode in the click handler but leaves the labels as laid out.
        if (toCreateSupplyOrder != null && TextUtils.equals("Y", toCreateSupplyOrder)) {
            orderNumText.setText("供应单编号：" + getIntent().getStringExtra("supplySn"));
            goodsNameText.setText(getIntent().getStringExtra("goodsName"));
            goodsNumText.setText(getIntent().getStringExtra("goodsAmount"));
            goodsUnitText.setText(getIntent().getStringExtra("unit"));
            totalFeeText.setText(getIntent().getStringExtra("goodsPrice"));
            prepaymentFeeText.setText(getIntent().getStringExtra("prePayPrice"));
        }
    }

    private void showPurchaseOrder() {
        goodsNameText.setText(goodsInfo.goodsName);
        orderNumText.setText("求购单编号：" + goodsInfo.reqSn);
        goodsNumText.setText(String.valueOf(goodsInfo.goodsNum));
        goodsUnitText.setText(goodsInfo.unit);
        // goodsNum goes through BigDecimal so the total is exact: 10 units at a reply price of 2.5
        // give 25.
        BigDecimal secGoodsNum = new BigDecimal(goodsInfo.goodsNum);
        BigDecimal secReplyGoodPrice = replyInfo.replyGoodsPrice;
        totalFeeText.setText(FaunaCommonUtil.transformMoney(secGoodsNum.multiply(secReplyGoodPrice)));
        BigDecimal secReplyPrePay = replyInfo.replyPrePay;
        BigDecimal secPercent = new BigDecimal(100);
        // replyPrePay is treated as a percent and applied to the total read back from
        // totalFeeText, so transformMoney's output must parse as a BigDecimal. With prePay 20 and
        // a total of 25, 20 / 100 = 0.2 and 0.2 × 25 gives 5. Division by 100 always terminates,
        // so the divide without a scale cannot throw.
        BigDecimal result = secReplyPrePay.divide(secPercent).multiply(new BigDecimal(totalFeeText.getText().toString()));
        prepaymentFeeText.setText(FaunaCommonUtil.transformMoney(result));
    }
}
