package com.galbeto.fauna.activity.storeReward;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;

/**
 * Every hook on this page does nothing, and it gives no title; its layout is empty.
 */
public class StoreRewardListActivity extends BaseActivity {


  @Override
  protected void onFirstFocus() {

  }

  @Override
  protected void onLoginCancelled() {

  }


  @Override
  protected String getPageName() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.store_reward_list_activity;
  }

  @Override
  protected void onLoginSuccess() {

  }

}
