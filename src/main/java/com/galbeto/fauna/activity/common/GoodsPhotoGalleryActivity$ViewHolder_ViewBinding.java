/*
 * Binds the three views of one GoodsPhotoGalleryActivity.ViewHolder from a page's root view, and
 * clears them again in unbind, which can run only once per binding.
 */
package com.galbeto.fauna.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.exoplayer.SqPlayerView;
import com.galbeto.fauna.widget.ZoomImageView;

/**
 * Binds one gallery page's image, zoom image and player views.
 */
public class GoodsPhotoGalleryActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private GoodsPhotoGalleryActivity.ViewHolder target;

  @UiThread
  public GoodsPhotoGalleryActivity$ViewHolder_ViewBinding(GoodsPhotoGalleryActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field that failed.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.zoom_image_view, "field 'zoomImageView'", ZoomImageView.class);
    target.sqPlayerView = Utils.findRequiredViewAsType(source, R.id.sq_player_view, "field 'sqPlayerView'", SqPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPhotoGalleryActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails at the null check instead of clearing the
    // fields again.
    this.target = null;

    target.imageView = null;
    target.zoomImageView = null;
    target.sqPlayerView = null;
  }
}
