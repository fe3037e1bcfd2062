/*
 * Fills a HeaderHolder's avatar image, user name, score text and star widget from views found by
 * id in the row's root, and nulls them in unbind so the holder stops referencing those views.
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
import com.galbeto.fauna.widget.StarView;

public class MyEvaAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MyEvaAdapter.HeaderHolder target;

  @UiThread
  public MyEvaAdapter$HeaderHolder_ViewBinding(MyEvaAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    // The lookup casts the found view to StarView, so the layout must use that widget class at
    // this id.
    target.starMark = Utils.findRequiredViewAsType(source, R.id.star_mark, "field 'starMark'", StarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaAdapter.HeaderHolder target = this.target;
    // A repeated unbind call throws here, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.userNameText = null;
    target.scoreText = null;
    target.starMark = null;
  }
}
