/*
 * Shows the user's points page through data binding: onFirstFocus casts the base binding, creates
 * PersonalPointsActivityModel and attaches it, then a successful login makes that model load user
 * info, while a cancelled login closes the page.
 */
package com.galbeto.fauna.activity.points;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.PersonalPointsActivityModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.PersonalPointsActivityBinding;

public class PersonalPointsActivity extends BaseActivity {

    private PersonalPointsActivityBinding binding;
    private PersonalPointsActivityModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_points_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.my_points_text);
    }

    @Override
    protected void onFirstFocus() {
        binding = (PersonalPointsActivityBinding) super.binding;
        viewModel = new PersonalPointsActivityModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onLoginSuccess() {
        // viewModel is assigned only in onFirstFocus, so that call must come before this one.
        viewModel.loadUserInfo();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }
}
