/*
 * Binds a ContentHolder to the content layout by looking up each view field by id and casting it
 * to the declared type. Three of those views also get click listeners that forward to the holder's
 * OnClickListener. This binding keeps those three views in its own fields so that unbind can
 * detach their listeners after it has nulled every view field on the target.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.widget.MTextView;

public class PreviewGoodsActivity$ContentHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail with IllegalStateException.
   */
  private PreviewGoodsActivity.ContentHolder target;

  /**
   * Views whose listeners this binding installed, kept so unbind can remove the listeners. Of the
   * three, only expand_text also has a field on the holder.
   */
  private View expandTextView;

  private View storeAddrImgView;

  private View selectSkuLayoutView;

  @UiThread
  public PreviewGoodsActivity$ContentHolder_ViewBinding(final PreviewGoodsActivity.ContentHolder target,
      View source) {
    this.target = target;

    // Reused for each view that gets a listener, so it holds the view found most recently.
    View view;
    // Each lookup throws if its id is missing from source or the view is not the expected class.
    // Every id listed here must therefore exist in the inflated layout.
    target.creditBuyLayout = Utils.findRequiredViewAsType(source, R.id.credit_buy_layout, "field 'creditBuyLayout'", LinearLayout.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
    target.creditImgLayout = Utils.findRequiredViewAsType(source, R.id.credit_img_layout, "field 'creditImgLayout'", LinearLayout.class);
    target.creditConvenientBanner = Utils.findRequiredViewAsType(source, R.id.credit_convenient_banner, "field 'creditConvenientBanner'", ConvenientBanner.class);
    target.springImg = Utils.findRequiredViewAsType(source, R.id.spring_img, "field 'springImg'", ImageView.class);
    target.springImgLayout = Utils.findRequiredViewAsType(source, R.id.spring_img_layout, "field 'springImgLayout'", LinearLayout.class);
    target.saleProtectLayout = Utils.findRequiredViewAsType(source, R.id.sale_protect_layout, "field 'saleProtectLayout'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeConfirmLabel = Utils.findRequiredViewAsType(source, R.id.store_confirm_label, "field 'storeConfirmLabel'", ImageView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.goodsFormat = Utils.findRequiredViewAsType(source, R.id.goods_format, "field 'goodsFormat'", MTextView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", MTextView.class);
    target.carSuitableView = Utils.findRequiredViewAsType(source, R.id.car_suitable_view, "field 'carSuitableView'", LinearLayout.class);
    target.carInfoText = Utils.findRequiredViewAsType(source, R.id.car_info_text, "field 'carInfoText'", MTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.goodsDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_info_layout, "field 'goodsDetailInfoLayout'", LinearLayout.class);
    target.buyRuleInfo = Utils.findRequiredViewAsType(source, R.id.buy_rule_info, "field 'buyRuleInfo'", TextView.class);
    target.sellCitiesLayout = Utils.findRequiredViewAsType(source, R.id.sell_cities_layout, "field 'sellCitiesLayout'", LinearLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.citiesContainer = Utils.findRequiredViewAsType(source, R.id.cities_container, "field 'citiesContainer'", LinearLayout.class);
    target.cityNameText = Utils.findRequiredViewAsType(source, R.id.city_name_text, "field 'cityNameText'", TextView.class);
    // expand_text is both a field and a click source. It is found once as a plain View and cast
    // for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.expand_text, "field 'expandText' and method 'OnClickListener'");
    target.expandText = Utils.castView(view, R.id.expand_text, "field 'expandText'", TextView.class);
    expandTextView = view;
    // ButterKnife's DebouncingOnClickListener filters out repeated rapid clicks before it calls
    // doClick. The holder's OnClickListener then chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    // The holder has no field for store_addr_img, so the view is only looked up and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.store_addr_img, "method 'OnClickListener'");
    storeAddrImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Like store_addr_img, select_sku_layout is looked up only so its click can reach the holder's
    // OnClickListener.
    view = Utils.findRequiredView(source, R.id.select_sku_layout, "method 'OnClickListener'");
    selectSkuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the view fields can still be
    // nulled through it.
    PreviewGoodsActivity.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditBuyLayout = null;
    target.labelLayout = null;
    target.creditImgLayout = null;
    target.creditConvenientBanner = null;
    target.springImg = null;
    target.springImgLayout = null;
    target.saleProtectLayout = null;
    target.storeName = null;
    target.storeConfirmLabel = null;
    target.storeAddress = null;
    target.goodsFormat = null;
    target.goodsDetail = null;
    target.carSuitableView = null;
    target.carInfoText = null;
    target.webView = null;
    target.goodsDetailInfoLayout = null;
    target.buyRuleInfo = null;
    target.sellCitiesLayout = null;
    target.goodsName = null;
    target.citiesContainer = null;
    target.cityNameText = null;
    target.expandText = null;
    target.goodsPrice = null;

    // The listeners are anonymous classes that capture target, so clearing them releases the
    // holder from these views.
    expandTextView.setOnClickListener(null);
    expandTextView = null;
    storeAddrImgView.setOnClickListener(null);
    storeAddrImgView = null;
    selectSkuLayoutView.setOnClickListener(null);
    selectSkuLayoutView = null;
  }
}
