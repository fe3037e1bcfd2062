/*
 * Signs in with an SMS code. The image captcha is loaded on first focus and whenever the image is
 * tapped. The login button or the enter key on the code field checks the inputs and requests an
 * SMS code with a signed request. On success it opens MessageCodeVerifyActivity. Both requests
 * share the netSubscriber field, and a new request detaches the current subscriber before
 * replacing it. A result of 3 from the verification screen is passed back to this screen's caller.
 */
package com.galbeto.fauna.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.easeui.utils.StatusBarCompat;
import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CallbackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.FaunaEditText;

public class VerifyCodeLoginActivity extends BaseActivity {
    /**
     * Holds the activity itself, because inside the anonymous callbacks "this" refers to the
     * callback.
     */
    private final Context mContext = this;
    @BindView(R.id.login_activity_btn)
    Button loginBtn;
    /**
     * Optional; when it is non-empty, onFirstFocus pre-fills the phone field with it.
     */
    @Extra
    String phoneNum;
    @BindView(R.id.user_name_text)
    FaunaEditText userNameText;
    @BindView(R.id.verify_code_text)
    FaunaEditText verifyCodeText;
    @BindView(R.id.verify_code_image)
    ImageView verifyCodeImage;

    @Override
    protected String getPageName() {
        return formatString(R.string.verify_code_login_string);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 3 is handled: it hides the keyboard, passes 3 on to this screen's caller
        // and closes. Other results leave the screen open.
        if (resultCode == 3) {
            hiddenKeyboard();
            setResult(3);
            finish();
        }
    }

    private void initLoginFilter() {

        // Detaches the subscriber of any earlier request before replacing it with the one for this
        // captcha load.
        if (netSubscriber != null) {
            netSubscriber.detach();
        }
        netSubscriber = new NetSubscriber<Result>(this, false, new SimpleNetworkCallback<Result>(){
            @Override
            public void onResponse(Result result, NetView v) {
                if (result.success) {
                    // result.data is read as Base64 image bytes; if decoding gives no bitmap, the
                    // old captcha image stays.
                    Bitmap bitmap = AppUtil.Bytes2Bimap(Base64Util.decodeBASE64(result.data.toString()));
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        verifyCodeImage.setImageDrawable(drawable);
                    }
                } else {
                    MsgUtil.netErrorDialog(mContext, result.errorMsg);
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView v) {
                ULog.d(e.toString());
                MsgUtil.netErrorDialog(mContext, getResources().getString(R.string.network_error_string));
            }
        });

        RxNet.subscribe2(Net.createService(UserApi.class, true).getVerifyCode(), netSubscriber);
    }

    private void registerLoginReceiver() {
        final String mobile = userNameText.getText().toString();
        final String verifyCode = verifyCodeText.getText().toString();
        // The mobile number is checked before the captcha; the first empty field shows a snackbar
        // and returns without sending anything.
        if (TextUtils.isEmpty(mobile)) {
            showShortSnackbar("请输入手机号码！");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showShortSnackbar("请输入验证码");
            return;
        }

        // Here the sign is the MD5 of the typed captcha, not the mobile number, joined with a
        // fixed suffix.
        String sign = Md5Utils.getMD5Str(verifyCodeText.getText().toString() + "SIGN_SALT_PLACEHOLDER");

        if (netSubscriber != null) {
            netSubscriber.detach();
        }
        netSubscriber = new NetSubscriber<Result>(this, false, new SimpleNetworkCallback<Result>(){
            @Override
            public void onResponse(Result result, NetView v) {
                if (result.success) {
                    showShortSnackbar("短信验证码发送成功");
                    // result.data must be a String or the cast throws; it is passed on as the
                    // voice tip.
                    openMessageCodeVerify(mobile, verifyCode, (String) result.data);

                } else {
                    MsgUtil.netErrorDialog(mContext, result.errorMsg);
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView v) {
                ULog.d(e.toString());
                MsgUtil.netErrorDialog(mContext, getResources().getString(R.string.network_error_string));
            }
        });

        // The fields are read again here; no code runs between the earlier reads and this one, so
        // the values match the captured mobile and verifyCode.
        RxNet.subscribe2(Net.createService(UserApi.class, true).sendMessageVerifyCodeWithSign(userNameText.getText().toString(), verifyCodeText.getText().toString(), sign), netSubscriber);
    }

    @OnClick(value = {R.id.login_activity_btn, R.id.verify_code_image})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.login_activity_btn:
                // This button path has no fast-repeat check; the enter-key path in onFirstFocus
                // has one.
                registerLoginReceiver();
                break;
            case R.id.verify_code_image:
                if (FaunaCommonUtil.isFastDoubleClick())
                    return;
                initLoginFilter();
                break;
            default:
                break;
        }
    }

    private void openMessageCodeVerify(String mobilephone, String verifyCode, String alt) {
        Bundle bundle = new Bundle();
        bundle.putString("mobilephone", mobilephone);
        bundle.putString("verifyCode", verifyCode);
        bundle.putString("voiceTip", alt);
        bundle.putString("pageFrom", "page_from_verify_code_login");
        // Request code 0 is sent, but onActivityResult looks only at resultCode.
        pushActivityForResult(MessageCodeVerifyActivity.class, bundle, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.verify_code_login_activity;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onFirstFocus() {
        // The first captcha load happens here; later loads come only from tapping the image.
        initLoginFilter();
        toolBar.setBackgroundColor(getResources().getColor(R.color.red_7_login));
        toolBar.setTitleTextColor(getResources().getColor(R.color.white_color));
        StatusBarCompat.compat(this, getResources().getColor(R.color.red_7_login));
        if (!TextUtils.isEmpty(phoneNum)) {
            userNameText.setText(phoneNum);
        }
        userNameText.setEnterType(EditorInfo.IME_ACTION_NEXT);
        verifyCodeText.setEnterType(255);
        // Pressing enter on the code field hides the keyboard and submits, unless the press is a
        // fast repeat.
        verifyCodeText.setOnEnterListener(new CallbackManager.OnEditorActionListener() {
            @Override
            public void onEditorActionListener() {
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    hiddenKeyboard();
                    registerLoginReceiver();
                }
            }
        });
    }
}
