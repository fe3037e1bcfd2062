/*
 * Shows the result of a wallet top-up and loads the related interest dates from WalletApi. Each
 * load sets isMainStack and shows the progress view. The response then either fills the three date
 * labels or sets loadFailed and fills the error view. Finally, updateLoadingViews hides the
 * progress view and shows or hides the error view. The error button's text records which failure
 * happened, and the click handler uses it to choose between retrying and leaving.
 */
package com.galbeto.fauna.activity.resultUi;

import android.content.Intent;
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
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InterestDateInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;

public class WalletTopUpSuccessActivity extends BaseActivity {

    @BindView(R.id.receive_money_time)
    TextView receiveMoneyTime;

    @BindView(R.id.start_interest_time)
    TextView startInterestTime;

    @BindView(R.id.interest_receive_time)
    TextView interestReceiveTime;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    /**
     * Set by every load result and read only by updateLoadingViews to decide whether the error
     * view is shown.
     */
    private boolean loadFailed = false;

    @OnClick({R.id.back_main_page_btn, R.id.back_wallet_btn, R.id.loading_error_btn, R.id.progress_view})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_main_page_btn:
                initLoginFilter();
                break;
            case R.id.back_wallet_btn://返回钱包详情页
                registerLoginReceiver();
                break;
            case R.id.loading_error_btn:
                // The action is chosen by the button's current text. A network error sets the
                // close-page text, which leads to removeMainActivity. An unsuccessful response
                // sets the load-again text, which leads to a new loadInterestDates call. Any other
                // text does nothing.
                if (TextUtils.equals(getResources().getString(R.string.loading_again_string), loadingErrorBtn.getText().toString())) {
                    loadInterestDates();
                } else if (TextUtils.equals(getResources().getString(R.string.close_page_string), loadingErrorBtn.getText().toString())) {
                    removeMainActivity();
                }
                break;
        }
    }

    private void initLoginFilter() {
        // Broadcasts action "main" with which set to mainFragment, then calls removeMainActivity
        // and popView in that order, so the broadcast is sent before this screen is removed.
        Intent intent = new Intent();
        intent.setAction("main");
        intent.putExtra("which", "mainFragment");
        sendBroadcast(intent);
        removeMainActivity();
        popView();
    }

    private void registerLoginReceiver() {
        // Finishes activities named after MainActivity's simple class name, then pushes
        // WalletInformationActivity.
        ActivityCollector.companion.finishActivitiesByName(MainActivity.class.getSimpleName());
        pushView(WalletInformationActivity.class, null);
    }

    @Override
    protected void onLoginCancelled() {
        removeMainActivity();
    }

    @Override
    protected void onLoginSuccess() {
        // After login, the interest dates are fetched again.
        loadInterestDates();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.recharged_successfully);
    }

    @Override
    protected void onFirstFocus() {
        // The title bar's left area takes the same path as the back-to-main button.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoginFilter();
            }
        });

        loadInterestDates();
    }

    private void updateLoadingViews() {
        // The progress view is hidden whichever way the load ended, and the error view's
        // visibility follows loadFailed.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (loadFailed) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    private void loadInterestDates() {
        isMainStack = true;
        // The progress view is shown at the start of every load, including a retry, and
        // updateLoadingViews hides it again.
        progressView.setVisibility(View.VISIBLE);
        Net.execute(Net.getApi(WalletApi.class, true).getInterestsDate(), new SimpleObserver<Result<InterestDateInfo>>(this) {
            @Override
            public void onError(Throwable throwable) {
                // A thrown error is treated as a network failure and gets the close-page button
                // text, so this path offers no retry from the button.
                super.onError(throwable);
                loadFailed = true;
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                updateLoadingViews();
            }

            @Override
            public void onNext(Result<InterestDateInfo> result) {
                super.onNext(result);
                // On success, loadFailed is cleared. If data is null, the three labels keep their
                // layout text.
                if (result.success) {
                    loadFailed = false;
                    if (result.data != null) {
                        InterestDateInfo dateInfo = result.data;

                        // Each date is applied separately, so an empty or null string leaves only
                        // that label unchanged.
                        if (!TextUtils.isEmpty(dateInfo.depositDateStr)) {
                            receiveMoneyTime.setText(dateInfo.depositDateStr);
                        }

                        if (!TextUtils.isEmpty(dateInfo.interestsStartDateStr)) {
                            startInterestTime.setText(dateInfo.interestsStartDateStr);
                        }

                        if (!TextUtils.isEmpty(dateInfo.firstInterestRevenueDateStr)) {
                            interestReceiveTime.setText(dateInfo.firstInterestRevenueDateStr);
                        }
                    }
                } else {
                    // An unsuccessful response shows the server's errorMsg and sets the load-again
                    // text, which the click handler turns into a retry.
                    loadFailed = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                }

                // Runs for both success and failure responses, so the progress view is always
                // hidden after onNext.
                updateLoadingViews();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the wallet details path first and then still passes the event to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                registerLoginReceiver();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wallet_top_up_success_activity;
    }
}
