/*
 * Shows the withdrawal page through a WalletWithdrawViewModel built from the available-balance
 * extra. Message changes in the view model are shown as snackbars. A card picked on another page
 * is copied into the view model's bank fields. The view model's countdown timer is cancelled when
 * the page is destroyed.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.databinding.Observable;
import android.os.CountDownTimer;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletWithdrawViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.WalletWithdrawActivityLayoutBinding;

/**
 *  @描述     钱包提现
 */

public class WalletWithdrawActivity extends BaseActivity {
    private WalletWithdrawActivityLayoutBinding withdrawBinding;
    private WalletWithdrawViewModel viewModel;
    /**
     * Passed unchanged into the view model's constructor on first focus.
     */
    @Extra
    String allAvailableAmountStr;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_withdraw_activity_layout;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.withdraw_deposit);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        withdrawBinding = (WalletWithdrawActivityLayoutBinding) binding;
        viewModel = new WalletWithdrawViewModel(this, allAvailableAmountStr);
        withdrawBinding.setViewModel(viewModel);
        // Each change to viewModel.message shows its current text as a snackbar.
        viewModel.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                showShortSnackbar(viewModel.message.get());
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request code 1234 with a bankInfo extra replaces the selected card. The raw card
            // number is passed through viewModel.maskCardNo before it is shown.
            if (requestCode == 1234 && data != null) {
                BankInfo bankInfo = (BankInfo) data.getSerializableExtra("bankInfo");
                if (bankInfo != null) {
                    viewModel.bankInfo = bankInfo;
                    viewModel.bankImage.set(bankInfo.bankImage);
                    viewModel.bankName.set(bankInfo.bankName);
                    viewModel.maskedCardNo.set(viewModel.maskCardNo(bankInfo.cardNo));
                }
            }
        } else if (resultCode == 34) {
            setResult(RESULT_OK);
            popView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops it from ticking into a view model whose page is gone. A null
        // timer is skipped.
        CountDownTimer countDownTimer = viewModel.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
}
