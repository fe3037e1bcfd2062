/*
 * Shows a tip message passed in as an extra and offers two actions. The left text and the title
 * bar's left control behave the same way: a logged-in user is sent to a web page built from the
 * service address plus "fauna/vip/index", and a logged-out user is sent to the login screen.
 * Either way the page then calls popView. The right text only calls popView, and both login
 * callbacks do nothing.
 */
package com.galbeto.fauna.activity.resultUi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;

/**
 *  - 判断店铺是否超出限制 结果页面
 **/
public class CheckStoreLimitResultActivity extends BaseActivity {

    @BindView(R.id.left_text) TextView leftText;
    @BindView(R.id.right_text) TextView rightText;
    @BindView(R.id.tip_msg_text) TextView tipMsgText;

    @Extra String tipMsg;

    @OnClick({R.id.left_text, R.id.right_text})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.left_text:
                // Login state is read at click time, not when the page opened, so the destination
                // follows the current session; the web page gets its address under the "webUrl"
                // key.
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress() + "fauna/vip/index");
                    pushView(WebPageActivity.class, bundle);
                } else {
                    pushView(LoginActivity.class, null);
                }
                popView();
                break;
            case R.id.right_text:
                popView();
                break;
        }
    }

    @Override protected String getPageName() {
        return "提示";
    }

    @Override protected void onLoginSuccess() {

    }

    @Override protected void onLoginCancelled() {

    }

    @Override protected int getLayoutId() {
        return R.layout.check_store_limit_result_activity;
    }

    @Override protected void onFirstFocus() {
        tipMsgText.setText(tipMsg);
        // Duplicates the left-text branch for the title bar's left control, so any change to one
        // must be copied to the other to keep both entry points consistent.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress() + "fauna/vip/index");
                    pushView(WebPageActivity.class, bundle);
                } else {
                    pushView(LoginActivity.class, null);
                }
                popView();
            }
        });

    }
}
