/*
 * Shows the outcome screen after an installment application and loads the user's credit and quota
 * details. Each entry point (first focus, login success, or a retry tap) shows the progress view
 * and asks the server for credit-account info. Only when both verification flags come back as "Y"
 * does it go on to request loan-account info and fill in the available and total quota. Every
 * callback sets hasError and the error view's message, icon and button label, then calls
 * initLoginFilter to hide progress and toggle the error view. The button label chosen there later
 * decides what a tap on it does.
 */
package com.galbeto.fauna.activity.installment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentAccountParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.ULog;

public class InstallmentApplyStepThreeActivity extends BaseActivity {

    @BindView(R.id.bottom_img)
    ImageView bottomImg;
    @BindView(R.id.can_use_num)
    TextView canUseNum;
    @BindView(R.id.all_quota)
    TextView allQuota;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    /**
     * Shared by both request callbacks; each branch must set it before calling initLoginFilter,
     * which reads it to decide whether the error view is shown.
     */
    private boolean hasError = false;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.installment_error_view)
    LinearLayout installmentErrorView;
    /**
     * Read once when the activity object is created, so a later change to the stored flag is not
     * seen by this screen; it picks which failure view appears when loan data is null.
     */
    private boolean installmentOpened = SharedPreferencesManager.getInstance().isInstallmentOpened();
    @BindView(R.id.succeed_info_text)
    TextView succeedInfoText;

    // Hides the progress view and shows the error view only if the last request failed.
    private void initLoginFilter() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (hasError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests loan-account info with a default param and fills the quota views; it is reached
     * only from checkCreditAccount once both credit flags are "Y".
     */
    private void registerLoginReceiver() {

        SystemClock.sleep(1000);
        InstallmentAccountParam installmentAccountParam = new InstallmentAccountParam();
        Net.subscribe(Net.createApi(InstallmentApi.class, true).getLoanAccountInfo(installmentAccountParam), new SimpleObserver<Result<InstallmentAccountInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hasError = true;
                // A network failure sets the button to the retry label, which OnClickListener maps
                // back to showSuccessAndCheck.
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                initLoginFilter();
            }

            @Override
            public void onNext(Result<InstallmentAccountInfo> result) {
                if (result.success) {

                    if (result.data != null) {
                        hasError = false;
                        InstallmentAccountInfo data = result.data;
                        // Each amount is null-checked on its own, so a missing string leaves that
                        // view with whatever text it already had.
                        if (data.maxAvailableAmountStr != null) {
                            allQuota.setText("总额度" + data.maxAvailableAmountStr + "元");
                        }
                        if (data.curAvailableAmountStr != null) {
                            canUseNum.setText(data.curAvailableAmountStr);
                        }
                    } else {
                        // With no loan data and installment not opened, the dedicated
                        // installmentErrorView is shown instead of the generic one (hasError stays
                        // false, so initLoginFilter hides the generic view). The title-bar back
                        // action is rebound to close with RESULT_OK.
                        if (!installmentOpened) {
                            SharedPreferencesManager.getInstance().setInstallmentAccountExist(false);
                            hasError = false;
                            installmentErrorView.setVisibility(View.VISIBLE);
                            titleBar.setTitle("申请失败");
                            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setResult(RESULT_OK);
                                    popView();

                                }
                            });
                        } else {
                            // With no loan data but installment opened, the generic error view is
                            // used with the back_to_main label, which OnClickListener turns into
                            // closing with RESULT_OK.
                            hasError = true;
                            titleBar.setTitle("申请失败");
                            loadingErrorMsgText.setText("对不起，您可能已经绑定其他账户的易付钱包，绑定失败");
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.back_to_main));
                        }
                    }
                } else {
                    // Server-side failure shows the server's errorMsg, and the close label makes
                    // the button close the page.
                    hasError = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                }
                // Runs after every onNext branch, so the progress view is hidden whichever branch
                // was taken.
                initLoginFilter();
            }
        });
    }

    /**
     * Caches the returned credit info, then requires isVerified and isExistLoanAccount to both
     * equal "Y". TextUtils.equals tolerates null, so a null flag counts as not "Y". For example,
     * isVerified "Y" with isExistLoanAccount "N" stores both preference flags as false and shows
     * the failure state.
     */
    private void checkCreditAccount() {
        Net.subscribe(Net.createApi(InstallmentApi.class, true).getCreditInfo(), new SimpleObserver<Result<CreditAccountInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                // Unlike the loan request's onError, this one logs the message and does not call
                // super.onError.
                ULog.e(e.getMessage());
                hasError = true;
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                initLoginFilter();
            }

            @Override
            public void onNext(Result<CreditAccountInfo> result) {

                if (result.success) {
                    if (result.data != null) {
                        SharedPreferencesManager.getInstance().saveCreditAccountInfo(result.data);
                        if (TextUtils.equals("Y",
                                result.data.isVerified) && TextUtils.equals("Y", result.data.isExistLoanAccount)) {
                            SharedPreferencesManager.getInstance().setCreditVerified(true);
                            SharedPreferencesManager.getInstance().setLoanAccountExist(true);
                            hasError = false;
                            // The loan request starts before initLoginFilter hides progress; its
                            // own callback calls initLoginFilter again when it completes.
                            registerLoginReceiver();
                            initLoginFilter();
                            return;
                        }
                        // Reached when either flag is not "Y"; both stored flags are cleared so
                        // other screens see the account as unverified.
                        SharedPreferencesManager.getInstance().setCreditVerified(false);
                        SharedPreferencesManager.getInstance().setLoanAccountExist(false);
                        hasError = true;
                        titleBar.setTitle("申请失败");
                        loadingErrorMsgText.setText("申请出现问题,请联系客服");
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                    } else {
                        SharedPreferencesManager.getInstance().setCreditVerified(false);
                        SharedPreferencesManager.getInstance().setLoanAccountExist(false);
                        hasError = true;
                        titleBar.setTitle("申请失败");
                        loadingErrorMsgText.setText("申请出现问题,请联系客服");
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                    }
                } else {
                    hasError = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                }
                initLoginFilter();
            }
        });
    }

    /**
     * Shared entry point for first focus, login success and retry; it shows progress and the
     * success text before starting the credit check.
     */
    private void showSuccessAndCheck() {
        progressView.setVisibility(View.VISIBLE);
        succeedInfoText.setText("恭喜你成功开通易付钱包!");
        checkCreditAccount();
    }

    /**
     * A tap on progress_view is routed here but matches no case, so it does nothing.
     */
    @OnClick({R.id.back_btn,R.id.loading_error_btn,R.id.progress_view,R.id.reapply_btn,R.id.next_step_btn})
    void OnClickListener(View v) {

        switch (v.getId()) {
            case R.id.loading_error_btn:
                // The three checks are independent ifs on the button's current text. The label
                // last set by a callback therefore selects between retrying and closing.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    showSuccessAndCheck();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    setResult(RESULT_OK);
                    popView();
                }
                if (getResources().getString(R.string.back_to_main).equals(loadingErrorBtn.getText().toString())) {
                    setResult(RESULT_OK);
                    popView();
                }
                break;
            case R.id.reapply_btn:
                // Result code 100 lets the caller tell a reapply apart from every other exit,
                // which all return RESULT_OK.
                setResult(100);
                popView();
                break;
            case R.id.next_step_btn:
                setResult(RESULT_OK);
                popView();
                break;

            case R.id.back_btn:
                setResult(RESULT_OK);
                popView();
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
        showSuccessAndCheck();

    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.open_succ, new Object[0]);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key closes with RESULT_OK and then still passes the event on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            popView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFirstFocus() {
        // The title-bar back action also returns RESULT_OK; the null-data branch at
        // registerLoginReceiver may replace this listener with the same behaviour.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                popView();
            }
        });
        isMainStack = true;
        showSuccessAndCheck();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.installment_apply_step_three_activity;
    }
}
