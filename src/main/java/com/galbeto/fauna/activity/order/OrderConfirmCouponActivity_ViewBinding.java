/*
 * Binds three views of OrderConfirmCouponActivity's layout into its fields and clears them on
 * unbind, with no click handlers. Every lookup is required, so the layout must be in place before
 * construction, and unbind may run at most once.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class OrderConfirmCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderConfirmCouponActivity target;

  @UiThread
  public OrderConfirmCouponActivity_ViewBinding(OrderConfirmCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmCouponActivity_ViewBinding(OrderConfirmCouponActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.listView, "field 'listView'", ListView.class);
    // The progress id comes from the R class imported at the top, while the list and text ids use
    // the app's own R written out in full.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.noUseCoupon = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.no_use_coupon, "field 'noUseCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressBar = null;
    target.noUseCoupon = null;

    super.unbind();
  }
}
