/*
 * Runs a password-reset screen that collects a phone number, a new password and the text of an
 * image captcha, then asks the server to send an SMS code before handing off to
 * MessageCodeVerifyActivity. A Base64 captcha image is fetched on start and on each captcha tap.
 * submit validates the inputs and calls sendVerifyCode. Both network calls show the progress
 * overlay first; their callback classes hide it, show errors as short messages, and on success
 * either update the image or open the verify screen. onActivityResult reacts to the result code
 * the verify screen returns.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FindPasswordActivity extends BaseActivity {

    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;

    @InjectView(R.id.user_password)
    TextView userPasswordText;    //密码
    @InjectView(R.id.user_mobile)
    TextView userMobileText;   //手机号
    @InjectView(R.id.verify_code)
    TextView verifyCodeText;  //验证码
    @InjectView(R.id.verify_code_iv)
    ImageView verifyCodeImage;    //图形验证码

    @InjectView(R.id.progress_bar)
    LinearLayout mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initData() {
        headerTitle.setText("找回密码");
        // setCompoundDrawables draws with the drawable's own bounds, so the back icon is sized to
        // 20dp square before it is attached.
        int size = AppUtil.dp2px(20);
        Drawable dr = getResources().getDrawable(R.drawable.btn_return);
        dr.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(dr,null,null,null);
        loadVerifyCodeImage();
    }

    @Override
    protected void initListeners() {

    }


    //发送验证码
    private void sendVerifyCode(final String mobilephone, final String password,final String verifyCode) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The token is the MD5 of the phone number followed by a fixed suffix. The call is
        // asynchronous, and the callback keeps all three inputs so it can forward them once the
        // SMS is sent.
        String token= Md5Utils.getMD5Str(mobilephone+"SALT_PLACEHOLDER");
        Net.create(UserApi.class).sendMessageCode(mobilephone,verifyCode,token,new SendMessageCodeCallback(this, mobilephone, password, verifyCode));
    }

    /**
     * Package-private so SendMessageCodeCallback can call it; the bundle carries the inputs and a
     * pageFrom marker, and the request code is 4.
     */
    void gotoMessageCodeVerify(String mobilephone,String password,String verifyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("mobilephone", mobilephone);
        bundle.putString("password", password);
        bundle.putString("verifyCode", verifyCode);
        bundle.putString("pageFrom", "page_from_findPassword");

        openActivityForResult(MessageCodeVerifyActivity.class, bundle, 4);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code: 4 fetches a fresh captcha image,
        // 3 closes this screen with result 6 for the caller, and any other code leaves the screen
        // as it is.
        if(resultCode == 4) {
            loadVerifyCodeImage();
        } else if(resultCode == 3) {
            setResult(6);
            finish();
        }
    }

    //修改密码
    private void submit() {
        // Checks run in order and stop at the first failure, each with its own message. For
        // example, phone "123" passes the empty check, fails isMobilePhoneNumber and shows
        // 请输入正确手机号, so the password and code are never read. The password is only checked for
        // being non-empty.
        String mobilephone = userMobileText.getText().toString();
        if(TextUtils.isEmpty(mobilephone)) {
            AppUtil.showShortMessage(mContext, "请输入手机号");
            return;
        } else if(!AppUtil.isMobilePhoneNumber(mobilephone)) {
            AppUtil.showShortMessage(mContext, "请输入正确手机号");
            return;
        }

        String password = userPasswordText.getText().toString();
        if(TextUtils.isEmpty(password)) {
            AppUtil.showShortMessage(mContext, "请输入新密码");
            return;
        }

        String verifyCode= verifyCodeText.getText().toString();
        if(TextUtils.isEmpty(verifyCode)) {
            AppUtil.showShortMessage(mContext, "请输入验证码");
            return;
        }

        sendVerifyCode(mobilephone, password,verifyCode);
    }


    //加载图形验证码
    private void loadVerifyCodeImage() {
        // The overlay stays visible until VerifyCodeImageCallback hides it on success or on
        // failure.
        mProgressBar.setVisibility(View.VISIBLE);
        Net.create(UserApi.class).getVerifyCodeImage(new VerifyCodeImageCallback(this));
    }


    /** 隐藏圈圈 */
    void hideProgress() {
        // mProgressBar is null once reset has cleared the injected fields, and the check skips the
        // call in that case.
        if(mProgressBar!=null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.head_left_text,R.id.verify_code_iv,R.id.progress_bar,R.id.change_pass_btn})
    void OnClickListener(View v) {
        // The progress overlay is bound to this handler but has no case, so clicks on it do
        // nothing. Captcha reload and submit are skipped while isFastDoubleClick reports a
        // repeated click.
        switch (v.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.verify_code_iv:
                if(!FaunaCommonUtil.isFastDoubleClick()) {
                    loadVerifyCodeImage();
                }
                break;
            case R.id.change_pass_btn:
                if(!FaunaCommonUtil.isFastDoubleClick()) {
                    submit();
                }
                break;

        }
    }

    /**
     * Static nested class that holds the activity as an explicit field. It hides the overlay and,
     * on success, decodes result.data from Base64 into a bitmap shown in the captcha view.
     */
    static class VerifyCodeImageCallback implements Callback<Result<String>>{
        VerifyCodeImageCallback(final FindPasswordActivity activity) {
            this.activity = activity;
        }

        final FindPasswordActivity activity;

        private void handleVerifyImage(Result<String> result, Response response) {
            activity.hideProgress();
            if(result.success) {
                byte[] verifyBytes = Base64Util.decodeBASE64(result.data);
                Bitmap bitmap = AppUtil.Bytes2Bimap(verifyBytes);
                // If the bytes do not form a bitmap, the previous captcha image stays in place and
                // no message is shown.
                if(bitmap!=null) {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    activity.verifyCodeImage.setImageDrawable(drawable);
                }
            } else {
                AppUtil.showShortMessage(activity.mContext, result.errorMsg);
            }

        }

        @Override
        public void success(Result<String> result, Response response) {
            handleVerifyImage(result, response);
        }

        @Override
        public void failure(RetrofitError error) {
            // Transport failures log the error and show the generic server-error string instead of
            // a message from the server.
            activity.hideProgress();
            ULog.d(error.toString());
            AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(R.string.sever_error));
        }
    }

    /**
     * Keeps the phone, password and captcha text so that a successful send can forward them to the
     * verify screen.
     */
    static class SendMessageCodeCallback implements Callback<Result<String>> {
        SendMessageCodeCallback(final FindPasswordActivity activity,final String phone,final String password,final String verifyCode) {
            this.activity = activity;
            this.phone = phone;
            this.password = password;
            this.verifyCode = verifyCode;
        }

        final FindPasswordActivity activity;
        final String phone;
        final String password;
        final String verifyCode;

        private void handleSendResult(Result<String> result, Response response) {
            activity.hideProgress();

            if(result.success) {
                AppUtil.showShortMessage(activity.mContext, "短信验证码发送成功");
                activity.gotoMessageCodeVerify(phone, password, verifyCode);
            } else {
                AppUtil.showShortMessage(activity.mContext, result.errorMsg);
            }

        }

        @Override
        public void success(Result<String> result, Response response) {
            handleSendResult(result, response);
        }

        @Override
        public void failure(RetrofitError error) {
            activity.hideProgress();
            ULog.d(error.toString());
            AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(R.string.sever_error));
        }
    }
}
