package com.galbeto.fauna.activity;

import com.galbeto.fauna.api.entity.MyBuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the buyer store list reply. Every path ends with the progress view hidden.
 */
class ChooseCustomerActivity$2 implements Callback<Result<MyBuyerStoreInfo>> {
  final ChooseCustomerActivity activity;
  
  ChooseCustomerActivity$2(ChooseCustomerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void failure(RetrofitError error)
  {
    ULog.d(error.toString());
    // With no rows shown, the fail view replaces the list. With rows already shown, they stay and
    // only a message appears.
    if (this.activity.adapter.getDataList().size() == 0) {
      this.activity.loadingFailView.setVisibility(0);
    } else {
      AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099783));
    }
    this.activity.progressView.setVisibility(8);
  }
  
  @Override
  public void success(Result<MyBuyerStoreInfo> result, Response response)
  {
    handleResult(result, response);
  }
  
  public void handleResult(Result<MyBuyerStoreInfo> result, Response response)
  {
    if (result.success) {
      // No matches also clears the old rows, so a search never leaves earlier results on screen.
      if (result.data.buyerStores.size() == 0)
      {
        AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099786));
        this.activity.progressView.setVisibility(8);
        this.activity.loadingFailView.setVisibility(8);
        this.activity.errorMsgText.setText("");
        this.activity.adapter.getDataList().clear();
        this.activity.adapter.notifyDataChanged();
      }
      else
      {
        // The notice uses totalCount, not the returned rows. It shows only above 10, so a total of
        // exactly 10 clears it.
        if (result.data.totalCount.intValue() > 10) {
          this.activity.errorMsgText.setText(this.activity.getResources().getString(2131099782));
        } else {
          this.activity.errorMsgText.setText("");
        }
        this.activity.adapter.getDataList().clear();
        this.activity.adapter.getDataList().addAll(result.data.buyerStores);
        this.activity.adapter.notifyDataChanged();
        this.activity.progressView.setVisibility(8);
        this.activity.loadingFailView.setVisibility(8);
      }
    } else {
      // When the server refuses, the current rows are kept.
      AppUtil.showShortMessage(this.activity.context, result.errorMsg);
      this.activity.progressView.setVisibility(8);
      this.activity.loadingFailView.setVisibility(8);
    }
  }
}
