/*
 * Hosts the customer-choosing screen: on first focus it marks itself as the main stack and binds a
 * ChooseCustomerViewModel built from the flag extra. A successful login pops the view, and a
 * cancelled login finishes the activity.
 */
package com.galbeto.fauna.activity.sales;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.sales.viewModel.ChooseCustomerViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.ChooseCustomerActivityBinding;

public class ChooseCustomerActivity extends BaseActivity {
  private ChooseCustomerActivityBinding binding;

  /**
   * Filled from the launching intent's extras and passed unchanged to the view model.
   */
  @Extra
  String flag;

  @Override protected void onFirstFocus() {
    isMainStack = true;
    binding = (ChooseCustomerActivityBinding) super.binding;
    binding.setViewModel(new ChooseCustomerViewModel(this, flag));
  }

  @Override protected void onLoginSuccess() {
    popView();
  }

  @Override protected void onLoginCancelled() {
    finish();
  }

  @Override protected String getPageName() {
    return "代下单";
  }

  @Override protected int getLayoutId() {
    return R.layout.choose_customer_activity;
  }
}
