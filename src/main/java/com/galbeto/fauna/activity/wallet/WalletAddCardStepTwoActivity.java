/*
 * Runs the second add-card step: it binds a WalletAddCardStepTwoViewModel built from the incoming
 * verifyInfo and shows each change of the model's errorMessage as a snackbar. Child results feed
 * the model: request 1890 writes the picked province and city names into verifyInfo. Request 1999
 * replaces the whole verifyInfo object. Leaving by the toolbar or the back key returns the current
 * verifyInfo with RESULT_OK, and result code 34 is passed up and closes the screen.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.databinding.Observable;
import android.view.KeyEvent;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepTwoViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.WalletAddCardStepTwoActivityBinding;

public class WalletAddCardStepTwoActivity extends BaseActivity {
    /**
     * Read once, in onFirstFocus; afterwards the model's verifyInfo field is the working copy and
     * may be replaced.
     */
    @Extra
    WithdrawCardVerifyInfo verifyInfo;
    private WalletAddCardStepTwoActivityBinding binding;
    private WalletAddCardStepTwoViewModel viewModel;

    @Override
    protected String getPageName() {
        return formatString(R.string.add_bank_card);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack=true;
        binding = (WalletAddCardStepTwoActivityBinding)super.binding;
        viewModel = new WalletAddCardStepTwoViewModel(this,verifyInfo);
        binding.setViewModel(viewModel);
        // Must come after the view model is assigned, since the callback is attached to
        // viewModel.errorMessage.
        registerLoginReceiver();

        toolBar.setLeftLayoutClickListener(view -> initLoginFilter());
    }

    private void registerLoginReceiver() {
        // 提示信息变化时显示
        viewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                showShortSnackbar(viewModel.errorMessage.get());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_two_activity;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only the regionName strings are kept: for example a province named "A" and a city
            // named "B" set bankProvince to "A" and bankCity to "B".
            if (requestCode == 1890) {
                RegionInfo city = (RegionInfo) data.getSerializableExtra("city");
                RegionInfo province = (RegionInfo) data.getSerializableExtra("province");
                viewModel.verifyInfo.setBankProvince(province.regionName);
                viewModel.verifyInfo.setBankCity(city.regionName);
            } else if (requestCode == 1999) {
                // Swaps in the object edited by the next step, so later edits and the result sent
                // back use that instance.
                viewModel.verifyInfo=(WithdrawCardVerifyInfo) data.getSerializableExtra("verifyInfo");
            }
        } else if (resultCode == 34) {
            setResult(34);
            popView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //返回键处理方法
            initLoginFilter();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result is set before popView so it is in place when the screen closes.
     */
    private void initLoginFilter(){
        Intent intent = new Intent();
        intent.putExtra("verifyInfo", viewModel.verifyInfo);
        setResult(RESULT_OK, intent);
        popView();
    }
}
