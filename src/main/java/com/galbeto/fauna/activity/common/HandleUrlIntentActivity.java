/*
 * Handles an incoming URL intent the first time the window gains focus. If preferences report a
 * version change, it opens the loading screen and finishes. Otherwise a fauna-b scheme is passed
 * to schemaJump with request code 204, and when a result for that request comes back it opens
 * MainActivity and finishes. Both login callbacks are empty.
 */
package com.galbeto.fauna.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.loading.LoadingActivity;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

public class HandleUrlIntentActivity extends BaseActivity {

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onFirstFocus() {
        final Intent intent = getIntent();
        String scheme = intent.getScheme();
        final Uri uri = intent.getData();
        ULog.d("===== 启动页面scheme:" + scheme);
        // Acts only when the intent has both a non-empty scheme and a data URI; otherwise nothing
        // happens.
        if(!TextUtils.isEmpty(scheme)&& uri!=null){
            // The version check comes first, so a changed version opens the loading screen even
            // for a fauna-b link.
            if(SharedPreferencesManager.getInstance().isVersionChanged()) {
                pushView(LoadingActivity.class, null);
                finish();
            }else{
                if (TextUtils.equals("fauna-b", scheme)) {
                    // 204 is the request code matched in onActivityResult.
                    FaunaCommonUtil.getInstance().schemaJump(this, uri, 204);
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.handle_url_intent_activity;
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 204 leads to the main screen, whether or not the jumped-to
        // screen succeeded.
        if(204 == requestCode){
            pushView(MainActivity.class,null);
            finish();
        }
    }
}
