/*
 * Shows the page the user sees after a store application is submitted. Its two exits lead back to
 * the main screen or to a support call. Leaving by the title bar, by the back key or by the back
 * button each sends a "main" broadcast with which set to "mainFragment" and then calls
 * removeMainActivity. The phone link first reads the service number from online config and then
 * starts a call with it.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class StoreApplySuccessActivity extends BaseActivity {
    /**
     * Handles both bound views: the back-to-main button and the phone number text.
     */
    @OnClick({R.id.back_to_main, R.id.phone_num_text})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_to_main:
                Intent intent = new Intent();
                intent.setAction("main");
                intent.putExtra("which", "mainFragment");
                sendBroadcast(intent);
                removeMainActivity();

                break;
            case R.id.phone_num_text:
                // Must run before the call so that servicePhone is filled in. It reads the config
                // again on each tap.
                initLoginFilter();
                FaunaCommonUtil.call(this,servicePhone);


                break;
        }
    }

    /**
     * Stays null until the phone text is first tapped.
     */
    private String servicePhone;

    // reads the service phone from online config, with a fallback number
    private void initLoginFilter() {
        OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
        servicePhone = onlineConfigAgent.getConfigParams(this, "Sqmall_service_phone");
        // An empty value or the string "0" from online config falls back to the built-in number.
        if (TextUtils.isEmpty(servicePhone) || TextUtils.equals("0",servicePhone)) {
            servicePhone = "4000000000";
        }
    }


    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Makes the title-bar back arrow take the same return-to-main path as the button.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("main");
                intent.putExtra("which", "mainFragment");
                sendBroadcast(intent);
                removeMainActivity();

            }
        });
    }

    @Override
    protected void onLoginCancelled() {
        popView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_apply_success_activity_layout;
    }

    @Override
    protected void onLoginSuccess() {
        popView();

    }

    @Override
    protected String getPageName() {
        // Reports a fixed page name, since this screen has no dynamic title.
        return "submit_success";
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction("main");
        intent.putExtra("which", "mainFragment");
        sendBroadcast(intent);
        removeMainActivity();
        // The broadcast and the removal happen before the default back handling finishes this
        // activity.
        super.onBackPressed();


    }
}
