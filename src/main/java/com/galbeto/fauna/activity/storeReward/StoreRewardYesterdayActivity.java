/*
 * Reward detail page whose view model is built from a StoreRewardInfo handed in by the opening
 * page. It marks itself as main stack on first focus, and either login outcome closes it.
 */
package com.galbeto.fauna.activity.storeReward;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardYesterdayViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.StoreRewardInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.StoreRewardYesterdayActivityBinding;

public class StoreRewardYesterdayActivity extends BaseActivity {

  private StoreRewardYesterdayActivityBinding binding4;

  @Extra
  StoreRewardInfo storeRewardInfo;
  @Override
  protected void onFirstFocus() {
    isMainStack = true;
    binding4 = (StoreRewardYesterdayActivityBinding) binding;
    // The passed info goes straight to the view model, and no load is made here.
    binding4.setViewModel(new StoreRewardYesterdayViewModel(this,storeRewardInfo));
  }

  @Override
  protected void onLoginCancelled() {
    popView();
  }


  @Override
  protected String getPageName() {
    return formatString(R.string.today_reward);
  }

  @Override
  protected void onLoginSuccess() {
    popView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.store_reward_yesterday_activity;
  }
}
