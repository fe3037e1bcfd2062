/*
 * Attaches the three footer views of the coupon list to a BottomHolder and detaches them again;
 * the constructor binds them, and unbind may run only once.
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

public class PersonalCouponNewAdapter$BottomHolder_ViewBinding implements Unbinder {
  private PersonalCouponNewAdapter.BottomHolder target;

  @UiThread
  public PersonalCouponNewAdapter$BottomHolder_ViewBinding(PersonalCouponNewAdapter.BottomHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an exception that names the quoted field.
    target.expired_coupon_layout = Utils.findRequiredViewAsType(source, R.id.expired_coupon_layout, "field 'expired_coupon_layout'", LinearLayout.class);
    target.expired_coupon_text = Utils.findRequiredViewAsType(source, R.id.expired_coupon_text, "field 'expired_coupon_text'", TextView.class);
    target.back_coupon_text = Utils.findRequiredViewAsType(source, R.id.back_coupon_text, "field 'back_coupon_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCouponNewAdapter.BottomHolder target = this.target;
    // Target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the footer views.
    target.expired_coupon_layout = null;
    target.expired_coupon_text = null;
    target.back_coupon_text = null;
  }
}
