package com.galbeto.fauna.activity.storeReward;

import com.galbeto.fauna.base.BaseActivity;

/**
 * Every hook on this page does nothing, and it gives no title and no layout id.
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
    return 0;
  }

  @Override
  protected void onLoginSuccess() {

  }

}
