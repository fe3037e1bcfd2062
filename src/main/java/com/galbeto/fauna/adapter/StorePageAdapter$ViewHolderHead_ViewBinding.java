/*
 * Fills the view fields of a StorePageAdapter.ViewHolderHead from its inflated row, and empties
 * them again. The constructor looks up each view by id in the source view and stores it in the
 * matching holder field. unbind sets those same fields back to null. The holder's constructor
 * starts this through ButterKnife.bind, so the fields are ready as soon as the holder exists.
 * unbind may be called at most once per instance.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class StorePageAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private StorePageAdapter.ViewHolderHead target;

  @UiThread
  public StorePageAdapter$ViewHolderHead_ViewBinding(StorePageAdapter.ViewHolderHead target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeConfirmLabel = Utils.findRequiredViewAsType(source, R.id.store_confirm_label, "field 'storeConfirmLabel'", ImageView.class);
    target.QRCodeBtn = Utils.findRequiredViewAsType(source, R.id.QRCode_btn, "field 'QRCodeBtn'", RadioButton.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", RadioButton.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.storeAddrImg = Utils.findRequiredViewAsType(source, R.id.store_addr_img, "field 'storeAddrImg'", LinearLayout.class);
    target.storeMainSellLayout = Utils.findRequiredViewAsType(source, R.id.store_main_sell_layout, "field 'storeMainSellLayout'", LinearLayout.class);
    target.storeMainCategoryLayout = Utils.findRequiredViewAsType(source, R.id.store_main_category_layout, "field 'storeMainCategoryLayout'", LinearLayout.class);
    target.storeMainCategoryText = Utils.findRequiredViewAsType(source, R.id.store_main_category_text, "field 'storeMainCategoryText'", TextView.class);
    target.storeMainBrandLayout = Utils.findRequiredViewAsType(source, R.id.store_main_brand_layout, "field 'storeMainBrandLayout'", LinearLayout.class);
    target.storeMainBrandText = Utils.findRequiredViewAsType(source, R.id.store_main_brand_text, "field 'storeMainBrandText'", TextView.class);
    target.recentChatStore = Utils.findRequiredViewAsType(source, R.id.recent_chat_store, "field 'recentChatStore'", TextView.class);
    target.storeDescMark = Utils.findRequiredViewAsType(source, R.id.store_desc_mark, "field 'storeDescMark'", TextView.class);
    target.sendSpeedMark = Utils.findRequiredViewAsType(source, R.id.send_speed_mark, "field 'sendSpeedMark'", TextView.class);
    target.serviceAttiMark = Utils.findRequiredViewAsType(source, R.id.service_attitude_mark, "field 'serviceAttiMark'", TextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePageAdapter.ViewHolderHead target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so a holder used after unbind fails at its first view access instead
    // of touching views from a released row.
    target.convenientBanner = null;
    target.storeName = null;
    target.storeConfirmLabel = null;
    target.QRCodeBtn = null;
    target.shareBtn = null;
    target.storeAddress = null;
    target.storeAddrImg = null;
    target.storeMainSellLayout = null;
    target.storeMainCategoryLayout = null;
    target.storeMainCategoryText = null;
    target.storeMainBrandLayout = null;
    target.storeMainBrandText = null;
    target.recentChatStore = null;
    target.storeDescMark = null;
    target.sendSpeedMark = null;
    target.serviceAttiMark = null;
    target.dividerLine = null;
  }
}
