/*
 * Binds a GoodsDetailActivity.TitleHolder by finding R.id.qizhi_container under the source view,
 * casting it to RelativeLayout and storing it in flagContainer; a missing id or wrong type throws
 * an IllegalStateException. unbind nulls that field and throws if called a second time.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class GoodsDetailActivity$TitleHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.TitleHolder target;

  @UiThread
  public GoodsDetailActivity$TitleHolder_ViewBinding(GoodsDetailActivity.TitleHolder target,
      View source) {
    this.target = target;

    target.flagContainer = Utils.findRequiredViewAsType(source, R.id.qizhi_container, "field 'flagContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagContainer = null;
  }
}
