/*
 * Opens the first add-card step. It binds a view model built from the verifyInfo extra and shows a
 * snackbar whenever the view model's message changes. A returning page can hand back an updated
 * verifyInfo, or result code 34, which this page passes on to its own caller before closing.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.databinding.Observable;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepOneViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.WalletAddCardStepOneActivityBinding;

/**
 * 类名称：WalletAddCardStepOneActivity
 * 类描述：添加银行卡第一步
 */
public class WalletAddCardStepOneActivity extends BaseActivity {
    private WalletAddCardStepOneActivityBinding dataBinding;
    private WalletAddCardStepOneViewModel viewModel;
    @Extra
    WithdrawCardVerifyInfo verifyInfo;

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        dataBinding = (WalletAddCardStepOneActivityBinding) binding;
        // initLoginFilter below reads viewModel.message, so the view model must exist first.
        viewModel = new WalletAddCardStepOneViewModel(this,verifyInfo);
        dataBinding.setViewModel(viewModel);
        initLoginFilter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_one_activity;
    }

    private void initLoginFilter() {
        viewModel.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showShortSnackbar(viewModel.message.get());
            }
        });
    }

    /**
     * Login success and cancellation both leave this page open.
     */
    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return formatString(R.string.add_bank_card);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Under RESULT_OK only request 1999 is handled, and it expects data carrying a
            // "verifyInfo" extra.
            if (requestCode == 1999) {
                viewModel.verifyInfo = (WithdrawCardVerifyInfo) data.getSerializableExtra("verifyInfo");
            }
        }else if (resultCode == 34) {
            // Result 34 from any request is passed up to this page's caller, whatever the request
            // code.
            setResult(34);
            popView();
        }
    }
}
