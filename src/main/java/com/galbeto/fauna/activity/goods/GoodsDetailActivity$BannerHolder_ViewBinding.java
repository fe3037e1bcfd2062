/*
 * Wires a banner holder's five views by looking up their ids under a source view, and unbind nulls
 * those same fields again. The constructor must run first, and unbind may run only once on each
 * binding.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class GoodsDetailActivity$BannerHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.BannerHolder target;

  @UiThread
  public GoodsDetailActivity$BannerHolder_ViewBinding(GoodsDetailActivity.BannerHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type; the
    // field-name string is used in that error message.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.labelBasePrice = Utils.findRequiredViewAsType(source, R.id.label_base_price, "field 'labelBasePrice'", TextView.class);
    target.labelGoodsPrice = Utils.findRequiredViewAsType(source, R.id.label_goods_price, "field 'labelGoodsPrice'", TextView.class);
    target.priceLabelLaout = Utils.findRequiredViewAsType(source, R.id.price_label_layout, "field 'priceLabelLaout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.BannerHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so that a repeated call is caught by the
    // check above.
    this.target = null;

    target.convenientBanner = null;
    target.emptyImage = null;
    target.labelBasePrice = null;
    target.labelGoodsPrice = null;
    target.priceLabelLaout = null;
  }
}
