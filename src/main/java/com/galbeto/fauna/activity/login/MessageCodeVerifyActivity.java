/*
 * Drives the SMS-code verification screen for three flows, chosen by pageFrom: code login,
 * registration and password reset. The first focus labels the screen and starts a 60-second
 * countdown that reveals a voice-call code option once 45 seconds or fewer remain. The buttons
 * either request a fresh SMS or voice code, or submit the typed code. Code login chains
 * loginWithVerifyCode, then loginChat, then loadCreditInfo, then onLoginSuccess(UserInfo), then
 * reportAppWakeUp. The only shared state is countDownTimer, which initLoginFilter cancels before
 * any restart and on destroy.
 */
package com.galbeto.fauna.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.easeui.domain.EaseUser;
import com.tencent.imsdk.TIMCallBack;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.RegisterSuccessActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.UserTraceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.RegisterParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.Date;

public class MessageCodeVerifyActivity extends BaseActivity {

    /**
     * Holds at most one running countdown; refreshTitleBar cancels the previous one before
     * assigning, so two timers never write to the same buttons.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.mobile_verify_code_text)
    EditText mobileVerifyCodeText;

    @BindView(R.id.code_verify_btn)
    Button codeVerifyBtn;

    @BindView(R.id.get_verify_code)
    Button getVerifyCode;

    @BindView(R.id.user_mobile_text)
    TextView userMobileText;

    @BindView(R.id.voice_verify_text)
    TextView voiceVerifyText;

    @BindView(R.id.notice_text)
    TextView noticeText;

    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;

    @Extra
    String mobilephone;

    @Extra
    String verifyCode;

    /**
     * Plain password from the launching request; it is MD5-hashed before being sent in the
     * register and reset requests, and the code-login flow ignores it.
     */
    @Extra
    String password;

    /**
     * Custom text for the voice-code dialog; a null or empty value falls back to a built-in
     * notice.
     */
    @Extra
    String voiceTip;

    /**
     * Compared with "page_from_verify_code_login" and "page_from_register"; any other value,
     * including null, leads to the password-reset flow.
     */
    @Extra
    String pageFrom;

    /**
     * Only a result for this request code with RESULT_OK is passed up to this screen's caller.
     */
    private static final int REQUEST_CODE = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.register_verify_activity;
    }

    /**
     * 取消计时器
     */
    private void initLoginFilter() {
        // The null check covers clicks or destroy before any countdown was ever started.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * 隐藏加载进度条
     */
    private void registerLoginReceiver() {
        // Hides the progress overlay only if it is showing; every network callback calls this to
        // end its loading state.
        if (null != mProgressBar && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Registration sends this broadcast and code login sends the identical one through
     * notifyLoginSuccess, so receivers cannot tell the two flows apart.
     */
    private void sendLoginSuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("login_success_receiver_action");
        sendBroadcast(intent);
    }

    private void notifyLoginSuccess() {
        Intent intent = new Intent();
        intent.setAction("login_success_receiver_action");
        sendBroadcast(intent);
    }

    /**
     * 显示语音提示弹出框
     */
    private void showVoiceTipDialog() {
        // TextUtils.isEmpty treats both null and "" as missing, so either one shows the default
        // notice.
        String content = TextUtils.isEmpty(voiceTip) ? "您将接收到第三方的来电请注意接听以便获得验证码" : voiceTip;
        MsgUtil.confirmSelfDefined(context, "知道了", content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int i) {
                dialog.dismiss();
                // The request is sent only after the user confirms the dialog; closing it any
                // other way sends nothing.
                UserApi voiceApi = Net.createApi(UserApi.class, true);
                SubscriberOnNextListener<Result> listener = new SubscriberOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // On success both code buttons are locked and a fresh 60-second countdown
                        // starts with showVoiceTip false, so the voice option stays disabled until
                        // onFinish.
                        if (result.success) {
                            showShortSnackbar("验证码发送成功");
                            getVerifyCode.setEnabled(false);
                            voiceVerifyText.setEnabled(false);
                            refreshTitleBar(false);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                            initLoginFilter();
                            getVerifyCode.setEnabled(true);
                            voiceVerifyText.setEnabled(true);
                            getVerifyCode.setText("获取验证码");
                            getVerifyCode.setBackgroundColor(getResources().getColor(R.color.red_1));
                            voiceVerifyText.setTextColor(getResources().getColor(R.color.blue_2));
                        }
                    }
                };
                SubscriberOnErrorListener errorListener = new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error gets the same reset as a rejected request, but shows
                        // the generic network message instead of the server's errorMsg.
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                        initLoginFilter();
                        getVerifyCode.setEnabled(true);
                        voiceVerifyText.setEnabled(true);
                        getVerifyCode.setText("获取验证码");
                        getVerifyCode.setBackgroundColor(getResources().getColor(R.color.red_1));
                        voiceVerifyText.setTextColor(getResources().getColor(R.color.blue_2));
                    }
                };
                // Sends the phone number together with the verifyCode extra passed in by the
                // launching screen, not the code the user typed.
                Net.subscribeWithListeners(voiceApi.sendVoiceVerifyCode(mobilephone, verifyCode), listener, errorListener, context);
            }
        });
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @OnClick({R.id.get_verify_code, R.id.code_verify_btn, R.id.voice_verify_text, R.id.head_left_text})
    void OnClickListener(View view) {
        // Send and submit are both guarded by isFastDoubleClick, so a quick repeat tap sends no
        // second request; the voice and back actions have no such guard.
        switch (view.getId()) {
            case R.id.get_verify_code:
                // 发送短信验证码
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    sendSmsVerifyCode(mobilephone, verifyCode);
                }
                break;
            case R.id.voice_verify_text:
                showVoiceTipDialog();
                break;
            case R.id.head_left_text:
                popView();
                break;
            case R.id.code_verify_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // 验证短信验证码
                    verifyInputCode();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK up to this screen's caller and closes, so both screens unwind together.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 验证输入的验证码
     */
    private void verifyInputCode() {
        // The typed code is not trimmed, so a code made only of spaces passes the empty check.
        String messageVerifyCode = mobileVerifyCodeText.getText().toString();
        if (TextUtils.isEmpty(messageVerifyCode)) {
            showShortSnackbar("请输入验证码");
            return;
        }
        // The order matters only for readability: the two named values are checked first, and
        // every other value falls through to resetPassword.
        if (TextUtils.equals(pageFrom, "page_from_verify_code_login")) {
            loginWithVerifyCode(messageVerifyCode);
        } else if ("page_from_register".equals(pageFrom)) {
            registerAndLogin(messageVerifyCode);
        } else {
            resetPassword(messageVerifyCode);
        }
    }

    @Override
    protected String getPageName() {
        // Uses the title bar text, set in onFirstFocus, when a title bar exists.
        return null != titleBar ? titleBar.getTitleText() : "验证码";
    }

    /**
     * 开始获取验证码的倒计时
     */
    private void refreshTitleBar(final boolean showVoiceTip) {
        // Cancel first, so this countdown replaces a running one instead of running beside it.
        initLoginFilter();
        // Runs 60 000 ms with a tick every 1000 ms; onFinish restores the send button to red with
        // its original label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                getVerifyCode.setEnabled(true);
                voiceVerifyText.setEnabled(true);
                getVerifyCode.setText("获取验证码");
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.red_1));
                voiceVerifyText.setTextColor(getResources().getColor(R.color.blue_2));
                if (showVoiceTip) {
                    voiceVerifyText.setVisibility(View.VISIBLE);
                    noticeText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                getVerifyCode.setEnabled(false);
                voiceVerifyText.setEnabled(false);
                // Integer division floors, so 45 900 ms left shows "45秒后可重新获取".
                getVerifyCode.setText(millisUntilFinished / 1000 + "秒后可重新获取");
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.black_5));
                voiceVerifyText.setTextColor(getResources().getColor(R.color.black_5));
                // With showVoiceTip true, the voice link turns on once the floored seconds reach
                // 45 or below: 45 900 ms gives 45 and enables it, while 46 100 ms gives 46 and
                // keeps it grey. This re-runs every tick, so the state is re-applied each second.
                if (showVoiceTip && millisUntilFinished / 1000 <= 45) {
                    voiceVerifyText.setVisibility(View.VISIBLE);
                    noticeText.setVisibility(View.VISIBLE);
                    voiceVerifyText.setTextColor(getResources().getColor(R.color.blue_2));
                    voiceVerifyText.setEnabled(true);
                } else {
                    voiceVerifyText.setEnabled(false);
                    voiceVerifyText.setTextColor(getResources().getColor(R.color.black_5));
                }
            }
        }.start();
    }

    /***
     * Sending SMS verification code
     * @param mobilePhone
     * @param verifyCode
     */
    private void sendSmsVerifyCode(String mobilePhone, String verifyCode) {

        // The countdown starts before the server answers, which locks the button at once; a
        // failure cancels it and restores the button below.
        getVerifyCode.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        refreshTitleBar(false);

        // The request signature is the MD5 of the phone number joined with a fixed suffix, so it
        // must match the scheme the server expects.
        String token = Md5Utils.getMD5Str(mobilePhone + "SIGN_SALT");
        UserApi userApi = Net.createApi(UserApi.class, true);

        Net.subscribe(userApi.sendMessageVerifyCodeWithSign(mobilePhone, verifyCode, token), new SimpleObserver<Result>(this) {

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so SimpleObserver's shared error handling still happens
                // before the local reset.
                super.onError(e);
                registerLoginReceiver();
                initLoginFilter();
                getVerifyCode.setEnabled(true);
                getVerifyCode.setText("获取验证码");
                getVerifyCode.setBackgroundColor(getResources().getColor(R.color.red_1));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                registerLoginReceiver();
                // The progress overlay is hidden on both outcomes; only a failure stops the
                // countdown and re-enables the button.
                if (result.success) {
                    showShortSnackbar("短信验证码发送成功");
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                    initLoginFilter();
                    getVerifyCode.setEnabled(true);
                    getVerifyCode.setText("获取验证码");
                    getVerifyCode.setBackgroundColor(getResources().getColor(R.color.red_1));
                }
            }
        });
    }

    @Override
    protected void onFirstFocus() {
        userMobileText.setText(mobilephone);
        // The title is set to "验证" first; the code-login branch then overrides it and also labels
        // the submit button.
        titleBar.setTitle("验证");
        if (TextUtils.equals(pageFrom, "page_from_verify_code_login")) {
            codeVerifyBtn.setText("登录");
            titleBar.setTitle("输入验证码");
        } else if (TextUtils.equals(pageFrom, "page_from_register")) {
            codeVerifyBtn.setText("注册");
        } else {
            codeVerifyBtn.setText("确认");
        }
        // The voice option starts hidden, and refreshTitleBar(true) is the only path that reveals
        // it, during the countdown or when it ends.
        voiceVerifyText.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        refreshTitleBar(true);
    }

    /**
     * 获取用户信息后续处理
     * @param userInfo
     */
    private void onLoginSuccess(UserInfo userInfo) {
        // Overload of the empty no-argument onLoginSuccess override; this one runs at the end of
        // the code-login chain. It saves the user, broadcasts login, refreshes store info, reports
        // the wake-up and removes the main activity.
        registerLoginReceiver();
        SharedPreferencesManager.getInstance().saveUserInfo(userInfo);
        showShortSnackbar(getResources().getString(R.string.login_success_string));
        hiddenKeyboard();
        notifyLoginSuccess();
        FaunaCommonUtil.getInstance().updateCurrentStoreInfo();
        reportAppWakeUp();
        removeMainActivity();
    }

    /**
     * 获取授信信息
     * @param userInfo
     */
    private void loadCreditInfo(final UserInfo userInfo) {
        // Clears the cached "getCreditInfo" entry before fetching, so a previous account's credit
        // data is not served after this login.
        CacheUtil.clearCache("getCreditInfo");
        InstallmentApi apiService = Net.createApi(InstallmentApi.class, true);
        Net.subscribe(apiService.getCreditInfo(), new SimpleObserver<Result<CreditAccountInfo>>(this) {
            @Override
            public void onError(Throwable throwable) {
                // A failed credit request still completes the login; credit flags just keep their
                // earlier stored values.
                ULog.d(throwable.getMessage());
                onLoginSuccess(userInfo);
            }

            @Override
            public void onNext(Result<CreditAccountInfo> result) {
                if (result.success) {
                    if (null != result.data) {
                        CacheUtil.setUrlCache(Base64Util.objectToString(result.data), "getCreditInfo");
                        CreditAccountInfo creditAccountInfo = result.data;
                        SharedPreferencesManager.getInstance().saveCreditAccountInfo(creditAccountInfo);
                        // Only the exact string "Y" counts as true; null, "N" or "y" store false.
                        if (TextUtils.equals("Y", creditAccountInfo.isVerified)) {
                            SharedPreferencesManager.getInstance().setVerified(true);
                        } else {
                            SharedPreferencesManager.getInstance().setVerified(false);
                        }
                        if (TextUtils.equals("Y", creditAccountInfo.isExistLoanAccount)) {
                            SharedPreferencesManager.getInstance().setHaveLoanAccount(true);
                        } else {
                            SharedPreferencesManager.getInstance().setHaveLoanAccount(false);
                        }
                        // compareTo returns 1 only when the amount is greater than zero, so null,
                        // 0 or 0.00 store false, and 0.01 stores true.
                        if (null != creditAccountInfo.creditAmount && creditAccountInfo.creditAmount.compareTo(new BigDecimal(0)) == 1) {
                            SharedPreferencesManager.getInstance().setIsCredit(true);
                        } else {
                            SharedPreferencesManager.getInstance().setIsCredit(false);
                        }
                    }
                } else {
                    ULog.e(result.errorMsg);
                }
                // Runs whether the result succeeded or not, so the login always finishes once the
                // credit request answers.
                onLoginSuccess(userInfo);
            }
        });
    }

    /**
     * 登录IM
     * @param userInfo
     */
    private void loginChat(UserInfo userInfo) {
        final EaseUser easeUser = new EaseUser(userInfo.getImUsername());
        // A seller type of exactly "S" sends an "isSeller" broadcast before the chat user is
        // built.
        if (TextUtils.equals("S", userInfo.getSellerType())) {
            Intent soo = new Intent();
            soo.setAction("isSeller");
            sendBroadcast(soo);
        }
        easeUser.storeId = userInfo.getStoreId();
        easeUser.sellerType = userInfo.getSellerType();
        easeUser.userType = userInfo.getBuyerType();
        easeUser.setAvatar(userInfo.getUserPhoto());
        easeUser.setPassword(userInfo.getImPassword());
        easeUser.nickName = userInfo.getNickName();

        // Credit loading starts before and separately from the IM login, so completing the app
        // login does not wait for the chat callbacks.
        loadCreditInfo(userInfo);
        // Both callbacks save the chat user on the UI thread, so the EaseUser is stored whether
        // the IM login succeeds or fails.
        FaunaChatUtil.loginIm(userInfo, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FaunaChatUtil.saveEaseUser(easeUser);
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FaunaChatUtil.saveEaseUser(easeUser);
                    }
                });
            }
        });
    }

    private void resetPassword(String messageVerifyCode) {
        codeVerifyBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        // Only the MD5 of the new password is sent; registerAndLogin hashes it the same way.
        String md5Password = Md5Utils.getMD5Str(password);
        RegisterParam registerParam = new RegisterParam();
        registerParam.mobilephone = mobilephone;
        registerParam.md5Password = md5Password;
        registerParam.messageVerifyCode = messageVerifyCode;

        UserApi userApi = Net.createApi(UserApi.class, true);
        Net.subscribe(userApi.modifyPassword(registerParam), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                registerLoginReceiver();
                codeVerifyBtn.setEnabled(true);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                registerLoginReceiver();
                codeVerifyBtn.setEnabled(true);

                if (result.success) {
                    showShortSnackbar(getResources().getString(R.string.find_password_success_string));
                    // Result code 3 tells the calling screen that the password was reset.
                    setResult(3);
                    finish();
                    // pushView is called after finish(), so the login screen opens as this screen
                    // closes.
                    pushView(LoginActivity.class, null);
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }

    /**
     * 注册并登录
     * @param messageVerifyCode
     */
    private void registerAndLogin(String messageVerifyCode) {
        codeVerifyBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        // The register request carries the phone, the hashed password and the typed code in one
        // RegisterParam.
        final String md5Password = Md5Utils.getMD5Str(password);
        RegisterParam registerParam = new RegisterParam();
        registerParam.mobilephone = mobilephone;
        registerParam.md5Password = md5Password;
        registerParam.messageVerifyCode = messageVerifyCode;

        UserApi userApi = Net.createApi(UserApi.class, true);
        Net.subscribe(userApi.registerUser(registerParam), new SimpleObserver<Result<UserInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                registerLoginReceiver();
                codeVerifyBtn.setEnabled(true);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<UserInfo> result) {
                super.onNext(result);
                registerLoginReceiver();
                codeVerifyBtn.setEnabled(true);
                if (result.success) {
                    showShortSnackbar(getResources().getString(R.string.register_success_string));
                    // result.data is read without a null check, so the buyer type passed to
                    // RegisterSuccessActivity comes straight from the response.
                    final UserInfo userInfo = result.data;
                    SharedPreferencesManager.getInstance().saveUserInfo(userInfo);
                    Bundle bundle = new Bundle();
                    bundle.putString("userType", userInfo.getBuyerType());
                    pushView(RegisterSuccessActivity.class, bundle);
                    sendLoginSuccessBroadcast();
                    setResult(3);
                    hiddenKeyboard();
                    // After opening the success screen, result code 3 is set and this screen is
                    // popped, leaving the success screen on top.
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so pending ticks do not touch views after the activity is
        // destroyed.
        initLoginFilter();
    }

    /**
     * 快速登录，通过验证码
     * @param messageVerifyCode
     */
    private void loginWithVerifyCode(String messageVerifyCode) {
        mProgressBar.setVisibility(View.VISIBLE);

        RegisterParam registerParam = new RegisterParam();
        registerParam.mobilephone = mobilephone;
        registerParam.messageVerifyCode = messageVerifyCode;

        UserApi userApi = Net.createApi(UserApi.class, true);
        Net.subscribe(userApi.messageVerifyCodeLogin(registerParam), new SimpleObserver<Result<UserInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                // Unlike the other flows, this handler does not call super.onError, so all error
                // handling is done here.
                registerLoginReceiver();
                codeVerifyBtn.setEnabled(true);

                ULog.d(e.toString());
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<UserInfo> result) {
                // A success without user data is treated as a failure, since loginChat needs the
                // user's IM and store fields.
                if (result.success) {
                    if (null != result.data) {
                        loginChat(result.data);
                    } else {
                        codeVerifyBtn.setEnabled(true);
                        MsgUtil.netErrorDialog(context, "获取用户信息失败~");
                        registerLoginReceiver();
                    }
                } else {
                    codeVerifyBtn.setEnabled(true);
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                    registerLoginReceiver();
                }
            }
        });
    }

    private void reportAppWakeUp() {
        // The date is captured before the request, so the stored value is the day the call was
        // made, not the day the answer arrived.
        final String today = DateUtils.convertDateToYMD(new Date());
        UserTraceApi infoApiService = Net.createApi(UserTraceApi.class, true);
        SimpleObserver<Result> observer = new SimpleObserver<Result>(this) {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    // The wake-up date is stored only on success; a failure is logged and the
                    // stored date stays unchanged.
                    SharedPreferencesManager.getInstance().setLastWakeUpDate(today);
                } else {
                    ULog.d("记录用户唤醒APP接口调用失败：" + result.errorMsg);
                }
            }

        };
        Net.subscribe(infoApiService.wakeAppUp(), observer);
    }
}
