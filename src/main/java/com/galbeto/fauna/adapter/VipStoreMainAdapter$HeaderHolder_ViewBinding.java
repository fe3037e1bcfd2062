/*
 * Binds the header row's views for VipStoreMainAdapter.HeaderHolder. The constructor finds each
 * view in the header's root view and stores it on the holder. It also attaches debounced click
 * listeners to the coupon layout, the more-goods text and the get-coupon button, and all three
 * forward to the holder's OnClickListener. unbind reverses this: it nulls the holder's fields,
 * detaches the three listeners and drops its own references. It may run only once per binding.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class VipStoreMainAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * cleared.
   */
  private VipStoreMainAdapter.HeaderHolder target;

  /**
   * Kept only so unbind can detach the click listener attached here.
   */
  private View viewCouponLayout;

  private View viewMoreGoodsText;

  /**
   * The get-coupon button has no holder field, so this is its only reference and the only way
   * unbind can reach it.
   */
  private View viewGetCouponBtn;

  @UiThread
  public VipStoreMainAdapter$HeaderHolder_ViewBinding(VipStoreMainAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so the
    // header layout must contain every one of these ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'banner'", ConvenientBanner.class);
    // The coupon layout needs both a holder field and a click handler, so it is found once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'OnClickListener'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    viewCouponLayout = view;
    // ButterKnife's debouncing listener ignores a repeat tap until the first one has been handled;
    // all three listeners route to the same holder method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.hotGoodsFlag = Utils.findRequiredViewAsType(source, R.id.hot_goods_flag, "field 'hotGoodsFlag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_goods_text, "field 'moreGoodsText' and method 'OnClickListener'");
    target.moreGoodsText = Utils.castView(view, R.id.more_goods_text, "field 'moreGoodsText'", TextView.class);
    viewMoreGoodsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.storeDescMark = Utils.findRequiredViewAsType(source, R.id.store_desc_mark, "field 'storeDescMark'", TextView.class);
    target.sendSpeedMark = Utils.findRequiredViewAsType(source, R.id.send_speed_mark, "field 'sendSpeedMark'", TextView.class);
    target.serviceAttitudeMark = Utils.findRequiredViewAsType(source, R.id.service_attitude_mark, "field 'serviceAttitudeMark'", TextView.class);
    // Only a click handler is wanted here, so there is no cast and no holder field.
    view = Utils.findRequiredView(source, R.id.get_coupon_btn, "method 'OnClickListener'");
    viewGetCouponBtn = view;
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
    VipStoreMainAdapter.HeaderHolder target = this.target;
    // A second unbind throws instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.couponLayout = null;
    target.hotGoodsFlag = null;
    target.moreGoodsText = null;
    target.storeDescMark = null;
    target.sendSpeedMark = null;
    target.serviceAttitudeMark = null;

    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;
    viewMoreGoodsText.setOnClickListener(null);
    viewMoreGoodsText = null;
    viewGetCouponBtn.setOnClickListener(null);
    viewGetCouponBtn = null;
  }
}
