/*
 * Shows the user's bank cards through a data-bound view model, and closes with RESULT_OK whichever
 * way the user leaves. onFirstFocus builds the view model from the itemCanClick and isToWithdraw
 * extras, binds it, and routes its message field to a snackbar. A return that carries request code
 * 1999 together with result code 34 makes the view model load the list again.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.databinding.Observable;
import android.view.KeyEvent;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.BankListViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.BankListActivityBinding;
import com.galbeto.fauna.util.SnackbarUtil;

/**
 * 类名称：BankListActivity
 * 类描述：我的银行卡页面
 */

public class BankListActivity extends BaseActivity {

    private BankListActivityBinding dataBinding;
    private BankListViewModel viewModel;
    @Extra
    String isToWithdraw;
    @Extra
    Boolean itemCanClick;

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        dataBinding = (BankListActivityBinding) binding;
        // Must run before setModel and registerLoginReceiver, because both of them read viewModel.
        viewModel = new BankListViewModel(this, itemCanClick, isToWithdraw);
        dataBinding.setModel(viewModel);
        registerLoginReceiver();
        titleBar.setLeftLayoutClickListener(v -> initLoginFilter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bank_list_activity;
    }

    private void initLoginFilter() {
        // The title-bar back arrow and the hardware back key both come here, so the caller gets
        // RESULT_OK either way.
        setResult(RESULT_OK);
        popView();
    }


    private void registerLoginReceiver() {
        viewModel.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Fires on each change of message and shows the view model's current text at the
                // root layout.
                SnackbarUtil.getInstance().showShortMessage(dataBinding.rootLayout, viewModel.message.get());
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.my_banks);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other pair leaves the list as it is.
        if (requestCode == 1999 && resultCode == 34) {
            viewModel.loadBankList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initLoginFilter();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
