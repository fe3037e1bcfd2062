/*
 * Shows the result screen after a withdrawal. The screen puts the destination card number and bank
 * name, in colour, into a tip sentence, and it asks the wallet API for the date the money arrives
 * so it can fill the date row. onFirstFocus runs the setup in this order: it marks the page as
 * main-stack, wires the title bar back action, starts the date request, and then builds the tip
 * text. The title bar back action, the back-wallet button and the hardware back key all clear the
 * stack down to MainActivity and open the wallet information screen. The back-to-main button
 * instead broadcasts a "main" action and closes this screen.
 */
package com.galbeto.fauna.activity.resultUi;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.util.DateUtils;

import java.util.Date;

public class WithdrawSucceedActivity extends BaseActivity {

    /**
     * Passed in as an extra. The tip row shows only when both this and cardNo are non-empty.
     */
    @Extra
    String bankName;

    @BindView(R.id.tip_info_text)
    TextView tipInfoText;

    @BindView(R.id.start_interest_time)
    TextView startInterestTime;
    @BindView(R.id.interest_receive_time)
    TextView interestReceiveTime;

    @BindView(R.id.back_wallet_btn)
    TextView backWalletBtn;

    @BindView(R.id.back_main_page_btn)
    TextView backMainPageBtn;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.date_container)
    LinearLayout dateContainer;
    @BindView(R.id.tip_info_container)
    LinearLayout tipInfoContainer;

    @Extra
    String cardNo;

    /**
     * After a successful login this result screen closes itself. A cancelled login leaves the
     * screen as it is.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    /******回到钱包页面*********/
    private void initLoginFilter() {
        // Keeps only the activity whose simple class name is MainActivity. The wallet screen then
        // opens on top of main, and this result page is no longer underneath it.
        ActivityCollector.Companion.finishAllExcept(MainActivity.class.getSimpleName());
        pushView(WalletInformationActivity.class,null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.with_draw_succeed_activity_layout;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack=true;
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoginFilter();
            }
        });
        registerLoginReceiver();
        // If either extra is null or empty, the whole tip container is hidden, so a half-filled
        // sentence is never shown.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(cardNo)){
            tipInfoContainer.setVisibility(View.GONE);
        }else {
            String tipPrefix = "提现至您尾号为 ";
            String tipMiddle = " 的";
            tipInfoText.setText(tipPrefix+cardNo+tipMiddle+bankName+"卡中");
            // Example: the prefix is 8 characters (7 characters plus a space). With cardNo "1234"
            // the card range is 8 to 12. The middle part " 的" adds 2, so bankStart is 14. A
            // 4-character bankName ends at 18, and the trailing "卡中" stays uncoloured.
            int cardStart = tipPrefix.length();
            int cardEnd = cardStart + cardNo.length();
            int bankStart = cardEnd + tipMiddle.length();
            int bankEnd = bankStart + bankName.length();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tipInfoText.getText());
            // A single span object attached twice is moved rather than duplicated. For that reason
            // the card range gets a new span of its own and this one colours the bank range.
            ForegroundColorSpan tipForgroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_2));
            // The offsets are computed from the lengths of the sentence parts, cardNo and bankName.
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_2)),cardStart, cardEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(tipForgroundSpan,bankStart, bankEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Replaces the plain text set above. That plain text was only needed as the source for
            // the builder.
            tipInfoText.setText(stringBuilder);
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.with_draw_success);
    }

    /******加载到账日期*********/
    private void registerLoginReceiver() {
        // Both onError and onNext hide the progress view, so it stays visible until the request
        // finishes either way.
        progressView.setVisibility(View.VISIBLE);
        Net.request(Net.getApi(WalletApi.class,true).getWithdrawFromDepositSuccessDate(), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dateContainer.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result dateResult) {
                super.onNext(dateResult);
                // The date row appears only on a successful response that carries data. The start
                // date is today's device date formatted by DateUtils, and the arrival date is the
                // data's toString.
                if (dateResult.success) {
                    if (dateResult.data!=null){
                        dateContainer.setVisibility(View.VISIBLE);
                        startInterestTime.setText(DateUtils.convertDateToYMD(new Date()));
                        interestReceiveTime.setText(dateResult.data.toString());
                    }else {
                        dateContainer.setVisibility(View.GONE);
                    }
                } else {
                    dateContainer.setVisibility(View.GONE);
                }
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.back_wallet_btn, R.id.back_main_page_btn})
    void OnClickListnener(View view) {
        // Both bound buttons come through here and are told apart by view id.
        switch (view.getId()) {
            case R.id.back_wallet_btn:
                initLoginFilter();
                break;
            case R.id.back_main_page_btn:
                // Sends action "main" with which=mainFragment, then calls removeMainActivity and
                // popView to close this page.
                Intent intent = new Intent();
                intent.setAction("main");
                intent.putExtra("which", "mainFragment");
                sendBroadcast(intent);
                removeMainActivity();
                popView();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets result code 9 and moves to the wallet screen. The key event still falls through to
        // super.onKeyDown, so the base class's own back handling runs after the stack is cleared.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(9);
            initLoginFilter();
        }
        return super.onKeyDown(keyCode, event);
    }
}
