/*
 * Holds the page activity and the StoreRewardInfo passed in for the yesterday page's binding. It
 * makes no request and has no commands.
 */
package com.galbeto.fauna.activity.storeReward.viewModel;

import com.galbeto.fauna.api.entity.StoreRewardInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;

public class StoreRewardYesterdayViewModel extends BaseViewModel {
  public StoreRewardInfo rewardInfo = new StoreRewardInfo();//实体
  private BaseActivity activity;//页面容器


  public StoreRewardYesterdayViewModel(BaseActivity activity,StoreRewardInfo rewardInfo){
    this.activity = activity;
    // Replaces the default empty instance with the argument, even when that argument is null.
    this.rewardInfo = rewardInfo;

  }
}
