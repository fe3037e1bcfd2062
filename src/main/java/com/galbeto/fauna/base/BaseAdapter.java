/*
 * Backs a list adapter with an in-memory list, leaving row layout and binding to subclasses, and
 * asks for the next page when the last row is shown. getView inflates getLayoutId only when no
 * recycled view is given, then calls bindView. When the last position is bound, it sets
 * loadingMore and runs the listener once. Further runs wait until resetLoadingMore is called, or
 * stop for good after disableLoadMore.
 */
package com.galbeto.fauna.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.config.FaunaApplicationLike;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

  protected LayoutInflater inflater;
  protected List<T> items;
  private Runnable loadMoreListener;
  /**
   * Blocks repeat page requests while one is pending; set in getView and cleared only by
   * resetLoadingMore.
   */
  private boolean loadingMore;
  private boolean disableLoadMore;

  protected abstract void bindView(View view, int pos);

  protected abstract int getLayoutId();

  public BaseAdapter() {
    inflater = LayoutInflater.from(FaunaApplicationLike.mContext);
    items = new ArrayList<>();
    loadingMore = false;
  }

  public List<T> getItems() {
    return items;
  }

  public void setItems(List<T> items) {
    // Keeps the caller's list reference, so later appendItems writes into that same list.
    this.items = items;
    notifyDataSetChanged();
  }

  public void resetLoadingMore() {
    loadingMore = false;
  }

  public void disableLoadMore() {
    disableLoadMore = true;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int pos) {
    // Positions at or past the end return null instead of throwing.
    if (pos >= items.size()) {
      return null;
    }
    return items.get(pos);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int pos, View view, ViewGroup parent) {
    if (view == null) {
      view = inflater.inflate(getLayoutId(), parent, false);
    }
    bindView(view, pos);

    // Reaching the last item triggers loading of the next page
    if (pos >= items.size() - 1 && loadMoreListener != null && !loadingMore && !disableLoadMore) {
      loadingMore = true;
      loadMoreListener.run();
    }

    return view;
  }

  public void appendItems(List<T> items) {
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void setLoadMoreListener(Runnable runnable) {
    loadMoreListener = runnable;
  }
}
