/*
 * Shows the result of a credit-limit raise request. The title and message are chosen from the
 * isPass extra, and the message can include the fee extra. The single consume_now button calls
 * removeMainActivity. Both values are read in onFirstFocus, so they must be set before the screen
 * first gains focus.
 */
package com.galbeto.fauna.activity.resultUi;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;

public class RaiseMoneyResultActivity extends BaseActivity {


    @BindView(R.id.tip_text)
    TextView tipText;


    @BindView(R.id.consume_now)
    TextView consumeNow;


    @Extra
    String fee;

    @Extra
    String isPass;

    @OnClick({R.id.consume_now})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.consume_now:
                removeMainActivity();
                break;
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        // With isPass "Y", the message includes fee; for example, fee "5000" gives a line saying
        // the limit is now 5000 yuan. With "N", a fixed application-received message is shown. Any
        // other value, including null (TextUtils.equals treats null as unequal to a non-null
        // string), leaves the layout's title and text unchanged.
        if (TextUtils.equals("Y", isPass)) {
            titleBar.setTitle("提额成功");
            tipText.setText("您的额度已经提升至"+fee+"元\n快去消费吧！");
        } else if (TextUtils.equals("N", isPass)) {
            titleBar.setTitle("申请成功");
            tipText.setText("我们已经收到您的提额申请，\n在满足要求后我们会自动帮您\n提升至您需要的额度！");
        }
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onLoginSuccess() {
        // A successful login only pops this screen and does not redisplay the result.
        popView();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.raise_money_result_activity;
    }
}
