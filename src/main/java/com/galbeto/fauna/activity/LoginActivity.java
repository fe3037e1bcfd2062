/*
 * Runs the login screen. initView fills in a saved phone number, and the click handler sends login
 * presses through validation to a network request. While that request is pending, the login button
 * is disabled and the progress view is shown; both callbacks undo this. On success the user is
 * stored, a success broadcast goes out, the wake-up date is recorded in the background and the
 * screen closes. Leaving by the header's back item or the back key sends a cancel broadcast plus
 * two refresh broadcasts.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.UserTraceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegisterPram;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.base.LoginBaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.ULog;

import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 登陆
 */
public class LoginActivity extends LoginBaseActivity {

    @InjectView(R.id.head_title)
    TextView headerTitle;
    @InjectView(R.id.head_left)
    TextView headLeftText;
    @InjectView(R.id.login_user_name)
    EditText userNameText;
    @InjectView(R.id.login_user_password)
    EditText userPasswordText;

    @InjectView(R.id.login_progressbar)
    LinearLayout mProgressBar;
    @InjectView(R.id.login_login_button)
    Button loginActivityBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Starts from the application context rather than an activity, so Android requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch() {
        Intent intent = new Intent(FaunaApplication.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FaunaApplication.getInstance().startActivity(intent);
    }

    @Override
    protected void initView() {
        headerTitle.setText(getResources().getString(R.string.my_account_click_login_text));
        int itemHeight = AppUtil.dp2px(20);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first: a 20dp
        // square, for example 60px at 3x density.
        Drawable drawableItemLeft = getResources().getDrawable(R.drawable.list_arrow_back);
        drawableItemLeft.setBounds(0, 0, itemHeight, itemHeight);
        headLeftText.setCompoundDrawables(drawableItemLeft, null, null, null);
        // With a saved phone, focus jumps to the password field so the user only has to type the
        // password.
        String phone = FaunaApplication.getLoginPhone();
        if (! TextUtils.isEmpty(phone)) {
            userNameText.setText(phone);
            userPasswordText.requestFocus();
        }
    }


    /**
     * 发送店铺管理广播
     */
    public void sendShopManagementBroadcast() {
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }

    /**
     * 向个人页面发送广播
     */
    public void sendPersonalReceiveBroadcast() {
        Intent intent = new Intent();
        intent.setAction("personal_receive_action");
        sendBroadcast(intent);
    }

    /**
     * 发送登陆成功广播
     */
    final void sendLoginSuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("login_success_receiver_action");
        sendBroadcast(intent);
    }
    /**
     * 发送取消登陆后广播
     */
    private void sendLoginCancelBroadcast() {
        Intent intent = new Intent();
        intent.setAction("login_cancel_receiver_action");
        sendBroadcast(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any started screen returning result code 5 or 6 also closes this one, with the keyboard
        // hidden first.
        if (resultCode == 5 || resultCode == 6) {
            hideSoftInput();
            finish();
        }
    }

    /**
     * 登录取消
     */
    private void exitLogin() {
        hideSoftInput();
        sendLoginCancelBroadcast();
        sendShopManagementBroadcast();
        sendPersonalReceiveBroadcast();
        closeActivity();
    }

    /**
     * login_progressbar is bound for clicks but matches no case here, so tapping it does nothing.
     */
    @OnClick({R.id.head_left, R.id.login_login_button, R.id.register, R.id.reset_password, R.id.login_progressbar })
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left: {
                exitLogin();
            } break;
            case R.id.login_login_button: {
                // This second guard sits on top of the debouncing listener, so a quick second tap
                // cannot start a second request.
                if(!FaunaCommonUtil.isFastDoubleClick()) {
                    hideSoftInput();
                    login();
                }
            } break;
            case R.id.register: {
                openActivity(RegisterActivity.class,null,0);
            } break;
            case R.id.reset_password: {
                openActivity(FindPasswordActivity.class,null,0);
            } break;
        }
    }

    /**
     * 登录系统
     */
    private void login() {
        final String phone = userNameText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            AppUtil.showShortMessage(mContext, "请输入手机号");
            return;
        }
        if (!AppUtil.isMobilePhoneNumber(phone)) {
            AppUtil.showShortMessage(mContext, "请输入正确手机号");
            return;
        }
        String password = userPasswordText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            AppUtil.showShortMessage(mContext, "请输入密码");
            return;
        }
        ULog.d("进入登陆");
        // Disabling the button here blocks another login while this request is pending; failure
        // and handleLoginResult both turn it back on.
        loginActivityBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        RegisterPram loginPram = new RegisterPram();
        loginPram.mobilephone = phone;
        // Only the MD5 hash of the password goes into the request; the plain text is not sent.
        loginPram.md5Password = Md5Utils.getMD5Str(password);
        Net.getApi(UserApi.class).login(loginPram, new Callback<Result<UserInfo>>() {
            @Override
            public void success(Result<UserInfo> userInfoResult, Response response) {
                handleLoginResult(userInfoResult, response);
            }

            @Override
            public void failure(RetrofitError error) {
                ULog.d(error.toString());
                hideProgressBar();
                loginActivityBtn.setEnabled(true);
                AppUtil.showShortMessage(mContext, getResources().getString(R.string.net_error_msg));
            }
        });

    }
    /**
     * 记录用户唤醒APP
     */
    final void sendUserTrace() {
        // The date is taken when the request is sent, not when it returns, and it is saved only if
        // the server reports success.
        final String date = DateUtils.convertDateToYMD(new Date());
        Net.getApi(UserTraceApi.class).recordWakeUp(new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                if (result.success) {
                    FaunaApplication.setWakeUpDate(date);
                } else {
                    ULog.d("记录用户唤醒APP接口调用失败：" + result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ULog.d(error.toString());
            }
        });
    }

    /**
     * 处理网络请求返回消息
     */
    public void handleLoginResult(Result<UserInfo> result, Response response) {
        hideProgressBar();
        loginActivityBtn.setEnabled(true);
        if (result.success) {
            // 设置用户信息
            FaunaApplication.setUserInfo(result.data);
            AppUtil.showShortMessage(mContext, getResources().getString(R.string.login_success_text));
            hideSoftInput();
            sendLoginSuccessBroadcast();
            sendUserTrace();
            closeActivity();
        } else {
            AppUtil.showShortMessage(mContext, result.errorMsg);
        }
    }

    /**
     * 隐藏等待小图标
     */
    final void hideProgressBar() {
        // The field can be null after reset, and hiding only a visible view leaves an already-gone
        // view as it is.
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The cancel steps run first, but the event still goes on to the superclass for its
        // default back-key handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitLogin();
        }
        return super.onKeyDown(keyCode, event);
    }
}
