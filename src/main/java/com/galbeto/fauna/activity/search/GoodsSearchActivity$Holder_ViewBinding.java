/*
 * Binds the views of GoodsSearchActivity.Holder: a list, a pull-to-refresh frame, loading and
 * error panels, sort headers, a banner and a grid. It routes eight clickable views to the holder's
 * single OnClickListener. Six of those are also stored as typed fields, so one lookup serves both
 * the field and the click; the other two only receive clicks. Each clicked view is also kept here
 * so unbind can remove its listener. unbind clears the target first, so a second call throws.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonTitleBar;
import com.galbeto.fauna.widget.NoScrollGridView;

/**
 * There is no single-argument constructor, and the caller supplies the root view in which every id
 * is looked up. The class implements Unbinder directly, with no base binding to release.
 */
public class GoodsSearchActivity$Holder_ViewBinding implements Unbinder {
  private GoodsSearchActivity.Holder target;

  /**
   * These raw references to the eight clickable views are held only so unbind can detach their
   * listeners, and each is set once in the constructor.
   */
  private View viewProgressLayout;

  private View viewProgress;

  private View viewLoadingErrorBtn;

  private View viewPriceLayout;

  private View viewDistanceLayout;

  private View viewSiftContainer;

  private View viewSaleAmountLayout;

  private View viewComprehensiveSortLayout;

  @UiThread
  public GoodsSearchActivity$Holder_ViewBinding(final GoodsSearchActivity.Holder target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    View view;
    // findRequiredView fetches the view once, then castView checks that it is a LinearLayout for
    // the field. The same instance gets the click listener, so the field and the click target are
    // always the same view.
    view = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_layout, "field 'progressView'", LinearLayout.class);
    viewProgressLayout = view;
    // Every click target here forwards to the same target.OnClickListener, so that method has to
    // tell the views apart by id, for example progress_layout versus loading_error_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The view with id progress is bound as a LinearLayout, not a ProgressBar. castView throws an
    // IllegalStateException naming progressBar if the view under that id has another type.
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // The error panel's button is the only part of that panel wired for clicks. The panel itself,
    // its message text and its image are fields only.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The text and triangle image of the sale amount, price and comprehensive sort headers are
    // fields only. Clicks on those headers come through the enclosing layouts bound further down.
    target.saleAmountText = Utils.findRequiredViewAsType(source, R.id.sale_amount_text, "field 'saleAmountText'", TextView.class);
    target.saleAmountTriangle = Utils.findRequiredViewAsType(source, R.id.sale_amount_triangle, "field 'saleAmountTriangle'", ImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.priceTriangle = Utils.findRequiredViewAsType(source, R.id.price_triangle, "field 'priceTriangle'", ImageView.class);
    target.comprehensiveSortText = Utils.findRequiredViewAsType(source, R.id.comprehensive_sort_text, "field 'comprehensiveSortText'", TextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.comprehensiveSortTriangle = Utils.findRequiredViewAsType(source, R.id.comprehensive_sort_triangle, "field 'comprehensiveSortTriangle'", ImageView.class);
    // title_bar is cast to CommonTitleBar, and a different widget under this id makes binding fail
    // here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title'", CommonTitleBar.class);
    // price_layout is both a field and a click target. sale_amount_layout and
    // comprehensive_sort_layout only receive clicks.
    view = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'OnClickListener'");
    target.priceLayout = Utils.castView(view, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distance_layout, "field 'distanceLayout' and method 'OnClickListener'");
    target.distanceLayout = Utils.castView(view, R.id.distance_layout, "field 'distanceLayout'", RelativeLayout.class);
    viewDistanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    // siftContainer, like priceLayout and distanceLayout, reuses one lookup for the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.sift_container, "field 'siftContainer' and method 'OnClickListener'");
    target.siftContainer = Utils.castView(view, R.id.sift_container, "field 'siftContainer'", LinearLayout.class);
    viewSiftContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The grid, banner and section fields are plain lookups with no listeners, so unbind only has
    // to null them.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
    target.singleImgBannerLayout = Utils.findRequiredViewAsType(source, R.id.single_img_banner_layout, "field 'singleImgBannerLayout'", LinearLayout.class);
    target.singleImgConvenientBanner = Utils.findRequiredViewAsType(source, R.id.single_img_convenient_banner, "field 'singleImgConvenientBanner'", ConvenientBanner.class);
    target.sectionVariableLayout = Utils.findRequiredViewAsType(source, R.id.section_variable_layout, "field 'sectionVariableLayout'", RelativeLayout.class);
    // These two layouts only receive clicks, and the holder has no field for them. The raw views
    // kept here are unbind's only handles to remove their listeners.
    view = Utils.findRequiredView(source, R.id.sale_amount_layout, "method 'OnClickListener'");
    viewSaleAmountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comprehensive_sort_layout, "method 'OnClickListener'");
    viewComprehensiveSortLayout = view;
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
    GoodsSearchActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeat call fails at the check above, not partway
    // through clearing.
    this.target = null;

    // All twenty-five view fields are cleared, so the holder no longer holds references to the
    // bound views after unbind.
    target.listView = null;
    target.appBarLayout = null;
    target.ptrFrameLayout = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.saleAmountText = null;
    target.saleAmountTriangle = null;
    target.priceText = null;
    target.priceTriangle = null;
    target.comprehensiveSortText = null;
    target.headerContainer = null;
    target.comprehensiveSortTriangle = null;
    target.title = null;
    target.priceLayout = null;
    target.distanceLayout = null;
    target.distanceText = null;
    target.siftContainer = null;
    target.gridView = null;
    target.singleImgBannerLayout = null;
    target.singleImgConvenientBanner = null;
    target.sectionVariableLayout = null;

    // Each anonymous listener holds the holder, so the listener is removed from each of the eight
    // clickable views before their references are dropped.
    viewProgressLayout.setOnClickListener(null);
    viewProgressLayout = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewDistanceLayout.setOnClickListener(null);
    viewDistanceLayout = null;
    viewSiftContainer.setOnClickListener(null);
    viewSiftContainer = null;
    viewSaleAmountLayout.setOnClickListener(null);
    viewSaleAmountLayout = null;
    viewComprehensiveSortLayout.setOnClickListener(null);
    viewComprehensiveSortLayout = null;
  }
}
