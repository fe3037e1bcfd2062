/*
 * Shows the points payment page through data binding: onFirstFocus creates
 * PersonalPointsConsumeModel and sets it on the cast base binding, a successful login makes the
 * model load consume details, and a cancelled login closes the page.
 */
package com.galbeto.fauna.activity.points;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.PersonalPointsConsumeModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.PersonalPointsConsumeActivityBinding;

public class PersonalPointsConsumeActivity extends BaseActivity {

    private PersonalPointsConsumeActivityBinding binding;
    private PersonalPointsConsumeModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_points_consume_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.points_pay_text);
    }

    @Override
    protected void onFirstFocus() {
        binding = (PersonalPointsConsumeActivityBinding) super.binding;
        viewModel = new PersonalPointsConsumeModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onLoginSuccess() {
        // Depends on onFirstFocus having set viewModel, which is null before that.
        viewModel.loadConsumeDetails();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }
}
