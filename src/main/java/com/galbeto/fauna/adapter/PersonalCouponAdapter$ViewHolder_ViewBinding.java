/*
 * Links a PersonalCouponAdapter.ViewHolder to the fourteen views of a coupon row. The constructor
 * looks up each id in the source view and assigns the view to the matching holder field, and
 * unbind nulls them all. A missing id, or a view of another type, makes the lookup throw, so the
 * row layout must contain every listed id.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PersonalCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalCouponAdapter.ViewHolder holder;

  @UiThread
  public PersonalCouponAdapter$ViewHolder_ViewBinding(PersonalCouponAdapter.ViewHolder holder,
      View source) {
    // The holder is kept only so that unbind can later clear its fields.
    this.holder = holder;

    // The text argument names the field in the exception raised if this lookup fails.
    holder.coupon_layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'coupon_layout'", LinearLayout.class);
    holder.coupon_time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'coupon_time'", TextView.class);
    holder.coupon_name = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    holder.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
    holder.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    holder.store_name1 = Utils.findRequiredViewAsType(source, R.id.store_name1, "field 'store_name1'", TextView.class);
    holder.coupon_restriction = Utils.findRequiredViewAsType(source, R.id.coupon_restriction, "field 'coupon_restriction'", TextView.class);
    holder.coupon_restriction1 = Utils.findRequiredViewAsType(source, R.id.coupon_restriction1, "field 'coupon_restriction1'", TextView.class);
    holder.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    holder.store_info_container = Utils.findRequiredViewAsType(source, R.id.store_info_container, "field 'store_info_container'", LinearLayout.class);
    holder.store_info_container1 = Utils.findRequiredViewAsType(source, R.id.store_info_container1, "field 'store_info_container1'", LinearLayout.class);
    // Field names differ from ids here: chooseBtnLayout, chooseBtn and couponLabel map to
    // choose_btn_layout, choose_btn and coupon_label.
    holder.chooseBtnLayout = Utils.findRequiredViewAsType(source, R.id.choose_btn_layout, "field 'chooseBtnLayout'", RelativeLayout.class);
    holder.chooseBtn = Utils.findRequiredViewAsType(source, R.id.choose_btn, "field 'chooseBtn'", ImageView.class);
    holder.couponLabel = Utils.findRequiredViewAsType(source, R.id.coupon_label, "field 'couponLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCouponAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, because the first one cleared this reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first so the check above catches repeated calls. Each field is then
    // nulled so the holder no longer keeps the row's views.
    this.holder = null;

    holder.coupon_layout = null;
    holder.coupon_time = null;
    holder.coupon_name = null;
    holder.coupon_price = null;
    holder.store_name = null;
    holder.store_name1 = null;
    holder.coupon_restriction = null;
    holder.coupon_restriction1 = null;
    holder.symbol = null;
    holder.store_info_container = null;
    holder.store_info_container1 = null;
    holder.chooseBtnLayout = null;
    holder.chooseBtn = null;
    holder.couponLabel = null;
  }
}
