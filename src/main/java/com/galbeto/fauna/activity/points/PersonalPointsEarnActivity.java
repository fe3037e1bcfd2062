/*
 * Shows the points earning page through data binding: onFirstFocus attaches a new
 * PersonalPointsEarnModel through setModel, a successful login makes it load the earn rules, and a
 * cancelled login closes the page.
 */
package com.galbeto.fauna.activity.points;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.PersonalPointsEarnModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.PersonalPointsEarnActivityBinding;

public class PersonalPointsEarnActivity extends BaseActivity {

    private PersonalPointsEarnActivityBinding binding;
    private PersonalPointsEarnModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_points_earn_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.points_earn_text);
    }

    @Override
    protected void onFirstFocus() {
        binding = (PersonalPointsEarnActivityBinding) super.binding;
        viewModel = new PersonalPointsEarnModel(this);
        binding.setModel(viewModel);
    }

    @Override
    protected void onLoginSuccess() {
        // viewModel is null until onFirstFocus has run.
        viewModel.loadEarnRules();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }
}
