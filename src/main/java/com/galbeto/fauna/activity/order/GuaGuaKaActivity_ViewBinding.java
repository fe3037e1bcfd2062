/*
 * Connects GuaGuaKaActivity's annotated fields to its layout's views, and sends taps on the
 * continue button and the coupon link to one OnClickListener. The constructor finds and
 * type-checks each view by id. unbind clears those fields and detaches both listeners.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.GuaGuaKaView;

public class GuaGuaKaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuaGuaKaActivity target;

  private View carryOnBtnView;

  private View backToCouponView;

  @UiThread
  public GuaGuaKaActivity_ViewBinding(GuaGuaKaActivity target) {
    // The activity's window decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuaGuaKaActivity_ViewBinding(GuaGuaKaActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.guaGuaKa = Utils.findRequiredViewAsType(source, R.id.gua_gua_ka, "field 'guaGuaKa'", GuaGuaKaView.class);
    target.leftCardNum = Utils.findRequiredViewAsType(source, R.id.left_card_num, "field 'leftCardNum'", TextView.class);
    // The same lookup supplies the field and the click target. The view is kept separately so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.carry_on_btn, "field 'carryOnBtn' and method 'OnClickListener'");
    target.carryOnBtn = Utils.castView(view, R.id.carry_on_btn, "field 'carryOnBtn'", ImageView.class);
    carryOnBtnView = view;
    // Rapid repeated taps are ignored, so one tap cannot start two new card screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // backToCouponText and carryOnBtn share the target method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_to_coupon_text, "field 'backToCouponText' and method 'OnClickListener'");
    target.backToCouponText = Utils.castView(view, R.id.back_to_coupon_text, "field 'backToCouponText'", TextView.class);
    backToCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuaGuaKaActivity target = this.target;
    // Clearing target first turns a second unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guaGuaKa = null;
    target.leftCardNum = null;
    target.carryOnBtn = null;
    target.backToCouponText = null;

    // Both listeners are removed so the views no longer keep a reference to target.
    carryOnBtnView.setOnClickListener(null);
    carryOnBtnView = null;
    backToCouponView.setOnClickListener(null);
    backToCouponView = null;

    super.unbind();
  }
}
