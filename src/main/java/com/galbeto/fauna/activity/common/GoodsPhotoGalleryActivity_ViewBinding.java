/*
 * Binds the photo gallery screen's banner and wires the back, share, add-to-cart and buy views to
 * the activity's onClickListener through debouncing listeners. The one-argument constructor uses
 * the window's decor view as the root. unbind clears the banner field and detaches all four
 * listeners. It can run only once, because a second call finds the activity reference already null
 * and throws IllegalStateException.
 */
package com.galbeto.fauna.activity.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public final class GoodsPhotoGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsPhotoGalleryActivity activity;

  /**
   * The four click targets are kept only so unbind can detach their listeners.
   */
  private View backView;
  private View shareView;
  private View addCartView;
  private View buyView;

  @UiThread
  public GoodsPhotoGalleryActivity_ViewBinding(GoodsPhotoGalleryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    GoodsPhotoGalleryActivity activity = this.activity;
    // Nulling the activity reference first is what makes a repeated unbind fail.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");{
      this.activity = null;
      activity.convenientBanner = null;

      backView.setOnClickListener(null);
      backView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      addCartView.setOnClickListener(null);
      addCartView = null;
      buyView.setOnClickListener(null);
      buyView = null;
      // The base bindings are released after this class's own views.
      super.unbind();
    }
  }

  @UiThread
  public GoodsPhotoGalleryActivity_ViewBinding(GoodsPhotoGalleryActivity activity, View view) {
    super(activity, view.getContext());

    this.activity = activity;

    // An optional lookup: if the layout has no such view the banner field stays null instead of
    // failing, unlike the four required click targets.
    activity.convenientBanner = Utils.findOptionalViewAsType(view, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);

    // All four views call the same handler, which has to tell them apart by the clicked view.
    backView = Utils.findRequiredView(view, R.id.backImg, "method 'onClickListener'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {activity.onClickListener(clickedView); }
    });

    shareView = Utils.findRequiredView(view, R.id.share_img, "method 'onClickListener'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {activity.onClickListener(clickedView); }
    });

    addCartView = Utils.findRequiredView(view, R.id.addCartBtn, "method 'onClickListener'");
    addCartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {activity.onClickListener(clickedView);}
    });
    buyView = Utils.findRequiredView(view, R.id.buyBtn, "method 'onClickListener'");
    buyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {activity.onClickListener(clickedView);}
    });
  }
}
