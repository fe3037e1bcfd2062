/*
 * Fills a BannerHolder's two view fields from its source view and clears them in unbind.
 * ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class PreviewGoodsActivity$BannerHolder_ViewBinding implements Unbinder {
  private PreviewGoodsActivity.BannerHolder target;

  @UiThread
  public PreviewGoodsActivity$BannerHolder_ViewBinding(PreviewGoodsActivity.BannerHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has another class, and names the field in
    // the message.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.priceLabelLayout = Utils.findRequiredViewAsType(source, R.id.price_label_layout, "field 'priceLabelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewGoodsActivity.BannerHolder target = this.target;
    // Once the target has been cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.priceLabelLayout = null;
  }
}
