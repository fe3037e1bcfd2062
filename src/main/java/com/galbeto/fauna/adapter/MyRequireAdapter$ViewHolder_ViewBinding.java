/*
 * Binds each view field of a MyRequireAdapter.ViewHolder to its child view inside an inflated row,
 * and clears those fields again. The constructor looks up every id in the given source view and
 * assigns the result to the holder. unbind then nulls both the stored target and the same fields.
 * Calls must run in that order, and unbind may run only once.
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

public class MyRequireAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRequireAdapter.ViewHolder target;

  @UiThread
  public MyRequireAdapter$ViewHolder_ViewBinding(MyRequireAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The quoted string names the field in that error.
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.vim_image = Utils.findRequiredViewAsType(source, R.id.vim_image, "field 'vim_image'", ImageView.class);
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", ImageView.class);
    target.counting_down_text = Utils.findRequiredViewAsType(source, R.id.counting_down_text, "field 'counting_down_text'", TextView.class);
    target.operateBtnContainer = Utils.findRequiredViewAsType(source, R.id.operate_btn_container, "field 'operateBtnContainer'", LinearLayout.class);
    target.bottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'bottomBtnContainer'", LinearLayout.class);
    // divider is held as a plain View, so no class check is needed here.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRequireAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw above instead of silently
    // repeating.
    this.target = null;

    target.time_text = null;
    target.status_text = null;
    target.goods_name = null;
    target.goods_num = null;
    target.flag = null;
    target.vim_image = null;
    target.goods_image = null;
    target.counting_down_text = null;
    target.operateBtnContainer = null;
    target.bottomBtnContainer = null;
    target.divider = null;
  }
}
