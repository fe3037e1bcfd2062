/*
 * Binds the single flagContainer field of a TitleHolder to the qizhi_container view, which must be
 * a RelativeLayout, and nulls it on unbind. A second unbind throws.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PreviewGoodsActivity$TitleHolder_ViewBinding implements Unbinder {
  private PreviewGoodsActivity.TitleHolder target;

  @UiThread
  public PreviewGoodsActivity$TitleHolder_ViewBinding(PreviewGoodsActivity.TitleHolder target,
      View source) {
    this.target = target;

    // TitleHolder's constructor changes this view's layout params only after this lookup has
    // filled the field.
    target.flagContainer = Utils.findRequiredViewAsType(source, R.id.qizhi_container, "field 'flagContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewGoodsActivity.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagContainer = null;
  }
}
