/*
 * Shows the signed-in account's mobile phone number, read from the user cached by
 * SharedPreferencesManager, under the login-account page title.
 */
package com.galbeto.fauna.activity.user;

import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;

/**
 * 账户设置
 */

public class SettingAccountInfoActivity extends BaseActivity {
    @BindView(R.id.info_text)
    TextView infoText;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_account_info_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.login_account);
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onFirstFocus() {
        UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
        // With no cached user, the text view keeps whatever text the layout gives it.
        if (userInfo != null) {
            infoText.setText(userInfo.getMobilePhone());
        }
    }
}
