/*
 * Binds a GoodsDetailActivity.ViewHolder to an item view. The constructor looks up R.id.image_view
 * as an ImageView and R.id.sq_player_view as an SqPlayerView and stores them in the holder,
 * throwing an IllegalStateException if either is missing or has another type. unbind nulls both
 * fields and throws if called twice.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.exoplayer.SqPlayerView;

public class GoodsDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.ViewHolder target;

  @UiThread
  public GoodsDetailActivity$ViewHolder_ViewBinding(GoodsDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.sqPlayerView = Utils.findRequiredViewAsType(source, R.id.sq_player_view, "field 'sqPlayerView'", SqPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.sqPlayerView = null;
  }
}
