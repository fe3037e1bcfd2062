/*
 * Screen for asking to raise a credit limit. Tapping the expected-amount field opens a number
 * input window, and the callback registered with CallBackManager in onFirstFocus leads to
 * getInputNumberResult and then initLoginFilter. initLoginFilter posts the amount through
 * InstallmentApi.applyIncreaseAmount. The response fills increaseAmountInfo: when isPass is "Y"
 * the task panel is hidden, otherwise it shows this month's and next month's order amounts and
 * counts. The next-step button opens RaiseMoneyResultActivity with a bundle built from that
 * response, so it does nothing until one request has succeeded. A text watcher trims the amount to
 * two decimals and mirrors it into targetFee.
 */
package com.galbeto.fauna.deprecated;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.RaiseMoneyResultActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.IncreaseAmountInfo;
import com.galbeto.fauna.api.entity.IncreaseAmountParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.CallbackDialogUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;

/**
 * activity 已废弃~
 */
@Deprecated
public class AdjustQuoteActivity extends BaseActivity implements MyCallBack.InputNumberResult {

    @BindView(R.id.now_fee)
    TextView nowFee;
    @BindView(R.id.expect_fee)
    TextView expectFee;
    @BindView(R.id.target_fee)
    TextView targetFee;
    @BindView(R.id.next_month_text)
    TextView nextMonthText;
    @BindView(R.id.current_month_task)
    TextView currentMonthTaskText;
    @BindView(R.id.next_month_task)
    TextView nextMonthTaskText;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.total_fee_1) TextView totalFee1;
    @BindView(R.id.total_fee_2) TextView totalFee2;
    @BindView(R.id.text_info1) TextView textInfo1;
    @BindView(R.id.text_info2) TextView textInfo2;
    @BindView(R.id.container) LinearLayout container;
    @BindView(R.id.tip_container) LinearLayout tipContainer;

    @Extra
    String currentLimit;//当前额度
    /**
     * Null until a successful response with data arrives; each later request overwrites it, and
     * OnClickListener reads its isPass.
     */
    private IncreaseAmountInfo increaseAmountInfo;


    /**
     * 当input 发生改变的时候，调用接口，issPass为Y的话，页面就不显示，
     */
    private void initLoginFilter() {

        // An empty field stops here with a prompt, before any loading state is shown or a request
        // is sent.
        if (TextUtils.isEmpty(expectFee.getText().toString())) {
            showShortSnackbar("请输入调整额度！");
            return;
        }
        // The progress view stays visible until onNext or onError hides it; any previous error
        // view is cleared first.
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        IncreaseAmountParam param = new IncreaseAmountParam();
        // The product id is fixed at 2, and the amount is sent as the raw field text.
        param.productId = 2L;
        param.applyAmount = expectFee.getText().toString();

        Net.subscribe4(Net.createService(InstallmentApi.class, true).applyIncreaseAmount(param),
                new SimpleObserver<Result<IncreaseAmountInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the exception message in the error view, with its
                        // retry button hidden.
                        progressView.setVisibility(View.GONE);
                        loadingErrorBtn.setVisibility(View.GONE);
                        loadingErrorMsgText.setText(e.getMessage());
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Result<IncreaseAmountInfo> result) {

                        // Only a successful result with data updates the screen; both other cases
                        // show the server's errorMsg in a dialog and leave increaseAmountInfo as
                        // it was.
                        if (result.success) {
                            if (result.data != null) {
                                increaseAmountInfo = result.data;
                                // isPass must be exactly "Y" to hide the panel; "N", null or any
                                // other value shows it.
                                if (!TextUtils.isEmpty(increaseAmountInfo.isPass)
                                        && TextUtils.equals("Y", increaseAmountInfo.isPass)) {
                                    container.setVisibility(View.GONE);
                                } else {
                                    container.setVisibility(View.VISIBLE);
                                    // An amount string without a dot gets an empty fraction.
                                    // The integer part goes to the large text and the fraction to
                                    // the suffix: "1200.50" shows "1200" and ".50元以上".
                                    String[] _totalFee1 = increaseAmountInfo
                                            .curMonthOrderAmountStr.split("\\.");
                                    totalFee1.setText(_totalFee1[0]);
                                    textInfo1.setText((_totalFee1.length > 1 ? "." + _totalFee1[1] : "") + "元以上");

                                    String[] _totalFee2 = increaseAmountInfo
                                            .nextMonthOrderAmountStr.split("\\.");
                                    totalFee2.setText(_totalFee2[0]);
                                    textInfo2.setText((_totalFee2.length > 1 ? "." + _totalFee2[1] : "") + "元以上");

                                    // A missing count makes the line INVISIBLE rather than GONE,
                                    // so the line keeps its space in the layout.
                                    if (increaseAmountInfo.curMonthOrderCount == null) {
                                        currentMonthTaskText.setVisibility(View.INVISIBLE);
                                    } else {
                                        currentMonthTaskText.setVisibility(View.VISIBLE);
                                        currentMonthTaskText.setText(getResources()
                                                .getString(R.string.current_month_order_count,
                                                        increaseAmountInfo.curMonthOrderCount));
                                    }
                                    if (increaseAmountInfo.nextMonthOrderCount == null) {
                                        nextMonthTaskText.setVisibility(View.INVISIBLE);
                                    } else {
                                        nextMonthTaskText.setVisibility(View.VISIBLE);
                                        nextMonthTaskText.setText(getResources()
                                                .getString(R.string.current_month_order_count,
                                                        increaseAmountInfo.nextMonthOrderCount));
                                    }
                                }
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        // Runs for every outcome of onNext, so the spinner never stays up after a
                        // response.
                        progressView.setVisibility(View.GONE);
                    }
                });

    }

    @OnClick({R.id.expect_fee, R.id.loading_error_btn, R.id.next_step_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.next_step_btn:
                // Without a response there is no isPass to pass on, so the tap is ignored.
                if (increaseAmountInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // "Y" sends only isPass, and "N" also sends the entered amount as fee; any other
                // isPass opens the result screen with an empty bundle. The request code is 0.
                if (!TextUtils.isEmpty(increaseAmountInfo.isPass)
                        && TextUtils.equals("Y", increaseAmountInfo.isPass)) {
                    bundle.putString("isPass","Y");
                }else if(TextUtils.equals("N",increaseAmountInfo.isPass)){
                    bundle.putString("fee",expectFee.getText().toString());
                    bundle.putString("isPass","N");
                }
                pushActivityForResult(RaiseMoneyResultActivity.class, bundle, 0);
                break;
            case R.id.expect_fee:
                CallbackDialogUtil.getIns().inputNumberWindow(this
                        , "请输入调整额度", "钱袋提额"
                        , expectFee, 10000);
                break;
        }

    }

    @Override
    public void getInputNumberResult(String result, String markName) {
        // Both arguments are ignored; initLoginFilter reads the amount back from expectFee.
        hiddenKeyboard();
        initLoginFilter();
    }

    @Override
    protected void onLoginSuccess() {
        // After a login completes, this screen is closed rather than reloaded.
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adjust_quote_activity_layout;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // currentLimit is formatted into the now_fee string resource.
        nowFee.setText(getResources().getString(R.string.now_fee, currentLimit));
        expectFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * 判断小数点后一位数字的最大个数
             */
            @Override
            public void afterTextChanged(Editable s) {

                // Any edit enables the button, even one that empties the field; the click handler
                // still requires a response first.
                nextStepBtn.setEnabled(true);
                String o = s.toString();
                int posDot = o.indexOf(".");

                // With no dot, or with a dot as the first character, the text is mirrored as it
                // is.
                if (posDot <= 0) {
                    targetFee.setText(s.toString());
                    return;
                }
                //小数点后两位
                if (o.length() - posDot - 1 > 2) {
                    // Removes the third decimal digit. Changing the Editable inside
                    // afterTextChanged runs the watcher again, so a longer fraction shrinks by one
                    // digit per pass: "1.23456" becomes "1.2356", then "1.236", then "1.23", which
                    // is the value finally copied to targetFee.
                    s.delete(posDot + 3, posDot + 4);
                }
                targetFee.setText(s.toString());
            }
        });
        // Registers this activity as the receiver of input-window results, which
        // getInputNumberResult relies on.
        CallBackManager.getIns().setInputNumberResult(AdjustQuoteActivity.this);
    }
}
