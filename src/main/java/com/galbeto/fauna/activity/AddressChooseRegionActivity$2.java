package com.galbeto.fauna.activity;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives the list requested by loadRegions.
 */
class AddressChooseRegionActivity$2 implements Callback<Result<List<RegionInfo>>> {
  final com.galbeto.fauna.activity.AddressChooseRegionActivity activity;

  AddressChooseRegionActivity$2(com.galbeto.fauna.activity.AddressChooseRegionActivity activity) {
    this.activity = activity;
  }

  public void handleResult(
    Result<List<RegionInfo>> result,
    Response response
  ) {
    // Progress is hidden first so it closes on both success and error results.
    activity.hideProgress();
    if (result.success) {
      // showRegions advances level, so only a successful load moves to the next step.
      activity.showRegions(result.data);
    } else {
      AppUtil.showShortMessage(activity.mContext, result.errorMsg);
    }
  }

  @Override public void success(
    Result<List<RegionInfo>> regionInfoList,
    Response response
  ) {
    handleResult(regionInfoList, response);
  }

  @Override public void failure(
    RetrofitError retrofitError
  ) {
    // A network failure leaves level and the stored lists unchanged and shows the generic network
    // message.
    activity.hideProgress();
    ULog.d(retrofitError.toString());
    AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(R.string.abc_error_net));
  }
}
