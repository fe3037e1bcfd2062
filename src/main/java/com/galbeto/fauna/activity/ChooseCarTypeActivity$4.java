package com.galbeto.fauna.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ChooseCarTypeActivity$4
  implements Callback<Result<Long>>
{
  final ChooseCarTypeActivity activity;
  final String carBrandName;

  ChooseCarTypeActivity$4(ChooseCarTypeActivity activity, String carBrandName)
  {
    this.activity = activity;
    this.carBrandName = carBrandName;
  }

  @Override
  public void failure(RetrofitError error)
  {
    // The retry view shown here reloads categories; it does not repeat the add.
    this.activity.setLoadingState(true);
    ULog.d(error.toString());
    AppUtil.showShortMessage(this.activity.mContext, this.activity.mContext.getResources().getString(2131099783));
  }

  @Override
  public void success(Result<Long> result, Response response)
  {
    if (result.success) {
      AppUtil.showShortMessage(this.activity.mContext, "添加成功");
      // The returned record holds the new id from result.data and the name captured at tap time.
      // carBrandId is not set on it.
      StoreFixCarInfo fixCarInfo = new StoreFixCarInfo();
      fixCarInfo.id = result.data;
      fixCarInfo.carBrandName = this.carBrandName;
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      // The record goes back under the extra key "storeFixCarInfo" with result code 16.
      bundle.putSerializable("storeFixCarInfo", fixCarInfo);
      intent.putExtras(bundle);
      this.activity.setResult(16, intent);
      this.activity.closeActivity();
    }else{
        AppUtil.showShortMessage(this.activity.mContext, result.errorMsg);
    }

    // Runs for both outcomes with false, so the progress bar is hidden and the retry view stays
    // hidden.
    this.activity.setLoadingState(false);
  }
}
