/*
 * Main reward page. It gives its layout a StoreRewardViewModel built with no info, so the view
 * model fetches the store's reward data itself. Either login outcome closes the page.
 */
package com.galbeto.fauna.activity.storeReward;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.StoreRewardActivityBinding;

public class StoreRewardActivity extends BaseActivity {

  private StoreRewardActivityBinding binding3;
  @Override
  protected void onFirstFocus() {
    // Set before the binding cast, on the page's first focus.
    isMainStack = true;
    binding3 = (StoreRewardActivityBinding) binding;
    // Passing null is what starts the network load in the view model's constructor.
    binding3.setViewModel(new StoreRewardViewModel(this,null));
  }

  @Override
  protected void onLoginCancelled() {
    popView();
  }


  @Override
  protected String getPageName() {
    return formatString(R.string.my_reward);
  }

  @Override
  protected void onLoginSuccess() {
    popView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.store_reward_activity;
  }
}
