/*
 * Connects the views of an inflated search layout to the fields of StoreSearchActivity.Holder and
 * sends taps on six of those views to Holder.OnClickListener. The constructor looks up each view
 * by resource id and casts it to the field's type. It also keeps every view that received a
 * listener. unbind later nulls the Holder fields and removes those listeners. Call the constructor
 * first and unbind at most once per instance, because unbind drops its target on the first call.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonTitleBar;

public class StoreSearchActivity$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private StoreSearchActivity.Holder target;

  /**
   * Each ...ClickView field keeps a view that got a listener in the constructor, so unbind can
   * detach it after the Holder field is cleared.
   */
  private View progressViewClickView;

  private View progressBarClickView;

  private View loadingErrorBtnClickView;

  private View siftContainerClickView;

  private View comprehensiveSortClickView;

  private View priceLayoutClickView;

  /**
   * Required lookups fail immediately, with the quoted description in the message, if the layout
   * lacks the id or the view has another type. A layout change therefore shows up here rather than
   * as a later null dereference.
   */
  @UiThread
  public StoreSearchActivity$Holder_ViewBinding(final StoreSearchActivity.Holder target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_main, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    View view;
    // The view is looked up once and used twice, cast into the field and given a listener, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.progress_layout_main, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_layout_main, "field 'progressView'", LinearLayout.class);
    progressViewClickView = view;
    // Every bound view forwards doClick to the same Holder method, which tells the views apart by
    // id. The debouncing base class stops quick repeated taps from all being forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_layout, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_Again_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_Again_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.comprehensiveSortText = Utils.findRequiredViewAsType(source, R.id.comprehensive_sort_text, "field 'comprehensiveSortText'", TextView.class);
    target.comprehensiveSortTriangle = Utils.findRequiredViewAsType(source, R.id.comprehensive_sort_triangle, "field 'comprehensiveSortTriangle'", ImageView.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'areaText'", TextView.class);
    target.areaTrangle = Utils.findRequiredViewAsType(source, R.id.price_triangle, "field 'areaTrangle'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // The sift, sort and area tab layouts are bound only for clicks; no Holder field receives
    // them, so the saved ...ClickView field is their only reference.
    view = Utils.findRequiredView(source, R.id.sift_container, "method 'OnClickListener'");
    siftContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comprehensive_sort_layout, "method 'OnClickListener'");
    comprehensiveSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_layout, "method 'OnClickListener'");
    priceLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchActivity.Holder target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.comprehensiveSortText = null;
    target.comprehensiveSortTriangle = null;
    target.areaText = null;
    target.areaTrangle = null;
    target.title = null;
    target.headerContainer = null;
    target.container = null;

    // The anonymous listeners capture the Holder, so they are removed through the saved views;
    // otherwise the views would keep the Holder reachable.
    progressViewClickView.setOnClickListener(null);
    progressViewClickView = null;
    progressBarClickView.setOnClickListener(null);
    progressBarClickView = null;
    loadingErrorBtnClickView.setOnClickListener(null);
    loadingErrorBtnClickView = null;
    siftContainerClickView.setOnClickListener(null);
    siftContainerClickView = null;
    comprehensiveSortClickView.setOnClickListener(null);
    comprehensiveSortClickView = null;
    priceLayoutClickView.setOnClickListener(null);
    priceLayoutClickView = null;
  }
}
