/*
 * Backs the first add-card step: the form binds to verifyInfo, which is either the object passed
 * in or a new empty one. onNextClick checks that name and ID number are filled, in that order, and
 * shows only the first missing one through message. When both are present, it passes the same
 * verifyInfo object to step two under "verifyInfo".
 */
package com.galbeto.fauna.activity.wallet.viewModel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.WalletAddCardStepTwoActivity;
import com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class WalletAddCardStepOneViewModel extends BaseViewModel {
    public final ObservableField<String> message = new ObservableField<>();

    public WithdrawCardVerifyInfo verifyInfo;
    private BaseActivity activity;
    public WalletAddCardStepOneViewModel(BaseActivity activity, WithdrawCardVerifyInfo verifyInfo) {
        this.activity = activity;
        // A supplied object is kept as is, so whatever it already holds travels on to the later
        // steps.
        if (verifyInfo != null) {
            this.verifyInfo = verifyInfo;
        } else {
            this.verifyInfo = new WithdrawCardVerifyInfo();
        }
    }

    public ReplyCommand onNextClick = new ReplyCommand<>(() -> {
        activity.hiddenKeyboard();
        if (TextUtils.isEmpty(this.verifyInfo.getName())) {
            message.set(activity.formatString(R.string.please_enter_name));
            // notifyChange forces observers to fire even when the same text is set twice in a row,
            // because set alone does not notify when the new value is the same object as the old
            // one.
            message.notifyChange();
            return;
        }

        if (TextUtils.isEmpty(this.verifyInfo.getIdCard())) {
            message.set(activity.formatString(R.string.please_enter_id_card_num));
            message.notifyChange();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("verifyInfo", verifyInfo);
        activity.pushActivityForResult(WalletAddCardStepTwoActivity.class, bundle, 1999);
    });

}
