package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page request. start and pageSize are the values that request used.
 */
class PersonalCouponExpiredActivity$2 implements Callback {

  final PersonalCouponExpiredActivity activity;

  final int pageSize;

  final int start;

  PersonalCouponExpiredActivity$2(PersonalCouponExpiredActivity activity, int pageSize, int start) {
    this.activity = activity;
    this.pageSize = pageSize;
    this.start = start;
  }

  public void handleResult(Result<List<CouponInfo>> couponInfos, Response response) {
    if (couponInfos.success) {
      // On a first load, an empty result shows the no-coupon layout and returns before paging
      // state or the adapter change. firstLoad stays true, so the next result counts as a first
      // load too.
      if (activity.firstLoad) {
        if (couponInfos.data == null || couponInfos.data.size() == 0) {
          activity.listView.setVisibility(View.GONE);
          activity.noCouponLayout.setVisibility(View.VISIBLE);
          activity.lookExpiredCouponLayout.setVisibility(View.GONE);
          activity.updateLoadingViews();
          return;
        } else {
          activity.firstLoad = false;
          activity.listView.setVisibility(View.VISIBLE);
          activity.noCouponLayout.setVisibility(View.GONE);
        }
      }
      activity.loadError = false;
      // A page of exactly pageSize rows may have more after it, while fewer rows or null ends
      // paging. For example, 10 of 10 keeps paging and 7 of 10 stops.
      if (couponInfos.data != null && couponInfos.data.size() == pageSize) {
        activity.endReached = false;
      } else {
        activity.endReached = true;
      }
      // start 0 means a fresh list, so old rows are dropped before the new ones are added.
      if (start == 0 && activity.adapter.getDataList() != null) {
        activity.adapter.getDataList().clear();
      }
      if (couponInfos.data != null) {
        activity.adapter.getDataList().addAll(couponInfos.data);
      }
      activity.adapter.notifyDataSetChanged();
      if (start == 0) {
        activity.listView.setSelection(0);
      }
      // The count grows by the rows received, so the next request begins right after them.
      if (couponInfos.data != null) {
        activity.addLoadedCount(couponInfos.data.size());
      }
    } else {
      // A server error stops paging. With no rows shown, the full error view appears with a back
      // button. Otherwise the rows stay and a short message is shown.
      activity.endReached = true;
      if (activity.adapter.getDataList().size() == 0) {
        activity.loadError = true;
        activity.loadingErrorMsgText.setText(couponInfos.errorMsg);
        activity.loadingErrorImg.setImageResource(R.drawable.ic_car);
        activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.back));
      } else {
        activity.loadError = false;
        AppUtil.showShortMessage(activity.context, couponInfos.errorMsg);
      }
    }
    activity.updateLoadingViews();
  }

  @Override
  public void failure(RetrofitError error) {
    ULog.d(error.toString());
    // A network failure follows the same rule, but the button reads reload, which the activity
    // treats as a retry.
    activity.endReached = true;
    if (activity.adapter.getDataList().size() == 0) {
      activity.loadError = true;
      activity.loadingErrorMsgText.setText(activity.getResources()
          .getString(R.string.err_msg_list));
      activity.loadingErrorImg.setImageResource(R.drawable.ic_wifi);
      activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.reload));
    } else {
      activity.loadError = false;
      AppUtil.showShortMessage(activity.context, activity.getResources()
          .getString(R.string.err_msg_list));
    }
    activity.updateLoadingViews();
  }

  @Override
  public void success(Object o, Response response) {
    // The response body is cast to Result and handled in handleResult.
    handleResult((Result) o, response);
  }
}
