/*
 * Fills the four texts of the screen shown after a card submission succeeds, all taken from string
 * resources, and offers two exits. Closing returns result code 34 to the caller. Going home sends
 * a broadcast asking for the main fragment and then calls removeMainActivity.
 */
package com.galbeto.fauna.activity.wallet.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

/**
 * 钱包信息提交结果页面
 */
public class WalletResultViewModel extends BaseViewModel {
    private BaseActivity activity;

    public final ObservableField<String> resultTitle = new ObservableField<>();
    public final ObservableField<String> noticeText = new ObservableField<>();
    public final ObservableField<String> closeText = new ObservableField<>();
    public final ObservableField<String> backMainText = new ObservableField<>();

    public WalletResultViewModel(BaseActivity activity) {
        this.activity = activity;
        closeText.set(activity.formatString(R.string.close_string, new Object[0]));
        backMainText.set(activity.formatString(R.string.back_main_page_string, new Object[0]));
        noticeText.set(activity.formatString(R.string.add_card_result_notice, new Object[0]));
        resultTitle.set(activity.formatString(R.string.information_submit_success, new Object[0]));
    }

    public ReplyCommand closeCommand = new ReplyCommand<>(() -> {
        // 34 is the result code the calling screen receives before this screen is popped.
        activity.setResult(34);
        activity.popView();
    });

    public ReplyCommand backMainCommand = new ReplyCommand<>(() -> {
        Intent intent = new Intent();
        // The broadcast carries the action "main" and the extra which=mainFragment for any
        // receiver registered to handle it.
        intent.setAction("main");
        intent.putExtra("which", "mainFragment");
        activity.sendBroadcast(intent);
        activity.removeMainActivity();
    });
}
