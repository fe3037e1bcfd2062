/*
 * Password reset entry page. It shows a captcha image fetched from the server, checks the phone,
 * new password and captcha input, and asks the server to send an SMS code. It then opens
 * MessageCodeVerifyActivity for result with request code 4. registerLoginReceiver loads the
 * captcha, and initLoginFilter hides the shared progress overlay; each request shows the overlay
 * first and hides it in its callbacks. Result codes from the child decide the next step: 4 loads a
 * fresh captcha, and 3 makes this page finish with 6 for its own caller.
 */
package com.galbeto.fauna.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.R;
import com.easemob.easeui.utils.StatusBarCompat;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.MsgUtil;

public class FindPasswordActivity extends BaseActivity {

    @BindView(com.galbeto.fauna.R.id.user_password_text)
    TextView userPasswordText;
    @BindView(com.galbeto.fauna.R.id.user_mobile_text)
    TextView userMobileText;
    @BindView(com.galbeto.fauna.R.id.verify_code_text)
    TextView verifyCodeText;
    @BindView(com.galbeto.fauna.R.id.verify_code_image)
    ImageView verifyCodeImage;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;

    @Override
    protected int getLayoutId() {
        return com.galbeto.fauna.R.layout.find_password_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(com.galbeto.fauna.R.string.reset_password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4 reloads the captcha image. Result 3 is the code CompletePasswordActivity sets
        // on success; it is turned into 6, which LoginActivity also closes on.
        if (4 == resultCode){
            registerLoginReceiver();
        }else if (3 == resultCode){
            setResult(6);
            finish();
        }
    }

    /**
     * progress is listed here so the overlay reacts to taps. Its id falls to the default branch,
     * where it does nothing.
     */
    @OnClick({com.galbeto.fauna.R.id.next_step_btn, com.galbeto.fauna.R.id.verify_code_image, R.id.progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case com.galbeto.fauna.R.id.next_step_btn:
                // A click that isFastDoubleClick reports as too close to the previous one is
                // dropped.
                if(FaunaCommonUtil.isFastDoubleClick())return;
                submitResetForm();
                break;
            case com.galbeto.fauna.R.id.verify_code_image:
                if(FaunaCommonUtil.isFastDoubleClick())return;
                registerLoginReceiver();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: phone, empty password, password length, captcha. The first failure
     * shows its snackbar and returns without sending a request.
     */
    private void submitResetForm() {
        String mobilephone = userMobileText.getText().toString();
        if (TextUtils.isEmpty(mobilephone)) {
            showShortSnackbar("请输入手机号");
            return;
        }
        String password = userPasswordText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showShortSnackbar("请输入新密码");
            return;
        }
        // The test is length < 6, so a 6-character password passes and a 5-character one is
        // rejected.
        if (userPasswordText.getText().toString().length()<6){
            showShortSnackbar("为了保证账户安全, 请设置密码大于6位");
            return;
        }
        String verifyCode = verifyCodeText.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showShortSnackbar("请输入验证码");
            return;
        }
        resetPassword(mobilephone, password, verifyCode);
    }

    /**
     * Loads the captcha image: the reply's data is read as a Base64 string, decoded to bytes, and
     * then turned into a bitmap.
     */
    private void registerLoginReceiver() {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.request(Net.getApi(UserApi.class, true).getVerifyCodeAlt(), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                MsgUtil.netErrorDialog(context, getResources().getString(com.galbeto.fauna.R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                initLoginFilter();
                if (result.success) {
                    byte[] encode = Base64Util.decodeBASE64(result.data.toString());
                    Bitmap bitmap = AppUtil.Bytes2Bimap(encode);
                    // If Bytes2Bimap returns null, the previous image stays and no message is
                    // shown.
                    if (bitmap!=null){
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        verifyCodeImage.setImageDrawable(drawable);
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }

    /**
     * Hides the overlay only if it exists and is visible, so calling it again after it is hidden
     * changes nothing.
     */
    private void initLoginFilter() {
        if (mProgressBar!=null && mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFirstFocus() {
        titleBar.setBackgroundColor(getResources().getColor(com.galbeto.fauna.R.color.red_7_login));
        titleBar.setTitleTextColor(getResources().getColor(com.galbeto.fauna.R.color.white_color));
        StatusBarCompat.compat(this, getResources().getColor(com.galbeto.fauna.R.color.red_7_login));
        registerLoginReceiver();
    }

    private void resetPassword(String mobilephone, String password, String verifyCode) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The third request argument is the MD5 of the phone number joined to a fixed suffix.
        String md5Str = Md5Utils.getMD5Str(mobilephone + "SIGN_SALT_PLACEHOLDER");
        // This request sends the phone number and captcha text. The new password is not sent here;
        // it is passed on to the next page.
        Net.request(Net.getApi(UserApi.class, true).sendMessageVerifyCode(mobilephone, verifyCode, md5Str), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                MsgUtil.netErrorDialog(context, getResources().getString(com.galbeto.fauna.R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    showShortSnackbar("短信验证码发送成功");
                    // On success, result.data is cast to String and passed on as voiceTip, so it
                    // must be a String or the cast throws.
                    openMessageCodeVerify(mobilephone, password, verifyCode, (String) result.data);
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                // Unlike in onError, the overlay is hidden after the dialog is shown or the page
                // is opened, on both branches.
                initLoginFilter();
            }
        });
    }

    /**
     * Packs everything the verification page needs into a Bundle, with pageFrom marking this flow.
     * The page starts with request code 4, while onActivityResult acts on the result code it gets
     * back.
     */
    private void openMessageCodeVerify(String mobilephone, String password, String verifyCode, String voiceTip) {
        Bundle bundle = new Bundle();
        bundle.putString("mobilephone", mobilephone);
        bundle.putString("password", password);
        bundle.putString("verifyCode", verifyCode);
        bundle.putString("voiceTip", voiceTip);
        bundle.putString("pageFrom", "page_from_findPassword");
        pushActivityForResult(MessageCodeVerifyActivity.class, bundle, 4);
    }

    /**
     * Both login callbacks are overridden as no-ops on this page.
     */
    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

}
