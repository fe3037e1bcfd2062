/*
 * Links a PersonalCouponAdapter.BottomHolder to the footer row's views. The constructor looks up
 * three ids and throws if one is missing or is not of the expected type, and unbind clears them.
 * ButterKnife.bind in BottomHolder's constructor creates this binding.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PersonalCouponAdapter$BottomHolder_ViewBinding implements Unbinder {
  private PersonalCouponAdapter.BottomHolder holder;

  @UiThread
  public PersonalCouponAdapter$BottomHolder_ViewBinding(PersonalCouponAdapter.BottomHolder holder,
      View source) {
    this.holder = holder;

    holder.expired_coupon_layout = Utils.findRequiredViewAsType(source, R.id.expired_coupon_layout, "field 'expired_coupon_layout'", LinearLayout.class);
    holder.expired_coupon_text = Utils.findRequiredViewAsType(source, R.id.expired_coupon_text, "field 'expired_coupon_text'", TextView.class);
    holder.back_coupon_text = Utils.findRequiredViewAsType(source, R.id.back_coupon_text, "field 'back_coupon_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCouponAdapter.BottomHolder holder = this.holder;
    // Unbinding twice throws, because the first call nulls the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields lets the holder drop its views.
    holder.expired_coupon_layout = null;
    holder.expired_coupon_text = null;
    holder.back_coupon_text = null;
  }
}
