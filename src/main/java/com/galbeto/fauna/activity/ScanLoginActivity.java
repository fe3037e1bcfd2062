/*
 * Shows a confirm screen for a scanned QR login link. Cancel and close simply close the screen,
 * while confirm checks that the URL passed in as an extra contains the app's QR-login address and
 * then requests it. The response's code field decides the outcome: the user is either sent to log
 * in again, with cookies, user info, login state and cache cleared, or the screen closes. The back
 * key also closes the screen.
 */
package com.galbeto.fauna.activity;

import android.view.KeyEvent;
import android.view.View;

import com.galbeto.fauna.annotation.Extra;
import butterknife.OnClick;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.io.IOException;

public class ScanLoginActivity extends BaseActivity {
    /**
     * Scanned URL to act on. It may be null, and checkScanLogin handles a null URL the same way as
     * one from a foreign address.
     */
    @Extra
    String webUrl;

    @Override
    protected int getLayoutId() {
        return 2130903218;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvents() {

    }

    /**
     * Guards first: a null URL, or one that does not contain the QR-login address, shows a message
     * and closes without making any request. Otherwise the URL is requested as is, and a failed
     * request just logs and closes.
     */
    private void checkScanLogin() {
        ULog.d("webUr=====：" + webUrl);
        if (webUrl == null || !webUrl.contains(FaunaCommonUtil.getQrcodeLoginUrl())) {
            AppUtil.showShortMessage(context,getResources().getString(2131099755));
            closeActivity();
            return;
        }
        Net.request(webUrl, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ULog.d("扫码登陆失败：IOException" + e.toString());
                closeActivity();
            }

            @Override
            public void onResponse(Response response) throws IOException {

                // The body is read once into a string. A code of -1302, logged as not logged in,
                // opens LoginActivity and wipes the stored session. Any other value counts as
                // success and closes the screen.
                String strResult = response.body().string();
                ULog.d("扫码登陆成功 webUr=====：" + webUrl);
                if (webUrl.contains(FaunaCommonUtil.getQrcodeLoginUrl())) {
                    ULog.d("扫码成功strResult=====" + strResult);
                    String code = AppUtil.getJsonStringValue(AppUtil.getJSONObject(strResult), "code");
                    if ("-1302".equals(code)) {
                        ULog.d("未登陆=====");
                        LoginActivity.launch();
                        Net.clearCookies();
                        FaunaApplication.clearUserInfo();
                        FaunaApplication.clearLoginState();
                        FaunaApplication.clearCache();
                    } else {
                        ULog.d("登陆成功=====");
                        closeActivity();
                    }
                } else {
                    AppUtil.showShortMessage(context,getResources().getString(2131099755));
                    closeActivity();
                }
            }
        });
    }

    /**
     * One handler for all three buttons, dispatched by id. Cancel and close both just close the
     * screen; only confirm triggers the network request.
     */
    @OnClick({R.id.qrcode_cancel_text, R.id.qrcode_confirm_text, R.id.close_img})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.qrcode_cancel_text:
                closeActivity();
                break;
            case R.id.qrcode_confirm_text:
                checkScanLogin();
                break;
            case R.id.close_img:
                closeActivity();
                break;
        }
    }

    /**
     * Back closes the screen but still falls through to the default key handling, whose return
     * value is passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
