/*
 * Binds the list header holder's carousel banner, live icon and single GIF banner, and clears them
 * on unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

import pl.droidsonroids.gif.GifImageView;

public class MainListAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderHeader target;

  @UiThread
  public MainListAdapter$ViewHolderHeader_ViewBinding(MainListAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Finds the app's ConvenientBanner by the id convenient_banner; the common holder also uses
    // this id, and each lookup searches only the source view it is given.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.liveIcon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'liveIcon'", ImageView.class);
    // The view with id single_banner must be a GifImageView or a subclass, or the cast throws
    // IllegalStateException.
    target.singleBanner = Utils.findRequiredViewAsType(source, R.id.single_banner, "field 'singleBanner'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.liveIcon = null;
    target.singleBanner = null;
  }
}
