package com.galbeto.fauna.activity;

import android.widget.AbsListView;

class PersonalCouponExpiredActivity$1 implements AbsListView.OnScrollListener {

  final PersonalCouponExpiredActivity activity;

  PersonalCouponExpiredActivity$1(PersonalCouponExpiredActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // Stored on every scroll so the idle check compares against the latest position.
    activity.lastVisiblePosition = activity.listView.getLastVisiblePosition();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // The next page is requested only when scrolling stops on the final row and the last page
      // was full. For example, with 10 rows the last visible index must be 9.
      if (activity.lastVisiblePosition == activity.adapter.getCount() - 1) {
        if (activity.endReached) {
          return;
        } else {
          activity.loadPage(PersonalCouponExpiredActivity.loadedCount, activity.pageSize);
        }
      }
    }
    // 滑动到底部
  }
}
