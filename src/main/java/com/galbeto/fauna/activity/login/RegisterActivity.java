/*
 * Runs sign-up in three chained steps, all sharing one progress overlay. The overlay is shown
 * before each request, and initLoginFilter hides it on success and on error. On first focus the
 * activity fetches an image captcha, and tapping the image fetches a new one. The register button
 * checks the inputs, sends the mobile number, the MD5 of the password and the captcha to
 * preRegister, and on success requests an SMS code. When that succeeds it opens
 * MessageCodeVerifyActivity for a result. A result of 4 reloads the captcha, and a result of 3
 * closes this screen with result 5.
 */
package com.galbeto.fauna.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.easeui.utils.StatusBarCompat;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegisterParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.MsgUtil;

public class RegisterActivity extends BaseActivity {
    /**
     * Holds the activity itself, because inside the anonymous observers below "this" refers to the
     * observer.
     */
    private final Context mContext = this;

    @BindView(R.id.user_password_text)
    TextView userPasswordText;
    @BindView(R.id.user_mobile_text)
    TextView userMobileText;
    @BindView(R.id.verify_code_text)
    EditText verifyCodeText;
    @BindView(R.id.verify_code_image)
    ImageView verifyCodeImage;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    /**
     * Toggled by taps on privacy_check; submitRegister refuses to send anything while it is false,
     * and it starts false for every new instance.
     */
    private boolean privacyChecked = false;
    @BindView(R.id.privacy_check)
    ImageView privacyCheck;

    /**
     * 隐藏加载进度
     */
    private void initLoginFilter() {
        // The null check lets a late network callback run after the binding has cleared the field.
        if (mProgressBar != null) {

            if (mProgressBar.getVisibility() == View.VISIBLE)
                mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 获取图形验证码
     */
    private void registerLoginReceiver() {
        // Shown before the request; both onError and onNext hide it again through initLoginFilter.
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe4(Net.createService(UserApi.class, true).getVerifyCodeAlt(), new SimpleObserver<Result>(this){

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                MsgUtil.netErrorDialog(mContext, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                initLoginFilter();
                if (result.success) {
                    // result.data is taken as Base64 text of the image bytes; if decoding yields
                    // no bitmap, the previous captcha image stays on screen.
                    Bitmap bitmap = AppUtil.Bytes2Bimap(Base64Util.decodeBASE64(result.data.toString()));
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        verifyCodeImage.setImageDrawable(drawable);
                    }
                } else {
                    MsgUtil.netErrorDialog(mContext, result.errorMsg);
                }
            }
        });

    }

    private void submitRegister() {

        // The checks run in a fixed order: consent, mobile, empty password, password length,
        // captcha. The first that fails shows a snackbar and returns before any request is made.
        if (!privacyChecked) {
            showShortSnackbar("您尚未同意服务协议与隐私协议");
            return;
        }

        final String mobile = userMobileText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showShortSnackbar("请输入手机号");
            return;
        }

        final String password = userPasswordText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showShortSnackbar("请输入密码");
            return;
        }

        // Rejects passwords shorter than six characters: "abc12" (5) is refused, "abc123" (6)
        // passes.
        if (userPasswordText.getText().toString().length() < 6) {
            showShortSnackbar("为了保证账户安全, 请设置密码大于6位");
            return;
        }

        final String verifyCode = verifyCodeText.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showShortSnackbar("请输入验证码");
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        RegisterParam record = new RegisterParam();
        record.mobilephone = mobile;
        // Only the MD5 of the password goes to preRegister; the plain password stays captured for
        // sendMessageCode and the next screen.
        record.md5Password = Md5Utils.getMD5Str(password);
        record.verifyCode = verifyCode;

        Net.subscribe4(Net.createService(UserApi.class, true).preRegister(record), new SimpleObserver<Result>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                MsgUtil.netErrorDialog(mContext, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                initLoginFilter();
                if (result.success) {
                    // preRegister success is the only way into sendMessageCode, reusing the same
                    // captured mobile, password and captcha.
                    sendMessageCode(mobile, password, verifyCode);
                } else {
                    MsgUtil.netErrorDialog(mContext, result.errorMsg);
                }
            }
        });
    }

    /**
     * The progress overlay is listed so it takes a click listener; its taps fall to the default
     * branch and do nothing, which keeps them from reaching views beneath the overlay.
     */
    @OnClick(value = {R.id.register_activity_btn, R.id.verify_code_image, R.id.service_text, R.id.privacy, R.id.privacy_check, com.easemob.chat.R.id.progress})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.register_activity_btn:
                // Register runs only when the tap is not a fast repeat; the captcha branch below
                // returns early on a repeat instead.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    submitRegister();
                }
                break;

            case R.id.verify_code_image:
                if (FaunaCommonUtil.isFastDoubleClick())
                    return;
                registerLoginReceiver();
                break;
            // The braces give this bundle its own scope, so the privacy case can declare another
            // variable named bundle.
            case R.id.service_text: {
                Bundle bundle = new Bundle();
                bundle.putString("from", "RegisterActivity");
                // The agreement page URL is the service address with a fixed path appended, opened
                // in WebPageActivity.
                bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress() + "fauna/user/regProtocol");
                pushView(WebPageActivity.class, bundle);
                break;
            }
            case R.id.privacy:
                Bundle bundle = new Bundle();
                bundle.putString("from", "RegisterActivity");
                bundle.putString("webUrl", FaunaCommonUtil.getInstance().getPrivacyUrl());
                pushView(WebPageActivity.class, bundle);
                break;
            case R.id.privacy_check:
                // The icon shows the state the flag is about to take, and the flag is flipped
                // afterwards.
                if (privacyChecked) {
                    privacyCheck.setImageResource(R.drawable.icon_check_off);
                } else {
                    privacyCheck.setImageResource(R.drawable.icon_check_on);
                }
                privacyChecked = !privacyChecked;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode: 4 fetches a fresh captcha, 3 hands result 5
        // to this screen's caller and closes it, and any other value is ignored.
        if (resultCode == 4) {
            registerLoginReceiver();
        } else if (resultCode == 3){
            setResult(5);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.compat(this, getResources().getColor(R.color.red_7_login));
    }

    /**
     * 获取短信验证码
     */
    private void sendMessageCode(final String mobile, final String password, final String verifyCode) {

        mProgressBar.setVisibility(View.VISIBLE);
        // The sign is the MD5 of the mobile number joined with a fixed suffix, sent together with
        // the mobile and captcha.
        final String sign = Md5Utils.getMD5Str(mobile + "SIGN_SALT_PLACEHOLDER");
        Net.subscribe4(Net.createService(UserApi.class, true).sendMessageVerifyCode(mobile, verifyCode, sign), new SimpleObserver<Result>(this){

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                MsgUtil.netErrorDialog(mContext, getResources().getString(R.string.network_error_string));

            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                initLoginFilter();
                if (result.success) {
                    showShortSnackbar("短信验证码发送成功");
                    // result.data must be a String here, or the cast throws; it is passed on as
                    // the voice tip.
                    openMessageCodeVerify(mobile, password, verifyCode, (String) result.data);

                } else {
                    MsgUtil.netErrorDialog(mContext, result.errorMsg);
                }
            }
        });

    }

    @Override
    protected void onFirstFocus() {
        // The captcha is loaded once on first focus; later reloads come from tapping the image or
        // from result 4.
        registerLoginReceiver();
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        titleBar.setBackgroundColor(getResources().getColor(R.color.red_7_login));
        titleBar.setTitleTextColor(getResources().getColor(R.color.white_color));
        titleBar.setRightTextColor(getResources().getColor(R.color.white_color));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title-bar area goes back through the base class's popView.
                popView();
            }
        });
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.register);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Passes the plain password and the server's tip string on to the verification screen with
     * request code 3.
     */
    private void openMessageCodeVerify(String mobilephone,String password, String verifyCode, String alt) {
        Bundle bundle = new Bundle();
        bundle.putString("mobilephone", mobilephone);
        bundle.putString("password", password);
        bundle.putString("verifyCode", verifyCode);
        bundle.putString("voiceTip", alt);
        bundle.putString("pageFrom", "page_from_register");
        // Request code 3 here is separate from result code 3, which onActivityResult handles.
        pushActivityForResult(MessageCodeVerifyActivity.class, bundle, 3);
    }
}
