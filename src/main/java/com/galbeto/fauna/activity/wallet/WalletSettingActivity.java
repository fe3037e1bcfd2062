/*
 * Shows the wallet settings page, whose only action opens the bank card list. It remembers whether
 * any child page returned RESULT_OK. Leaving by the title bar or the back key passes RESULT_OK
 * back to the caller in that case.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity;

/**
 *  @描述     钱包设置
 */

public class WalletSettingActivity extends BaseActivity {

    /**
     * R here is com.easemob.chat.R, so app resources need the full com.galbeto.fauna.R prefix.
     */
    @BindView(R.id.progress)
    /**
     *当前界面遮罩
     */
    LinearLayout progress;

    @Override
    protected int getLayoutId() {
        return com.galbeto.fauna.R.layout.wallet_setting_activity;
    }

    /**
     *  银行卡管理
     */
    @OnClick({com.galbeto.fauna.R.id.card_manager_container})
    void OnClickListener(View view){
        // Opens the bank list with item clicks turned off and isToWithdraw "N", using request code
        // 0.
        if (view.getId() == com.galbeto.fauna.R.id.card_manager_container) {//银行卡管理
            Bundle bundle = new Bundle();
            bundle.putBoolean("itemCanClick", false);
            bundle.putString("isToWithdraw", "N");
            pushActivityForResult(BankListActivity.class, bundle, 0);
        }
    }

    @Override
    protected String getPageName() {
        return "钱包设置";
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // The title bar's back control goes through initLoginFilter, so it reports the same result
        // as the back key.
        titleBar.setLeftLayoutClickListener(v -> initLoginFilter());
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * 有页面返回 RESULT_OK 时置为 true，退出时回传 RESULT_OK
     */
    private boolean resultOk = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once set, the flag stays true for the life of the page, even if a later child returns
        // something else.
        if (resultCode == RESULT_OK) {
            resultOk = true;
        }
    }

    /**
     * 返回上一页，resultOk 时回传 RESULT_OK
     */
    private void initLoginFilter() {
        // setResult must come before popView, or the caller would not receive RESULT_OK.
        if (resultOk)
            setResult(RESULT_OK);
        popView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is routed through initLoginFilter. The method returns false for every key,
        // including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initLoginFilter();
        }
        return false;
    }
}
