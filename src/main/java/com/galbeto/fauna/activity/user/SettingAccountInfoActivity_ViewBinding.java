/*
 * Binds the info_text TextView of a SettingAccountInfoActivity to its infoText field when built,
 * looking it up in the given view or else in the activity's window decor view. unbind clears that
 * field and then runs the base binding's unbind.
 */
package com.galbeto.fauna.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class SettingAccountInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingAccountInfoActivity target;

  @UiThread
  public SettingAccountInfoActivity_ViewBinding(SettingAccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAccountInfoActivity_ViewBinding(SettingAccountInfoActivity target, View source) {
    super(target, source.getContext());
    this.target = target;

    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingAccountInfoActivity target = this.target;
    // A second unbind call throws here, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoText = null;

    super.unbind();
  }
}
