/*
 * Loads two color resources into the target activity's RED_1 and BLACK_2 fields after the base
 * binding has run. Both the activity constructor and the View constructor pass through to the
 * Context constructor, so the colors always resolve against the context it receives.
 */
package com.galbeto.fauna.activity.search;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class GoodsSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // An activity is itself a Context, so it serves as both target and color source.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, Context context) {
    super(target, context);

    target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
    target.BLACK_2 = ContextCompat.getColor(context, R.color.black_2);
  }
}
