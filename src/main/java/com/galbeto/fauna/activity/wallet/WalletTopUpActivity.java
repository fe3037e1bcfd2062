/*
 * Collects a top-up amount and hands it to the online payment page. A text watcher keeps at most
 * two digits after the decimal point. The next button rejects empty or zero amounts before opening
 * payment with the amount as totalFee.
 */
package com.galbeto.fauna.activity.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.base.BaseActivity;

import java.math.BigDecimal;

/**
 *  @描述     账户充值
 */

public class WalletTopUpActivity extends BaseActivity {

    @BindView(R.id.input_money_text)
    /**账户充值金额*/
    EditText inputMoneyText;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_top_up_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.account_recharge);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        inputMoneyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 小数点后最多保留两位
                String premoney = editable.toString();
                // Text with no decimal point is left alone, whatever its length.
                int point = premoney.indexOf(".");
                if (point < 0) {
                    return;
                }
                // Counts the digits after the point. For "12.345", point is 2 and 6-2-1 = 3, so
                // index 5 is deleted, giving "12.34". A longer paste loses one digit per pass,
                // because the deletion triggers afterTextChanged again, until two remain.
                if (premoney.length() - point - 1 > 2) {
                    editable.delete(point + 3, point + 4);
                }
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @OnClick({R.id.next_step_btn})
    void OnClickListener(View view){
        if (view.getId() == R.id.next_step_btn) {//跳转支付
            String amount = String.valueOf(inputMoneyText.getText().toString());
            // A leading point gets a zero in front, so ".5" becomes "0.5" before it is parsed.
            if (amount.startsWith(".")) {
                amount = "0".concat(amount);
            }
            if (TextUtils.isEmpty(amount)) {
                showShortSnackbar("请输入充值金额");
            } else if (new BigDecimal(amount).compareTo(new BigDecimal(0)) == 0) {
                showShortSnackbar("充值金额需大于0");
            } else {//跳到线上支付
                startOnlinePay(amount);
            }
        }
    }

    /**跳到线上支付*/
    private void startOnlinePay(String amount) {
        // Passes the amount as totalFee with useNewCardPay false, and pageFrom naming this page,
        // using request code 0.
        Bundle bundle = new Bundle();
        bundle.putBoolean("useNewCardPay", false);
        bundle.putString("totalFee", amount);
        bundle.putString("pageFrom", "WalletTopUpActivity");
        pushActivityForResult(OrderOnlinePayActivity.class, bundle, 0);
    }
}
