/*
 * Shows the feedback settings page: the activity creates a SettingFeedbackViewModel, attaches it
 * to the layout's data binding, and asks the view model to stop location updates on each pause.
 */
package com.galbeto.fauna.activity.setting;

import android.os.Bundle;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.setting.viewModel.SettingFeedbackViewModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.SettingFeedbackActivityBinding;

/**
 * 意见反馈
 */
public class SettingFeedbackActivity extends BaseActivity {

    private SettingFeedbackViewModel viewModel;
    private SettingFeedbackActivityBinding binding13;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_feedback_activity;
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.Download_the_claim);
    }

    @Override
    protected void onFirstFocus() {

    }

    @Override
    protected void onLoginSuccess() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SettingFeedbackViewModel(this);
        // The base class's binding field is cast to this layout's binding type so that
        // setViewModel is available.
        binding13 = (SettingFeedbackActivityBinding) binding;
        binding13.setViewModel(viewModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so each return to the foreground finds location updates already
        // stopped by this call.
        viewModel.stopLocationUpdates();
    }

}
