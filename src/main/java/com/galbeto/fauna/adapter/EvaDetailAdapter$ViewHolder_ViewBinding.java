/*
 * Binds the six views of an EvaDetailAdapter row holder to its fields and releases them again.
 * Each view is found by id in the source view. The avatar and user name come from the store_img
 * and store_name ids, and divider is taken as a plain View without a cast. Butterknife's helpers
 * throw when a required view is missing, naming the field. unbind clears the target reference and
 * every field, and it throws if the bindings were already cleared.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class EvaDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaDetailAdapter.ViewHolder target;

  @UiThread
  public EvaDetailAdapter$ViewHolder_ViewBinding(EvaDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'userAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'userName'", TextView.class);
    target.evaDesc = Utils.findRequiredViewAsType(source, R.id.eva_desc, "field 'evaDesc'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.imgGrid = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'imgGrid'", NoScrollGridView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.evaDesc = null;
    target.timeText = null;
    target.imgGrid = null;
    target.divider = null;
  }
}
