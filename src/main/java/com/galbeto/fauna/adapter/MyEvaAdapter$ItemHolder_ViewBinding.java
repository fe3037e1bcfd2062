/*
 * Binds the five views of one evaluation row (time, goods image, description, goods name and photo
 * grid) by looking each up by id in the row's root view. Unbind drops the target and every field
 * reference, and throws if called again.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class MyEvaAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyEvaAdapter.ItemHolder target;

  @UiThread
  public MyEvaAdapter$ItemHolder_ViewBinding(MyEvaAdapter.ItemHolder target, View source) {
    this.target = target;

    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.evaDesc = Utils.findRequiredViewAsType(source, R.id.eva_desc, "field 'evaDesc'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    // The view at this id must be a NoScrollGridView or a subclass, otherwise the typed lookup
    // fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.timeText = null;
    target.goodsImg = null;
    target.evaDesc = null;
    target.goodsName = null;
    target.gridView = null;
  }
}
