/*
 * Drives the password login screen through data binding: two-way fields hold the phone number and
 * password, ReplyCommand fields handle taps, and viewStyle exposes the loading flag and the clear
 * button's visibility. A login tap validates the input and hashes the password with MD5. It then
 * either logs in directly or, when saved settings ask for an openid token, zips the login with an
 * openid grant request and follows up with acquireOpenid. Both paths end in onLoginResult, which
 * starts the IM login and fetches the credit account; that fetch calls onLoginSuccess on success
 * or error to save the user, notify other screens and leave the login flow. A failed or
 * unsuccessful login request sets loading back to true and shows a message.
 */
package com.galbeto.fauna.activity.login.viewModel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.easemob.easeui.domain.EaseUser;
import com.tencent.imsdk.TIMCallBack;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepThreeActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.installment.InstallmentOrderDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentRecordActivity;
import com.galbeto.fauna.activity.installment.InstallmentRepayActivity;
import com.galbeto.fauna.activity.login.FindPasswordActivity;
import com.galbeto.fauna.activity.service.ContactUsActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.login.RegisterActivity;
import com.galbeto.fauna.activity.login.VerifyCodeLoginActivity;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.UserTraceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.RegisterParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.mvvmtool.base.ViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class LoginViewModel implements ViewModel {
    /**
     * Set only by the constructor; every command and callback uses it to navigate, show messages
     * and send broadcasts.
     */
    private LoginActivity activity;
    /**
     * Starts with the phone number SharedPreferencesManager has saved at construction time, so the
     * field opens prefilled.
     */
    public ObservableField<String> phoneNum = new ObservableField<>(SharedPreferencesManager.getInstance().getLoginPhone());
    public ObservableField<String> password = new ObservableField<>("");

    public class ViewStyle {
        /**
         * Starts true; login sets it false before sending a request, and the success, failure and
         * error paths set it back to true.
         */
        public ObservableBoolean loading = new ObservableBoolean(true);
        /**
         * GONE until phoneTextChangedCommand sees non-empty text.
         */
        public final ObservableInt clearBtnVisibility = new ObservableInt(View.GONE);
    }

    public ViewStyle viewStyle = new ViewStyle();


    //上面是双向绑定数据
    //下边是点击事件
    /**
     * 登录
     */
    public ReplyCommand loginCommand = new ReplyCommand<>(() -> {
        // Taps that isFastDoubleClick reports as too close to the previous one are ignored, so a
        // burst of taps sends one login request.
        if (!FaunaCommonUtil.isFastDoubleClick()) {
            activity.hiddenKeyboard();
            login();
        }
    });
    /**
     * 关闭登录界面
     */
    public ReplyCommand closeCommand = new ReplyCommand<>(this::exitLogin);
    /**
     * 注册
     */
    public ReplyCommand registerCommand = new ReplyCommand<>(() ->
            activity.pushForResult(RegisterActivity.class, null, 0));
    /**
     * 忘记密码
     */
    public ReplyCommand forgetPasswordCommand = new ReplyCommand<>(() ->
            activity.pushForResult(FindPasswordActivity.class, null, 0));
    public ReplyCommand needHelpCommand = new ReplyCommand<>(() -> activity.pushView(ContactUsActivity.class, null));
    /**
     * 清除手机号
     */
    public ReplyCommand clearPhoneCommand = new ReplyCommand<>(() -> phoneNum.set(""));
    /**
     * Runs on each edit of the phone field: deleting the last digit leaves an empty string and
     * hides the clear button, and typing one digit shows it again.
     */
    public ReplyCommand<Editable> phoneTextChangedCommand = new ReplyCommand<>(editable -> {
        if (TextUtils.isEmpty(editable.toString())) {
            viewStyle.clearBtnVisibility.set(View.GONE);
        } else {
            viewStyle.clearBtnVisibility.set(View.VISIBLE);
        }
    });
    //验证码登录
    public ReplyCommand verifyCodeLoginCommand = new ReplyCommand<>(() -> {
        Bundle bundle = new Bundle();
        // The number is passed only when non-empty, so a blank field gives VerifyCodeLoginActivity
        // no "phoneNum" key.
        if (!TextUtils.isEmpty(phoneNum.get())) {
            bundle.putString("phoneNum", phoneNum.get());
        }
        activity.pushForResult(VerifyCodeLoginActivity.class, bundle, 0);
    });
    //注册协议
    public ReplyCommand regProtocolCommand = new ReplyCommand<>(() -> {
        Bundle bundle = new Bundle();
        // The page address is the service address with the registration protocol path appended.
        bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress() + "fauna/user/regProtocol");
        activity.pushView(WebPageActivity.class, bundle);
    });

    //隐私政策
    public ReplyCommand privacyCommand = new ReplyCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", FaunaCommonUtil.getInstance().getPrivacyUrl());
        activity.pushView(WebPageActivity.class, bundle);
    });


    /**
     * 退出登录
     * 通过action发送广播，告诉其他activity
     */
    private void exitLogin() {
        // Each action string must match a receiver registered by another screen for that screen to
        // react to the cancelled login.
        activity.sendActionBroadcast("login_cancel_receiver_action");
        activity.sendActionBroadcast("shop_management_action");
        activity.sendActionBroadcast("personal_receive_action");
        activity.sendActionBroadcast("cart_receiver_action");
        activity.hiddenKeyboard();
        activity.popView();
        activity.goToMain();
    }

    /**
     * 登录
     * 数据验证
     */
    private void login() {
        String phone = phoneNum.get();
        // An empty phone or password stops here with a snackbar, before loading is changed, so
        // nothing needs resetting.
        if (TextUtils.isEmpty(phone)) {
            activity.showShortSnackbar("请输入手机号");
            return;
        }
        String pwd = password.get();
        if (TextUtils.isEmpty(pwd)) {
            activity.showShortSnackbar("请输入密码");
            return;
        }
        viewStyle.loading.set(false);
        RegisterParam registerParam = new RegisterParam();
        registerParam.mobilephone = phone;
        // Only the MD5 hash of the password is sent, and appName is the same fixed value on every
        // login.
        registerParam.md5Password = Md5Utils.getMD5Str(pwd);
        registerParam.appName = "SQZX";
        // The saved setting picks one of two login flows; both report through onLoginResult and
        // onLoginError.
        if (SharedPreferencesManager.getInstance().needOpenidToken()) {
            loginAndFetchToken(registerParam);
        } else {
            loginByPassword(registerParam);
        }
    }

    /**
     * 记录用户唤醒APP
     */
    private void recordWakeUp() {
        // The date is taken before the request so the stored wake-up date is the day the call was
        // made; it is saved only when the server reports success.
        final String date = DateUtils.convertDateToYMD(new Date());
        Net.subscribe(Net.getApi(UserTraceApi.class, true).wakeAppUp(),
                new SimpleObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.success) {
                            SharedPreferencesManager.getInstance().saveWakeUpDate(date);
                        } else {
                            ULog.d("记录用户唤醒APP接口调用失败：" + result.errorMsg);
                        }
                    }
                });
    }

    /**
     * 账号密码登录
     */
    private void loginByPassword(RegisterParam param) {
        // A server result, successful or not, goes to onLoginResult, while a thrown error goes to
        // onLoginError.
        Net.subscribeWithProgress(Net.getApi(UserApi.class, true).login(param), new SubscriberOnNextListener<Result<UserInfo>>() {
            @Override
            public void onNext(Result<UserInfo> userInfoResult) {
                onLoginResult(userInfoResult);
            }
        }, this::onLoginError, activity);
    }

    //登录成功后的处理
    private void onLoginSuccess(UserInfo userInfo) {
        SharedPreferencesManager.getInstance().saveCurrentUser(userInfo);
        activity.showShortSnackbar(activity.getResources().getString(R.string.login_success_string));
        activity.hiddenKeyboard();
        activity.sendActionBroadcast("login_success_receiver_action");
        FaunaCommonUtil.getInstance().updateCurrentStoreInfo();
        recordWakeUp();
        // Walks the collected activities in order and skips cleared references. Each activity that
        // is not an installment screen triggers popView, and the first installment screen triggers
        // goToMain and ends the walk. For a list holding a product screen, an installment record
        // screen and this login screen, popView runs once and then goToMain runs.
        for (WeakReference<Activity> activityWeakReference : ActivityCollector.Companion.getActivities()) {
            if (activityWeakReference.get() == null) {
                continue;
            }
            Activity a = activityWeakReference.get();
            if (a instanceof InstallmentApplyStepOneActivity
                    || a instanceof InstallmentApplyStepThreeActivity
                    || a instanceof InstallmentRecordActivity
                    || a instanceof InstallmentInformationActivity
                    || a instanceof InstallmentOrderDetailActivity
                    || a instanceof InstallmentRepayActivity) {
                activity.goToMain();
                break;
            } else {
                activity.popView();
            }
        }
        // On a successful login, the flag is reset only here, after the credit fetch has finished.
        viewStyle.loading.set(true);
    }

    //登录
    private void loginAndFetchToken(RegisterParam param) {
        // zip waits for both the login result and the openid grant and pairs them into one
        // emission.
        Observable.zip(Net.getApi(UserApi.class, true).login(param),
                Net.getApi(UserApi.class, true).getOpenidGrant(),
                (userInfoResult, openidResult) -> {
                    // The acquireOpenid request is built only when both calls succeed, and its
                    // token is read from the grant's data as a map under "token".
                    if (userInfoResult.success && openidResult.success) {
                        String username = userInfoResult.data.getUserName();
                        String token = (String) ((Map) openidResult.data).get("token");
                        return Net.getApi(UserApi.class, true).acquireOpenid(username, token);
                    } else {
                        if (!TextUtils.isEmpty(userInfoResult.errorMsg)) {
                            ULog.d(userInfoResult.errorMsg);
                        }
                        if (!TextUtils.isEmpty(openidResult.errorMsg)) {
                            ULog.d(openidResult.errorMsg);
                        }
                        // The zip function may run off the main thread, so the flag and snackbar
                        // are posted to the UI thread; the snackbar always shows the login's
                        // message, even when only the grant failed.
                        activity.runOnUiThread(() -> {
                            viewStyle.loading.set(true);
                            activity.showShortSnackbar(userInfoResult.errorMsg);
                        });
                        // An empty observable emits nothing, so when onNext subscribes to it,
                        // neither onLoginResult nor onLoginError runs for this failure.
                        return Observable.<Result<UserInfo>>empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Observable<Result<UserInfo>>>() {
                    @Override
                    public void onNext(Observable<Result<UserInfo>> observable) {
                        // The inner acquireOpenid result is handled the same way as a direct login
                        // result.
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(userInfoResult -> onLoginResult(userInfoResult), e -> onLoginError(e));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either zipped request or from the zip function land here.
                        onLoginError(e);
                    }
                });
    }

    private void onLoginResult(Result<UserInfo> userInfoResult) {
        // On success loading stays false here; onLoginSuccess resets it after the credit account
        // fetch.
        if (userInfoResult.success) {
            final UserInfo userInfo = userInfoResult.data;
            final EaseUser easeUser = new EaseUser(userInfo.getImUsername());

            // A seller type of "S" adds an "isSeller" broadcast.
            if (TextUtils.equals("S", userInfo.getSellerType())) {
                activity.sendActionBroadcast("isSeller");
            }
            easeUser.storeId = userInfo.getStoreId();
            easeUser.sellerType = userInfo.getSellerType();
            easeUser.userType = userInfo.getBuyerType();

            easeUser.setAvatar(userInfo.getUserPhoto());
            easeUser.setPassword(userInfo.getImPassword());
            easeUser.nickName = userInfo.getNickName();
            // The credit fetch and the IM login start together and are not coordinated; only the
            // credit fetch leads to onLoginSuccess.
            fetchCreditAccount(userInfo);
            // The IM callbacks are posted to the UI thread. The EaseUser is saved whether the IM
            // login succeeds or fails, and only success sends "easeChatLoginSucc".
            FaunaChatUtil.loginIm(userInfo, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    activity.runOnUiThread(() -> FaunaChatUtil.saveEaseUser(easeUser));
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(() -> {
                        activity.sendActionBroadcast("easeChatLoginSucc");
                        FaunaChatUtil.saveEaseUser(easeUser);
                    });
                }
            });
        } else {
            viewStyle.loading.set(true);
            MsgUtil.netErrorDialog(activity, userInfoResult.errorMsg);
        }
    }

    private void onLoginError(Throwable t) {
        ULog.d(t.getMessage());
        viewStyle.loading.set(true);
        // Shows the generic network error text; the throwable's message is only logged.
        MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
    }

    public LoginViewModel(LoginActivity activity) {
        // Commands touch activity only when invoked, so assigning it after the field initializers
        // have run is enough.
        this.activity = activity;

    }

    private void fetchCreditAccount(final UserInfo userInfo) {
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getCreditInfo(),
                new SimpleObserver<Result<CreditAccountInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failed credit fetch still completes the login and leaves the credit
                        // flags as they were.
                        super.onError(e);
                        onLoginSuccess(userInfo);
                    }

                    @Override
                    public void onNext(Result<CreditAccountInfo> result) {
                        // Flags are rewritten only for a successful result that carries data;
                        // otherwise they keep their previous values, and onLoginSuccess runs in
                        // every case.
                        if (result.success) {
                            if (null != result.data) {
                                CreditAccountInfo accountInfo = result.data;
                                SharedPreferencesManager.getInstance().saveCreditAccountInfo(accountInfo);
                                //是否通过实名认证 Y 是，N 否
                                if (TextUtils.equals("Y", accountInfo.isVerified)) {
                                    SharedPreferencesManager.getInstance().setRealNameVerified(true);
                                } else {
                                    SharedPreferencesManager.getInstance().setRealNameVerified(false);
                                }
                                //是否存在借款账户 Y 是，N 否
                                if (TextUtils.equals("Y", accountInfo.isExistLoanAccount)) {
                                    SharedPreferencesManager.getInstance().setExistLoanAccount(true);
                                } else {
                                    SharedPreferencesManager.getInstance().setExistLoanAccount(false);
                                }
                                //信用额度 > 0.00 时则返回True，判断用户是否是有贷卡用户
                                if (null != accountInfo.creditAmount && accountInfo.creditAmount.compareTo(new BigDecimal(0)) == 1) {
                                    SharedPreferencesManager.getInstance().setHasCredit(true);
                                } else {
                                    SharedPreferencesManager.getInstance().setHasCredit(false);
                                }
                            }
                        }
                        onLoginSuccess(userInfo);
                    }
                });
    }

}
