/*
 * Binds the views of GoodsDialogActivity's layout to that activity's fields and wires the
 * clickable ones to its OnClickListener(View) method, using ButterKnife's internal helpers. The
 * two-argument constructor does every lookup against a source view, and the one-argument form
 * passes the window's decor view as that source. Views that get a click listener are also kept in
 * private fields here, so unbind() can detach those listeners later. unbind() works once per
 * binding: it nulls each activity field this class set, clears the listeners, then lets
 * BaseActivity_ViewBinding release its own state.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

/**
 * Holds the activity from construction until unbind(); a null value here is how unbind() tells
 * that the bindings were already cleared.
 */
public class GoodsDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsDialogActivity activity;

  /**
   * Each View field below keeps a view whose click listener was set in the constructor, so
   * unbind() can reach it even when the activity has no field for that view.
   */
  private View goodsImgView;
  private View addCartBtnView;
  private View buyNowBtnView;
  private View preSellTipView;
  private View confirmBtnLargeView;
  /**
   * Holds the view found under the progress id, which the activity sees as mPrgress, not the view
   * in activity.progressView; the two share only a name.
   */
  private View progressView;
  /**
   * Holds the same view as activity.errorView.
   */
  private View errorViewContainer;
  private View errorBtnView;
  /**
   * The two arrow containers and carModelDetailLayoutView have no activity field, so this class is
   * the only place their views are kept.
   */
  private View leftArrowContainerView;
  private View rightArrowContainerView;
  private View carModelDetailLayoutView;

  /**
   * Searches the whole window, so the activity's content must already be set, or the required
   * lookups throw.
   */
  @UiThread
  public GoodsDialogActivity_ViewBinding(GoodsDialogActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * A second call throws, because the first call sets activity to null.
   */
  @Override
  public void unbind() {
    GoodsDialogActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first means any later call fails at the check above.
    this.activity = null;
    // Dropping these references means the activity no longer holds the layout's views after
    // unbinding.
    activity.indicator = null;
    activity.viewPager = null;
    activity.goodsImg = null;
    activity.transparentBg = null;
    activity.goodsPrice = null;
    activity.logisticFeeText = null;
    activity.totalGoodsNum = null;
    activity.totalFeeText = null;
    activity.bottomLayout = null;
    activity.addCartBtn = null;
    activity.buyContainer = null;
    activity.buyNowBtn = null;
    activity.donotSell = null;
    activity.preSellTip = null;
    activity.confirmBtnLarge = null;
    activity.coordinatorLayout = null;
    activity.titleViewContainer = null;
    activity.mPrgress = null;
    activity.progressView = null;
    activity.errorView = null;
    activity.errorImg = null;
    activity.errorMsgText = null;
    activity.errorBtn = null;
    activity.indicatorDivider = null;
    activity.rootView = null;
    activity.totalTipLayout = null;
    activity.progressBar1 = null;
    activity.progressBar2 = null;
    activity.leftProImg = null;
    activity.rightProImg = null;
    activity.centerProImg = null;
    activity.leftText = null;
    activity.centerText = null;
    activity.rightText = null;
    activity.tipTextContainer = null;
    activity.progressContainer = null;
    activity.buyStartTipText = null;
    activity.webView = null;
    activity.carModelLayout = null;
    activity.carModelDetail = null;

    // Each anonymous listener captures the activity, so removing it breaks the path from a view
    // that is still alive back to the activity.
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
    addCartBtnView.setOnClickListener(null);
    addCartBtnView = null;
    buyNowBtnView.setOnClickListener(null);
    buyNowBtnView = null;
    preSellTipView.setOnClickListener(null);
    preSellTipView = null;
    confirmBtnLargeView.setOnClickListener(null);
    confirmBtnLargeView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    errorViewContainer.setOnClickListener(null);
    errorViewContainer = null;
    errorBtnView.setOnClickListener(null);
    errorBtnView = null;
    leftArrowContainerView.setOnClickListener(null);
    leftArrowContainerView = null;
    rightArrowContainerView.setOnClickListener(null);
    rightArrowContainerView = null;
    carModelDetailLayoutView.setOnClickListener(null);
    carModelDetailLayoutView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }

  /**
   * Any required id missing from source, or bound to a view of the wrong type, makes ButterKnife
   * throw IllegalStateException with the quoted description, so the layout must contain every id
   * listed here with a matching view type.
   */
  @UiThread
  public GoodsDialogActivity_ViewBinding(final GoodsDialogActivity activity, View source) {
    // The base class gets the source view's context, not the activity itself.
    super(activity, source.getContext());

    this.activity = activity;

    // Reused for each clickable view: found as a plain View, cast into the activity's typed field,
    // saved here for unbinding, then given a listener.
    View view;
    activity.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the click method, so an exception text points at
    // both users of this id.
    view = Utils.findRequiredView(source, R.id.goods_img, "field 'goodsImg' and method 'OnClickListener'");
    activity.goodsImg = Utils.castView(view, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    goodsImgView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same handler, so the activity must tell the source apart by
        // v, for instance by its id.
        activity.OnClickListener(v);
      }
    });
    // transparentBg is kept as a plain View, so no cast or type check is done for it.
    activity.transparentBg = Utils.findRequiredView(source, R.id.transparent_bg, "field 'transparentBg'");
    activity.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price_text, "field 'goodsPrice'", TextView.class);
    activity.logisticFeeText = Utils.findRequiredViewAsType(source, R.id.logistic_fee_text, "field 'logisticFeeText'", TextView.class);
    activity.totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.total_goods_number, "field 'totalGoodsNum'", TextView.class);
    activity.totalFeeText = Utils.findRequiredViewAsType(source, R.id.total_fee_text, "field 'totalFeeText'", TextView.class);
    activity.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'OnClickListener'");
    activity.addCartBtn = Utils.castView(view, R.id.add_cart_btn, "field 'addCartBtn'", Button.class);
    addCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.buyContainer = Utils.findRequiredViewAsType(source, R.id.buy_container, "field 'buyContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'OnClickListener'");
    activity.buyNowBtn = Utils.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'", TextView.class);
    buyNowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.donotSell = Utils.findRequiredViewAsType(source, R.id.do_not_sell, "field 'donotSell'", Button.class);
    view = Utils.findRequiredView(source, R.id.pre_sell_tip, "field 'preSellTip' and method 'OnClickListener'");
    activity.preSellTip = Utils.castView(view, R.id.pre_sell_tip, "field 'preSellTip'", TextView.class);
    preSellTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn_large, "field 'confirmBtnLarge' and method 'OnClickListener'");
    activity.confirmBtnLarge = Utils.castView(view, R.id.confirm_btn_large, "field 'confirmBtnLarge'", Button.class);
    confirmBtnLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    activity.titleViewContainer = Utils.findRequiredViewAsType(source, R.id.title_view_container, "field 'titleViewContainer'", LinearLayout.class);
    // Unlike the other ids, this one is taken from the com.easemob.chat.R class rather than the
    // app's R.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mPrgress' and method 'OnClickListener'");
    activity.mPrgress = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mPrgress'", LinearLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // The error container itself is clickable, as is errorBtn below, and both go to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'OnClickListener'");
    activity.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", LinearLayout.class);
    errorViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    activity.errorMsgText = Utils.findRequiredViewAsType(source, R.id.error_msg_text, "field 'errorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_btn, "field 'errorBtn' and method 'OnClickListener'");
    activity.errorBtn = Utils.castView(view, R.id.error_btn, "field 'errorBtn'", Button.class);
    errorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.indicatorDivider = Utils.findRequiredViewAsType(source, R.id.indicator_divider, "field 'indicatorDivider'", LinearLayout.class);
    activity.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    activity.totalTipLayout = Utils.findRequiredViewAsType(source, R.id.total_tip_layout, "field 'totalTipLayout'", LinearLayout.class);
    activity.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    activity.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    activity.leftProImg = Utils.findRequiredViewAsType(source, R.id.left_progress_img, "field 'leftProImg'", ImageView.class);
    activity.rightProImg = Utils.findRequiredViewAsType(source, R.id.right_progress_img, "field 'rightProImg'", ImageView.class);
    activity.centerProImg = Utils.findRequiredViewAsType(source, R.id.center_progress_img, "field 'centerProImg'", ImageView.class);
    activity.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    activity.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    activity.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    activity.tipTextContainer = Utils.findRequiredViewAsType(source, R.id.tip_text_container, "field 'tipTextContainer'", RelativeLayout.class);
    activity.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", RelativeLayout.class);
    activity.buyStartTipText = Utils.findRequiredViewAsType(source, R.id.buy_start_tip_text, "field 'buyStartTipText'", TextView.class);
    activity.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    activity.carModelLayout = Utils.findRequiredViewAsType(source, R.id.car_model_layout, "field 'carModelLayout'", LinearLayout.class);
    activity.carModelDetail = Utils.findRequiredViewAsType(source, R.id.car_model_detail, "field 'carModelDetail'", TextView.class);
    // These three views are only found, not cast, because the activity has no field for them; the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.left_arrow_container, "method 'OnClickListener'");
    leftArrowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow_container, "method 'OnClickListener'");
    rightArrowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_model_detail_layout, "method 'OnClickListener'");
    carModelDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
  }
}
