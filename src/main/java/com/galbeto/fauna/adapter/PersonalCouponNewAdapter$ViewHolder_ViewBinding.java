/*
 * Fills the thirteen view fields of a coupon row's ViewHolder from its inflated layout and
 * releases them on unbind. The adapter's ViewHolder constructor reaches this through
 * ButterKnife.bind, after which getView reads and rewrites the fields each time the row is reused.
 * Unbind nulls the holder reference first and then each field, so it can run only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PersonalCouponNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; null marks a binding that has already been released.
   */
  private PersonalCouponNewAdapter.ViewHolder target;

  @UiThread
  public PersonalCouponNewAdapter$ViewHolder_ViewBinding(PersonalCouponNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup must succeed. A missing id, or a view of another class, raises an exception
    // carrying the quoted field name, so the row layout has to hold all thirteen ids with matching
    // widget types.
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.couponRules = Utils.findRequiredViewAsType(source, R.id.coupon_rules, "field 'couponRules'", TextView.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.couponScale = Utils.findRequiredViewAsType(source, R.id.coupon_scale, "field 'couponScale'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
    target.useRightNowBtn = Utils.findRequiredViewAsType(source, R.id.use_right_now_btn, "field 'useRightNowBtn'", TextView.class);
    target.historyIconImage = Utils.findRequiredViewAsType(source, R.id.history_icon_image, "field 'historyIconImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // layout1 receives the red or gray background that the adapter picks from the coupon status.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeIcon = Utils.findRequiredViewAsType(source, R.id.store_icon, "field 'storeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCouponNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated call hit the check above and
    // throw, instead of doing nothing.
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so they can be released
    // along with the layout.
    target.couponLayout = null;
    target.couponPrice = null;
    target.couponRules = null;
    target.couponName = null;
    target.couponScale = null;
    target.couponTime = null;
    target.useRightNowBtn = null;
    target.historyIconImage = null;
    target.rightLayout = null;
    target.layout1 = null;
    target.leftLayout = null;
    target.storeName = null;
    target.storeIcon = null;
  }
}
