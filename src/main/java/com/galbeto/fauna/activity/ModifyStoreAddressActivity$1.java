package com.galbeto.fauna.activity;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the reply from modifyBuyerStore; every path hides the saving overlay first.
 */
class ModifyStoreAddressActivity$1 implements Callback<Result> {
  final ModifyStoreAddressActivity activity;

   ModifyStoreAddressActivity$1(ModifyStoreAddressActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void failure(RetrofitError error) {
    activity.hideProgress();
    ULog.d(error.toString());
    AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(2131099783));
  }

  public void onSaveResult(Result result, Response response) {
    activity.hideProgress();
    if(result.success) {
      AppUtil.showShortMessage(activity.mContext, "地址修改成功");
      // The caller receives result code 15 after a successful save.
      activity.setResult(15);
      activity.closeActivity();
      return;
    }
    // On a rejected save the screen stays open with the user's input, so they can retry.
    AppUtil.showShortMessage(activity.mContext, result.errorMsg);
  }

  @Override
  public void success(Result result, Response response) {
    onSaveResult(result, response);
  }
}
