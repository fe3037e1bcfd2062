package com.galbeto.fauna.activity;

import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Result of switchUser for the chosen store. A failure only shows a message and leaves the screen
 * open, so another store can be picked.
 */
class ChooseCustomerActivity$4 implements Callback<Result<UserInfo>> {
  final ChooseCustomerActivity activity;
  final BuyerStoreInfo buyerStore;
  
  ChooseCustomerActivity$4(ChooseCustomerActivity activity, BuyerStoreInfo buyerStore)
  {
    this.activity = activity;
    this.buyerStore = buyerStore;
  }
  
  @Override
  public void failure(RetrofitError error)
  {
    ULog.d(error.toString());
    AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099783));
  }
  
  @Override
  public void success(Result<UserInfo> result, Response response)
  {
    handleSwitchResult(result, response);
  }
  
  public void handleSwitchResult(Result<UserInfo> result, Response response)
  {
    if (result.success)
    {
      // The user and store name are set before setResult and finish, so whatever handles result 14
      // already sees the switched user.
      FaunaApplication.setUserInfo(result.data);
      FaunaApplication.setBuyerStoreName(this.buyerStore.buyerStoreName);
      AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099763));
      this.activity.setResult(14);
      this.activity.finish();
    }
    else
    {
      AppUtil.showShortMessage(this.activity.context, result.errorMsg);
    }
  }
}
