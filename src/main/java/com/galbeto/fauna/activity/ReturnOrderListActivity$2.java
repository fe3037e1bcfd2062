package com.galbeto.fauna.activity;

import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;

/**
 * Marks the request as a follow-up page so that errors go to the footer. It requests from the
 * screen's current offset.
 */
class ReturnOrderListActivity$2 implements LoadMoreHandler {
  final ReturnOrderListActivity activity;

  ReturnOrderListActivity$2(ReturnOrderListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadMore(LoadMoreContainer container)
  {
    this.activity.loadingMore = true;
    this.activity.loadPage(this.activity.pageOffset, this.activity.pageSize);
  }
}
