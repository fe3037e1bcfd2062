/*
 * Runs the third add-card step: it builds a WalletAddCardStepThreeViewModel from the incoming
 * verifyInfo, binds it to the layout and shows each change of the model's message as a snackbar. A
 * result with request 100 hands its "picUri" string to the model. The toolbar's left button and
 * the hardware back key both return the model's verifyInfo with RESULT_OK before closing. Result
 * code 34 from a child screen is passed up and also closes this one.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.databinding.Observable;
import android.view.KeyEvent;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.WalletAddCardStepThreeActivityBinding;

public class WalletAddCardStepThreeActivity extends BaseActivity {
    /**
     * Only used to build the view model; the copy returned to the caller is viewModel.verifyInfo,
     * which may be a different object.
     */
    @Extra
    WithdrawCardVerifyInfo verifyInfo;
    private WalletAddCardStepThreeActivityBinding binding;
    private WalletAddCardStepThreeViewModel viewModel;

    /**
     * Reads viewModel, so it must run after onFirstFocus has created the model.
     */
    private void registerLoginReceiver() {
        // 提示信息变化时显示
        viewModel.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                showShortSnackbar(viewModel.message.get());
            }
        });
    }

    @Override
    protected void onFirstFocus() {
        isMainStack=true;
        binding= (WalletAddCardStepThreeActivityBinding) super.binding;
        viewModel=new WalletAddCardStepThreeViewModel(this,verifyInfo);
        binding.setViewModel(viewModel);
        // The toolbar back button uses the same path as the hardware back key, so the caller
        // always gets the edited info.
        toolBar.setLeftLayoutClickListener(view -> initLoginFilter());
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.add_bank_card);
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_three_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A missing "picUri" extra reaches onPhotoPicked as null.
            if (requestCode == 100&&data!=null) {
                String uri=data.getStringExtra("picUri");

                viewModel.onPhotoPicked(uri);
            }
        } else if (resultCode == 34) {
            setResult(34);
            popView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key stops the default back handling, which would close the screen without
        // the RESULT_OK data.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //返回键处理方法
            initLoginFilter();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The "verifyInfo" key matches the one the step-two screen reads for request 1999.
     */
    private void initLoginFilter(){
        Intent intent = new Intent();
        intent.putExtra("verifyInfo", viewModel.verifyInfo);
        setResult(RESULT_OK, intent);
        popView();
    }
}
