/*
 * Connects ChooseSendTypeActivity to its layout: it fills the two image fields by id and makes
 * taps on the two row layouts call the activity's OnClickListener method. The binding keeps
 * references to the two rows only so unbind can detach their listeners and drop the views. Lookups
 * throw if a required view is missing or, for the image fields, of the wrong type.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ChooseSendTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseSendTypeActivity target;

  private View expressLayoutView;

  private View notNeedExpressLayoutView;

  @UiThread
  public ChooseSendTypeActivity_ViewBinding(ChooseSendTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSendTypeActivity_ViewBinding(final ChooseSendTypeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.expressImg = Utils.findRequiredViewAsType(source, R.id.express_selected_img, "field 'expressImg'", ImageView.class);
    target.notNeedExpressImg = Utils.findRequiredViewAsType(source, R.id.not_need_express, "field 'notNeedExpressImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.express_layout, "method 'OnClickListener'");
    expressLayoutView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_need_express_layout, "method 'OnClickListener'");
    notNeedExpressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSendTypeActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressImg = null;
    target.notNeedExpressImg = null;

    // Removing the listeners stops taps made after unbind from reaching an activity whose fields
    // are now null.
    expressLayoutView.setOnClickListener(null);
    expressLayoutView = null;
    notNeedExpressLayoutView.setOnClickListener(null);
    notNeedExpressLayoutView = null;

    super.unbind();
  }
}
