/*
 * Final registration step: takes a password and registers the account using the phone number and
 * verification code held in the @Extra fields. On success it stores the returned user, opens the
 * success page, broadcasts a login action and closes with result 3. The button click and the
 * keyboard enter action both call register(code), so both share the same check and request. A
 * RESULT_OK coming back from a child page is passed up unchanged, and this page finishes.
 */
package com.galbeto.fauna.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.RegisterSuccessActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegisterParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.CallbackManager;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.FaunaEditText;

public class CompletePasswordActivity extends BaseActivity {

    @Extra
    String mobilePhone;
    @Extra
    String code;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;
    @BindView(R.id.pass_word_text)
    FaunaEditText passwordText;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progress;

    @Override
    protected String getPageName() {
        return formatString(R.string.please_complete_password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.complete_password_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child page that finishes with RESULT_OK closes this page too and forwards RESULT_OK to
        // whoever started it. Other result codes leave the page open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed on this page
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.next_step_btn})
    void OnClickListener(View view) {
        // Only next_step_btn is bound to this handler, so any other id added to @OnClick later
        // would be ignored here rather than start a registration.
        if (view.getId() == R.id.next_step_btn) {
            register(code);
        }
    }

    /**
     * Shows the progress overlay and sends the registration. The overlay is hidden again in both
     * onNext and onError.
     */
    private void register(String messageVerifyCode) {
        String password = passwordText.getText().toString();
        // An empty password stops here with a snackbar and sends no request. This page checks no
        // minimum length.
        if (TextUtils.isEmpty(password)) {
            showShortSnackbar("请输入密码！");
            return;
        }

        progress.setVisibility(View.VISIBLE);
        RegisterParam param = new RegisterParam();
        param.mobilephone = mobilePhone;
        // The request carries the digest from Md5Utils, not the typed password.
        param.md5Password = Md5Utils.getMD5Str(password);
        param.messageVerifyCode = messageVerifyCode;
        Net.request(Net.getApi(UserApi.class, true).registerUser(param), new SimpleObserver<Result<UserInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progress.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<UserInfo> result) {
                progress.setVisibility(View.GONE);
                // A reply can arrive without a network error and still report failure. In that
                // case the server's errorMsg is shown and the page stays open so the user can
                // retry.
                if (result.success) {
                    showShortSnackbar(getResources().getString(R.string.register_success_string));
                    UserInfo userInfo = result.data;
                    SharedPreferencesManager.getInstance().saveCurrentUser(userInfo);
                    Bundle bundle = new Bundle();
                    // The buyer type of the returned user is passed to the success page under the
                    // key userType.
                    bundle.putString("userType", userInfo.getBuyerType());
                    pushView(RegisterSuccessActivity.class, bundle);
                    initLoginFilter();
                    // Result code 3 marks a finished registration. FindPasswordActivity and
                    // LoginActivity both close when they receive it.
                    setResult(3);
                    hiddenKeyboard();
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }

    /**
     * Sends a broadcast that has only the action login_success_receiver_action and no extras.
     */
    private void initLoginFilter() {
        Intent intent = new Intent();
        intent.setAction("login_success_receiver_action");
        sendBroadcast(intent);
    }

    @Override
    protected void onFirstFocus() {
        toolBar.setBackgroundColor(getResources().getColor(R.color.red_7_login));
        toolBar.setTitleTextColor(getResources().getColor(R.color.white_color));
        passwordText.setEnterType(255);
        // The keyboard enter action hides the keyboard and then runs the same register path as the
        // button.
        passwordText.setOnEnterListener(new CallbackManager.OnEditorActionListener() {
            @Override
            public void onEditorActionListener() {
                hiddenKeyboard();
                register(code);
            }
        });
    }
    /**
     * Both login callbacks are overridden as no-ops, so a login success or cancellation does
     * nothing on this page.
     */
    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

}
