/*
 * Shows the amount due on an installment plan and offers payment options that depend on the
 * caller. Callers passing pageFrom "InstallmentRecordActivity" get wallet and UnionPay rows, and
 * all others get an Alipay row. onFirstFocus reads the InstallmentRepayParam extra, registers a
 * local receiver for Alipay results, builds the rows and fills in the amount. The wallet and
 * UnionPay rows set a payType on the shared repayParam and hand it to the next screen. The Alipay
 * row starts payment here and waits for a broadcast, which alipayResultReceiver turns into the
 * completion page until onDestroy unregisters it.
 */
package com.galbeto.fauna.activity.installment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletPayActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.InstallmentRepayParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.alipay.AlipayHelper;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class InstallmentRepayActivity extends BaseActivity {

    private static final int REQUEST_PAY = 1;

    @BindView(R.id.order_amount_total_integer)
    TextView orderAmountInteger;
    @BindView(R.id.order_amount_total_decimal)
    TextView orderAmountDecimal;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.payment_layout)
    LinearLayout paymentLayout;
    @Extra
    String titleText;
    @Extra
    String flag;
    @Extra
    String pageFrom;    //哪个页面进入这里

    private InstallmentRepayParam repayParam;
    private boolean walletEnabled = SharedPreferencesManager.getInstance().isWalletEnabled();
    private String pendingParam;
    private String alipayParam;

    //支付结果接收
    private BroadcastReceiver alipayResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            // The outcome arrives as the string extra "alipayResult", and a missing or empty value
            // is ignored, so a broadcast on this action without a payload does nothing.
            String result = intent.getStringExtra("alipayResult");
            // 携带数据时才进行处理
            if (TextUtils.isEmpty(result))
                return;
            // "0" opens the page as repaid, "1" as still processing and "2" as failed. Any other
            // code matches no case, so the screen stays as it is.
            switch (result){
                case "0":
                    showResultPage("还款成功");
                    break;
                case "1":
                    showResultPage("订单正在处理中");
                    break;
                case "2":
                    showResultPage("还款失败");
                    break;
            }
        }
    };

    //展示结果页
    private void showResultPage(String str) {
        // Sends the cart broadcast before opening the result page. The result page gets this
        // screen's own titleText extra as its pageFrom, isBuyer set to true, and request code 0.
        sendCartBroadcast();
        Bundle bundle = new Bundle();
        bundle.putString("titleText", str);
        bundle.putBoolean("isBuyer", true);
        bundle.putString("pageFrom", titleText);
        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
    }

    //隐藏加载进度
    private void initLoginFilter() {
        // Each view is hidden only if it is currently visible; views already gone or invisible are
        // left alone.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
    }

    //发起支付宝支付
    private void registerLoginReceiver() {
        // Payment starts only when BuildInfo.RELEASE is set, and otherwise a tap on the Alipay row
        // does nothing. The payment string comes from the launching intent's "alipayParam" extra,
        // not from repayParam, and the result comes back later through alipayResultReceiver.
        if (BuildInfo.RELEASE) {
            alipayParam = getIntent().getStringExtra("alipayParam");
            AlipayHelper.Companion.getInstance().payOnThread(alipayParam, this);
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choice_of_payment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.installment_repay_activity;
    }

    @Override
    protected void onFirstFocus() {
        this.isMainStack = true;
        // The launching intent must carry this extra, because both click handlers and the amount
        // split below dereference it.
        repayParam = (InstallmentRepayParam)getIntent().getSerializableExtra("param");
        View alipay = null,card = null,money = null;

        IntentFilter alipayResultFilter = new IntentFilter();
        alipayResultFilter.addAction(AlipayHelper.Companion.getInstance().getResultAction());
        // Pairs with unregisterLocalReceiver in onDestroy. The action comes from AlipayHelper's
        // getResultAction, so the filter uses the same action the helper reports for results.
        registerLocalReceiver(alipayResultReceiver, alipayResultFilter);

        // This is an exact, case-sensitive match, and a null pageFrom does not match, so it falls
        // through to the Alipay branch.
        if (TextUtils.equals("InstallmentRecordActivity",pageFrom)) {
            card = View.inflate(context, R.layout.prepare_pay_item_layout, null);
            LinearLayout mLayout = card.findViewById(R.id.payment_item_layout);
            ImageView mIcon = card.findViewById(R.id.payment_item_icon);
            TextView mTextView = card.findViewById(R.id.payment_item_text);
            ImageView ico_no_click = card.findViewById(R.id.ico_can_click);

            mLayout.setEnabled(true);
            ico_no_click.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.ico_qianbao);
            mTextView.setText("我的钱包");
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a transaction password, the user goes to ConfirmContractActivity
                    // first and repayParam is not touched. A later tap, once a password is set,
                    // reaches the wallet payment page.
                    if(!FaunaCommonUtil.isFastDoubleClick()){
                        //没设置过交易密码，跳转设置界面
                        if(!SharedPreferencesManager.getInstance().getIsHasSetPayPwd()){
                            Bundle bundle = new Bundle();
                            bundle.putString("pageFrom", "Wallet");
                            bundle.putBoolean("needToJumpDetailPage",false);
                            pushActivityForResult(ConfirmContractActivity.class, bundle,0);
                        }else {         //跳到钱包支付页
                            // Both rows share repayParam, so each click sets payType just before
                            // passing the object on, and the next screen sees the value from the
                            // row tapped last.
                            repayParam.payType = "depositPay";
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("installmentRepayParam",repayParam);
                            pushView(WalletPayActivity.class,bundle);
                        }
                    }
                }
            });

            money = View.inflate(context, R.layout.prepare_pay_item_layout, null);
            LinearLayout layout = money.findViewById(R.id.payment_item_layout);
            ImageView imageView = money.findViewById(R.id.payment_item_icon);
            TextView textView = money.findViewById(R.id.payment_item_text);

            imageView.setImageResource(R.drawable.ico_yinlian);
            textView.setText("银联支付");
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!FaunaCommonUtil.isFastDoubleClick()){
                        Bundle param = new Bundle();
                        // Passes the caller's pageFrom through, so OrderOnlinePayActivity gets
                        // both the origin and repayParam with payType "yeepay".
                        param.putString("pageFrom",pageFrom);
                        repayParam.payType = "yeepay";
                        param.putSerializable("param", repayParam);
                        pushView(OrderOnlinePayActivity.class,param);
                    }
                }
            });
        } else {
            alipay = View.inflate(context, R.layout.prepare_pay_item_layout, null);

            LinearLayout mLayout = alipay.findViewById(R.id.payment_item_layout);
            ImageView mIcon = alipay.findViewById(R.id.payment_item_icon);
            TextView mTextView = alipay.findViewById(R.id.payment_item_text);

            mIcon.setImageResource(R.drawable.ico_zhifubao);
            mTextView.setText("支付宝");

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!FaunaCommonUtil.isFastDoubleClick()){
                        // Starts Alipay payment through registerLoginReceiver, guarded against
                        // rapid repeat taps.
                        registerLoginReceiver();
                    }
                }
            });
        }
        // Rows are attached only after the branch, so the layout holds either the wallet and
        // UnionPay rows or the single Alipay row, never both.
        if (TextUtils.equals("InstallmentRecordActivity",pageFrom) && card != null && money != null){
            paymentLayout.addView(card);
            paymentLayout.addView(money);
        }
        else if (alipay != null){
            paymentLayout.addView(alipay);
        }

        // Expects planRepayAmount to contain a decimal point. For example, "128.50" splits into
        // "128" and "50", which are shown as "128" and ".50".
        String[] temp = repayParam.planRepayAmount.split("\\.");
        orderAmountInteger.setText(temp[0]);
        orderAmountDecimal.setText("."+temp[1]);

    }

    @OnClick(R.id.back)
    void OnClickListener(View view) {
        // Only the back id is bound to this handler, so the default case never does anything.
        switch (view.getId()) {
            case R.id.back:     //返回
                popView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
        // A cancelled login closes the screen, while a successful one needs no extra work here.
        popView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onFirstFocus, so later Alipay results no longer reach
        // showResultPage.
        unregisterLocalReceiver(alipayResultReceiver);
    }

}
