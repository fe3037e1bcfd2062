/*
 * Shows the installment account's details by binding server data into a data-binding layout. On
 * first focus it sizes the arrow icon and footer from the screen width, then requests loan-account
 * info. The installmentOpened flag, read when the activity is created, adds a current-month filter
 * to the request when it is false. It also decides where the current-month button leads. Repayment
 * buttons open record screens for a result, and when a child returns RESULT_OK this page closes as
 * well.
 */
package com.galbeto.fauna.activity.installment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentAccountParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.InstallmentInformationActivityBinding;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

public class InstallmentInformationActivity extends BaseActivity {

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    private InstallmentAccountInfo accountInfo;
    private boolean hasError = false;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    /**
     * Typed view of the base class's binding, assigned in onFirstFocus; it must be set before the
     * loan callback calls setAccountInfo.
     */
    private InstallmentInformationActivityBinding binding2;
    private boolean installmentOpened = SharedPreferencesManager.getInstance().isInstallmentOpened();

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
     * Shows progress and hides any earlier error before the request, so a repeat call after login
     * starts from a clean state.
     */
    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        InstallmentAccountParam installmentAccountParam = new InstallmentAccountParam();
        // When installment is not opened, the request is narrowed with isSetCurMonth "Y" and an
        // expireTimeEnd from FaunaCommonUtil.getLastDatOfMonth.
        if (!installmentOpened) {
            installmentAccountParam.isSetCurMonth = "Y";
            installmentAccountParam.expireTimeEnd = FaunaCommonUtil.getLastDatOfMonth();
        }
        Net.subscribe(Net.createApi(InstallmentApi.class, true).getLoanAccountInfo(installmentAccountParam), new SimpleObserver<Result<InstallmentAccountInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                // The error text is not updated here, so the error view shows whatever text it
                // last had.
                hasError = true;
                ULog.d(e.getMessage());
                initLoginFilter();
            }

            @Override
            public void onNext(Result<InstallmentAccountInfo> result) {
                if (result.success) {
                    // Cleared first, then set again if the payload is missing.
                    hasError = false;
                    if (result.data != null) {
                        accountInfo = result.data;
                        binding2.setAccountInfo(accountInfo);
                    } else {
                        hasError = true;
                        loadingErrorMsgText.setText("对不起，您可能已经绑定其他账户的易付钱包");
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorBtn.setText(getResources().getString(R.string.back_to_main));
                    }
                } else {
                    hasError = true;
                    // A server failure opens a dialog with the server's message, and the error
                    // view is still shown because hasError is true.
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                initLoginFilter();
            }
        });
    }

    @OnClick({R.id.current_month_repayment,R.id.all_repayment,R.id.loading_error_btn,R.id.progress_view})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.all_repayment:
                // The fast-double-click guard stops a quick second tap from opening a second
                // record screen.
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    Bundle bundle = new Bundle();
                    bundle.putString("pageFrom", "全部待还");
                    // Request code 0 is not checked in onActivityResult; only the child's result
                    // code matters.
                    pushActivityForResult(InstallmentRecordActivity.class, bundle, 0);
                }

                break;
            case R.id.current_month_repayment:
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    // When installment is opened, the frozen-list screen is pushed without
                    // expecting a result.
                    if (installmentOpened) {
                        pushView(FreezeListActivity.class, null);
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putString("pageFrom", "当月待还");
                        pushActivityForResult(InstallmentRecordActivity.class, bundle, 0);
                    }
                }

                break;
            case R.id.loading_error_btn:
                // Unlike the outcome screen, this button closes the page whatever its label says.
                popView();
                break;
        }
    }


    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        // Returns null when the title bar is not yet available.
        return titleBar != null ? titleBar.getTitleText() : null;
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK closes this page too, so a close propagates back through
        // the stack.
        if (resultCode == RESULT_OK) {
            popView();
        }
    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            popView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFirstFocus() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                popView();
            }
        });
        binding2 = (InstallmentInformationActivityBinding) binding;
        isMainStack = true;
        binding2.setFlag(installmentOpened);
        // The icon height is three sixteenths of the screen width using integer division. For
        // example, a width of 1080 gives 3240 / 16 = 202 px.
        int h  = screenWidth * 3 / 16;
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,h);
        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) params).setMargins(0, 0,0, AppUtil.dp2px(5.0F));

        binding2.arrowIcon.setLayoutParams(params);

        // The footer is made square, screenWidth by screenWidth.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,screenWidth);
        binding2.footerLayout.setLayoutParams(layoutParams);

        // Started last so that binding2 is assigned before the callback binds the account info.
        registerLoginReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.installment_information_activity;
    }
}
