/*
 * Shows the settlement result page by attaching a WalletResultViewModel to the layout's data
 * binding. Login callbacks do nothing here.
 */
package com.galbeto.fauna.activity.wallet;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletResultViewModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.WalletResultActivityBinding;

/**
 *  @描述     资金结算结果展示
 */
public class WalletResultActivity extends BaseActivity {
    private WalletResultActivityBinding resultBinding;
    @Override
    protected int getLayoutId() {
        return R.layout.wallet_result_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.information_submit_success);
    }

    @Override
    protected void onFirstFocus() {
        // The base class's generic binding is cast to the generated type for
        // wallet_result_activity, so the layout must be a data-binding layout.
        resultBinding = (WalletResultActivityBinding) binding;
        resultBinding.setViewModel(new WalletResultViewModel(this));
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }
}
