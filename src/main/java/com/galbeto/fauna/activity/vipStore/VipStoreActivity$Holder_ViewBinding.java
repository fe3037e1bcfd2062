/*
 * Connects the views of an inflated layout to the fields of VipStoreActivity.Holder and sends
 * clicks on eight views to the holder's OnClickListener. The constructor looks up each required
 * view inside source, casts it to the field's declared type and stores it on the target. Every
 * clickable view is also kept in a field of this class, so unbind can detach the listener later.
 * unbind clears all of it and may run only once; a second call throws IllegalStateException.
 */
package com.galbeto.fauna.activity.vipStore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonTitleBar;

public class VipStoreActivity$Holder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the holder's fields; setting it to null is what marks the
   * bindings as cleared.
   */
  private VipStoreActivity.Holder target;

  /**
   * Each clickable view is held here as a plain View, including views that have no field on the
   * holder, so unbind can remove its listener.
   */
  private View viewStorePhoneContainer;

  private View viewProgressView;

  private View viewProgressBar;

  private View viewGoodsClassify;

  private View viewStoreDescription;

  private View viewCollectionStoreLayout;

  private View viewBackButton;

  private View viewLoadingAgainBtn;

  /**
   * The quoted strings only describe the field or method for the error ButterKnife raises when an
   * id is missing from source or has the wrong type; a missing required view fails here at bind
   * time rather than later.
   */
  @UiThread
  public VipStoreActivity$Holder_ViewBinding(final VipStoreActivity.Holder target, View source) {
    this.target = target;

    View view;
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", RelativeLayout.class);
    target.headerBgImg = Utils.findRequiredViewAsType(source, R.id.header_bg_img, "field 'headerBgImg'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.vip_store_activity, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeAvator = Utils.findRequiredViewAsType(source, R.id.store_avator, "field 'storeAvator'", ImageView.class);
    target.sqMall = Utils.findRequiredViewAsType(source, R.id.sq_mall, "field 'sqMall'", ImageView.class);
    target.storeAnnualFeeImg = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img, "field 'storeAnnualFeeImg'", ImageView.class);
    target.storeQualityIcon = Utils.findRequiredViewAsType(source, R.id.store_quality_icon, "field 'storeQualityIcon'", ImageView.class);
    // findRequiredView and castView are used separately here because the same view is needed both
    // as a typed LinearLayout field and as a plain View for the click listener.
    view = Utils.findRequiredView(source, R.id.store_phone_container, "field 'storePhoneContainer' and method 'OnClickListener'");
    target.storePhoneContainer = Utils.castView(view, R.id.store_phone_container, "field 'storePhoneContainer'", LinearLayout.class);
    viewStorePhoneContainer = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on to the holder's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.collectionStoreImg = Utils.findRequiredViewAsType(source, R.id.collection_store_img, "field 'collectionStoreImg'", ImageView.class);
    target.collectionStoreText = Utils.findRequiredViewAsType(source, R.id.collection_store_text, "field 'collectionStoreText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.llyt_loading_error, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.tv_loading_error_msg, "field 'loadingErrorMsgText'", TextView.class);
    // This id comes from the com.easemob.chat R class rather than the app's own R class. The
    // holder's @OnClick list uses the same id, so a click on it reaches the handler's default
    // branch.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.vipToolbar = Utils.findRequiredViewAsType(source, R.id.vip_toolbar, "field 'vipToolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.vip_common_title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // This view and the four after it are bound only for clicks; the holder has no field for them,
    // so the stored View reference is their only handle.
    view = Utils.findRequiredView(source, R.id.goods_classify, "method 'OnClickListener'");
    viewGoodsClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_description, "method 'OnClickListener'");
    viewStoreDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_store_layout, "method 'OnClickListener'");
    viewCollectionStoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'OnClickListener'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipStoreActivity.Holder target = this.target;
    // A second unbind finds target already null and throws, which turns a double unbind into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping references to views from the layout after
    // unbinding.
    target.headerContainer = null;
    target.headerBgImg = null;
    target.coordinatorLayout = null;
    target.storeName = null;
    target.storeAvator = null;
    target.sqMall = null;
    target.storeAnnualFeeImg = null;
    target.storeQualityIcon = null;
    target.storePhoneContainer = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.collectionStoreImg = null;
    target.collectionStoreText = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;
    target.appBarLayout = null;
    target.vipToolbar = null;
    target.titleBar = null;
    target.rootView = null;

    // The anonymous listeners capture target, so each one is removed before the view reference is
    // dropped. Otherwise the views would keep the holder reachable.
    viewStorePhoneContainer.setOnClickListener(null);
    viewStorePhoneContainer = null;
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewGoodsClassify.setOnClickListener(null);
    viewGoodsClassify = null;
    viewStoreDescription.setOnClickListener(null);
    viewStoreDescription = null;
    viewCollectionStoreLayout.setOnClickListener(null);
    viewCollectionStoreLayout = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
  }
}
