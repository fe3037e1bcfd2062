package com.galbeto.fauna.activity;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnOrderListInfo;
import com.galbeto.fauna.util.AppUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the reply to the store-side request. The same three-way split applies to every error:
 * footer while loading more, full panel on an empty list, otherwise a toast that keeps the
 * existing rows.
 */
class ReturnOrderListActivity$5 implements Callback<Result<List<ReturnOrderListInfo>>> {
  final ReturnOrderListActivity activity;
  final int seq;

  ReturnOrderListActivity$5(ReturnOrderListActivity activity)
  {
    this.activity = activity;
    this.seq = activity.requestSeq;
  }
  
  @Override
  public void failure(RetrofitError error)
  {
    if (this.seq != this.activity.requestSeq) {
      return;
    }
    // Runs on every outcome before any branch.
    this.activity.ptrFrameLayout.f();
    if (this.activity.loadingMore) {
      this.activity.loadMoreListViewContainer.loadMoreError(0, this.activity.getResources().getString(2131099783));
    }
    else if (this.activity.adapter.getItems().size() == 0)
    {
      this.activity.hasLoadError = true;
      this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(2131099783));
      this.activity.loadingErrorImg.setImageResource(2130837667);
    }
    else
    {
      this.activity.hasLoadError = false;
      AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099783));
    }
    this.activity.refreshLoadingViews();
  }
  
  /**
   * Both success and server-reported errors arrive here through success().
   */
  public void handleResult(Result<List<ReturnOrderListInfo>> result, Response response)
  {
    if (this.seq != this.activity.requestSeq) {
      return;
    }
    this.activity.ptrFrameLayout.f();
    if (result.success) {
      //请求首页，无数据返回时，显示空数据
      if ((this.activity.pageOffset == 0) && (result.data.size() == 0))
      {
        this.activity.hasLoadError = true;
        this.activity.loadingErrorImg.setImageResource(2130837668);
        this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(2131099824));
        this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(2131099703));
        this.activity.adapter.getItems().clear();
        this.activity.adapter.notifyDataSetChanged();
      }
      else
      {
        this.activity.hasLoadError = false;
        if (result.data != null && result.data.size() > 0) {
          this.activity.isEmpty = false;
        } else {
          this.activity.isEmpty = true;
        }
        // A full page, such as 10 rows of 10, means more rows may exist. A short page ends paging.
        if (result.data != null && result.data.size() == this.activity.pageSize) {
          this.activity.hasMore = true;
        } else {
          this.activity.hasMore = false;
        }
        // Offset 0 means this answers a refresh, so the old rows are replaced rather than
        // appended.
        if ((this.activity.pageOffset == 0) && (this.activity.adapter.getItems() != null)) {
          this.activity.adapter.getItems().clear();
        }
        this.activity.adapter.getItems().addAll(result.data);
        this.activity.adapter.notifyDataSetChanged();
        // Must come after the offset-0 checks above, which rely on the offset before this page.
        this.activity.advanceOffset(result.data.size());
        this.activity.loadMoreListViewContainer.loadMoreFinish(this.activity.isEmpty, this.activity.hasMore);
      }
    }
    else if (this.activity.loadingMore) {
      this.activity.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
    }
    else if (this.activity.adapter.getItems().size() == 0)
    {
      this.activity.hasLoadError = true;
      this.activity.loadingErrorMsgText.setText(result.errorMsg);
      this.activity.loadingErrorImg.setImageResource(2130837651);
      // OnClickListener matches this button text and closes the page.
      this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(2131099717));
    }
    else
    {
      this.activity.hasLoadError = false;
      AppUtil.showShortMessage(this.activity.context, result.errorMsg);
    }
    this.activity.refreshLoadingViews();
  }
  
  @Override
  public void success(Result<List<ReturnOrderListInfo>> result, Response response)
  {
    handleResult(result, response);
  }
}
