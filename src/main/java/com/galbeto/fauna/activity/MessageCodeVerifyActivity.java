/*
 * Screen where the user types the SMS code sent to their phone, either to finish registering or to
 * set a new password, depending on the pageFrom extra. initViews fills in the header and starts a
 * 60-second countdown that keeps the resend button disabled. Clicks go through OnClickListener to
 * requestVerifyCode (resend) or submitVerifyCode, which calls registerUser or resetPassword. Each
 * request shows mProgressBar and disables the button that started it, and each Retrofit callback
 * hides the overlay and enables the button again. The countDownTimer field is shared by initViews,
 * requestVerifyCode and cancelCountDown, and onDestroy cancels whichever timer is current.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegisterPram;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageCodeVerifyActivity extends BaseActivity {

    /**
     * Checked only in onActivityResult; a RESULT_OK result for this request code closes this
     * screen with RESULT_OK as well.
     */
    private static final  int REQUEST_CODE = 12;
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.header_left_text)
    TextView headLeftText;
    @InjectView(R.id.user_mobile_text)
    TextView userMobileText;
    @InjectView(R.id.mobile_verify_code_text)
    EditText mobileVerifyCodeText;
    @InjectView(R.id.get_verify_code)
    Button getVerifyCode;
    @InjectView(R.id.code_verify_btn)
    Button codeVerifyBtn;

    @InjectView(R.id.progressbar)
    LinearLayout mProgressBar;

    @Extra
    String pageFrom;
    @Extra
    String mobilephone;
    @Extra
    String password;
    /**
     * Sent on as the second argument of getMessageVerifyCode when the user asks for a new code; it
     * is not the SMS code the user types into mobileVerifyCodeText.
     */
    @Extra
    String verifyCode;

    /**
     * Replaced by requestVerifyCode on each resend, so cancelCountDown and onDestroy only reach
     * the timer created most recently.
     */
    private CountDownTimer countDownTimer;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_code_verify;
    }

    @Override
    protected void initViews() {
        userMobileText.setText(mobilephone);
        codeVerifyBtn.setText("确认");

        // Only the exact string page_from_register selects registration; any other value, null
        // included, shows the password-recovery title. submitVerifyCode makes the same check.
        if ("page_from_register".equals(pageFrom)){
            headerTitle.setText("注册");
        }else {
            headerTitle.setText("找回密码");
        }

        //set back button image
        int imageSize = AppUtil.dp2px(20f);
        Drawable drawable=getResources().getDrawable(R.drawable.arrow_back_white);
        // setCompoundDrawables draws a drawable using the bounds it already has, so without this
        // call the arrow would not have the imageSize square.
        drawable.setBounds(0,0,imageSize,imageSize);
        headLeftText.setCompoundDrawables(drawable,null,null,null);

        // 60000 ms in total with a tick every 1000 ms. The label uses integer division, so 45800
        // ms left shows as 45. The timer starts when the screen opens, so the resend button is
        // locked for the first minute.
        countDownTimer=new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVerifyCode.setEnabled(false);
                getVerifyCode.setText(millisUntilFinished/1000+"秒后可重新获取");
                // Enabled state, label and colour are set again on every tick. onFinish brings
                // back the enabled look.
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.make_color_disable));
            }

            @Override
            public void onFinish() {
                getVerifyCode.setEnabled(true);
                getVerifyCode.setText("获取验证码");
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.base_color));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initListeners() {}

    @Override
    protected void loadData() {}

    @OnClick({R.id.get_verify_code, R.id.code_verify_btn, R.id.header_left_text,R.id.progressbar})
    void OnClickListener(View v){

        int id=v.getId();

        switch (id){
            case R.id.header_left_text:
                goBack();
                break;
            case R.id.get_verify_code:
                // Second guard beside the view injector's debouncing: if isFastDoubleClick reports
                // a repeat, the click is dropped without sending a request.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    break;
                }
                // The phone number is the first argument, and the verifyCode extra is the second.
                requestVerifyCode(mobilephone, verifyCode);
                break;
            case R.id.code_verify_btn:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    break;
                }
                submitVerifyCode();
                break;
            case R.id.progressbar:
                break;
            default:
                break;
        }
    }

    /**
     * 提交验证码，注册用户或找回密码
     */
    private void submitVerifyCode() {
        // Text is taken as typed, without trimming. Only an empty field is stopped here, with a
        // toast asking for the code.
        final String messageVerifyCode = mobileVerifyCodeText.getText().toString();
        if (TextUtils.isEmpty(messageVerifyCode)){
            AppUtil.showShortMessage(mContext, "请输入验证码");
        }else {
            if ("page_from_register".equals(pageFrom)){
                registerUser(messageVerifyCode);
            }else {
                resetPassword(messageVerifyCode);
            }
        }
    }

    /**
     * 请求网络注册用户
     * @param messageVerifyCode
     */
    private void registerUser(final String messageVerifyCode) {
        // The button stays disabled until one of the two callbacks runs, so the same code cannot
        // be submitted twice at once.
        codeVerifyBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        RegisterPram pram=new RegisterPram();
        pram.mobilephone=mobilephone;
        // The password extra is sent as its MD5 hash, together with the phone number and the typed
        // code.
        pram.md5Password=Md5Utils.getMD5Str(password);
        pram.messageVerifyCode=messageVerifyCode;

        Net.getApi(UserApi.class).register(pram, new Callback<Result<UserInfo>>() {
            @Override
            public void success(Result<UserInfo> userInfoResult, Response response) {
                handleRegisterResult(userInfoResult,response);
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgressBar();
                codeVerifyBtn.setEnabled(true);
                ULog.d(error.toString());
                AppUtil.showShortMessage(mContext, getResources().getString(R.string.nets_error_toast));
            }
        });
    }

    /**
     * Runs from the success callback; the button is enabled in both branches so the user can try
     * again after a server-side error. On success the user info is stored before the broadcast is
     * sent. The screen then sets result code 3, calls finishLoginPages and goes back.
     */
    void handleRegisterResult(Result<UserInfo> registerResult,Response response) {
        hideProgressBar();
        codeVerifyBtn.setEnabled(true);
        if (registerResult.success) {
            AppUtil.showShortMessage(mContext,getResources().getString(R.string.register_success));
            FaunaApplication.setUserInfo(registerResult.data);
            sendLoginSuccessBroadcast();
            setResult(3);
            finishLoginPages();
            goBack();
        } else{
            AppUtil.showShortMessage(mContext, registerResult.errorMsg);
        }
    }

    /**
     * Implicit broadcast with only an action string and no extras.
     */
    final void sendLoginSuccessBroadcast() {
        Intent intent=new Intent();
        intent.setAction("login_success_receiver_action");
        this.sendBroadcast(intent);
    }

    /**请求网络获取手机验证码
     *
     */
    private void requestVerifyCode(final String messageVerifyCode, final String verifyCode) {
        getVerifyCode.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        // A new timer is created and started before the request goes out, so the button locks at
        // once. The failure callback and an unsuccessful result cancel it and put the button back.
        countDownTimer=new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVerifyCode.setEnabled(false);
                getVerifyCode.setText(millisUntilFinished/1000+"秒后可重新获取");
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.make_color_disable));
            }

            @Override
            public void onFinish() {
                getVerifyCode.setEnabled(true);
                getVerifyCode.setText("获取验证码");
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.base_color));
            }
        };
        countDownTimer.start();

        // The signature is the MD5 of the phone number with a fixed suffix appended, and it is
        // sent alongside the number.
        String signature = Md5Utils.getMD5Str(messageVerifyCode + "SIGN_SALT_PLACEHOLDER");
        Net.getApi(UserApi.class).getMessageVerifyCode(messageVerifyCode, verifyCode, signature, new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                handleSendCodeResult(result, response);
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgressBar();
                // CountDownTimer.cancel does not call onFinish, so the three lines after it
                // restore by hand what onFinish would have set.
                cancelCountDown();
                getVerifyCode.setEnabled(true);
                getVerifyCode.setText("获取验证码");
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.base_color));
            }
        });
    }

    /**
     * 取消倒计时
     */
    final void cancelCountDown() {
        // Null until initViews has run, so onDestroy can call this safely before then.
        if (countDownTimer !=null){
            countDownTimer.cancel();
        }
    }

    void handleSendCodeResult( Result result,  Response response) {
        hideProgressBar();
        // Failure shows the server's errorMsg and cancels the countdown at once, so the user does
        // not have to wait out the minute before retrying.
        if (result.success==true) {
            AppUtil.showShortMessage(mContext, "短信验证码发送成功");
        } else {
            AppUtil.showShortMessage(mContext, result.errorMsg);
            cancelCountDown();
            getVerifyCode.setEnabled(true);
            getVerifyCode.setText("获取验证码");
            getVerifyCode.setBackgroundColor(getResources().getColor(R.color.base_color));
        }
    }

    final void hideProgressBar() {
        // The check makes repeated calls harmless, since several paths call this after one
        // request.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 向服务器提交密码修改
     * @param messageVerifyCode
     */
    private void resetPassword(String messageVerifyCode) {
        codeVerifyBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        RegisterPram pram=new RegisterPram();
        pram.mobilephone=mobilephone;
        pram.md5Password=Md5Utils.getMD5Str(password);
        pram.messageVerifyCode=messageVerifyCode;

        Net.getApi(UserApi.class).resetPassword(pram, new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                handleResetResult(result,response);
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgressBar();
                codeVerifyBtn.setEnabled(true);
                ULog.d(error.toString());
                AppUtil.showShortMessage(mContext, getResources().getString(R.string.nets_error_toast));
            }
        });
    }

    /**
     * On success the result code is 3, the screen finishes and LoginActivity is opened. Unlike
     * registration, no user info is stored and no broadcast is sent.
     */
    void handleResetResult(Result resetResult,Response response) {
        hideProgressBar();
        codeVerifyBtn.setEnabled(true);
        if (resetResult.success) {
            AppUtil.showShortMessage(mContext,getResources().getString(R.string.reset_success));
            setResult(3);
            finish();
            openActivity(LoginActivity.class,null);
        } else{
            AppUtil.showShortMessage(mContext, resetResult.errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or a non-OK result code are ignored.
        if (REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the current timer so its ticks no longer touch the button after the activity is
        // destroyed.
        cancelCountDown();
    }
}
