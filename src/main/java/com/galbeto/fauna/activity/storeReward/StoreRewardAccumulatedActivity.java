/*
 * Shows the accumulated reward totals for a StoreRewardInfo handed in by the page that opens it.
 * It builds a StoreRewardViewModel from that object, and both login hooks are empty.
 */
package com.galbeto.fauna.activity.storeReward;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.StoreRewardInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.StoreRewardAccumulatedActivityBinding;

public class StoreRewardAccumulatedActivity extends BaseActivity {

  private StoreRewardAccumulatedActivityBinding binding2;
  /**
   * StoreRewardViewModel opens this page with a bundle entry named storeRewardInfo, the same name
   * as this field.
   */
  @Extra
  StoreRewardInfo storeRewardInfo;
  @Override
  protected void onFirstFocus() {
    binding2 = (StoreRewardAccumulatedActivityBinding) binding;
    // A non-null info makes the view model skip its network load and use this object as is.
    binding2.setViewModel(new StoreRewardViewModel(this,storeRewardInfo));
  }

  @Override
  protected String getPageName() {
    return formatString(R.string.accumulated_reward);
  }

  @Override
  protected void onLoginCancelled() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.store_reward_accumulated_activity;
  }

  @Override
  protected void onLoginSuccess() {

  }
}
