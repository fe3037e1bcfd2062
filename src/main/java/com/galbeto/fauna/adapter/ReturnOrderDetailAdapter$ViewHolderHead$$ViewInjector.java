/*
 * Binds the fifteen view fields of the head-row holder and clears them again. inject finds each
 * view in source by its numeric id through the Finder, casts it to the field's widget type and
 * assigns it. reset nulls those same fifteen fields. ButterKnife.inject, called in the
 * ViewHolderHead constructor, reaches this class, so every field is set before onBindViewHolder
 * uses the holder.
 */
package com.galbeto.fauna.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * The type bound lets this injector serve ViewHolderHead or any subtype of it.
 */
public class ReturnOrderDetailAdapter$ViewHolderHead$$ViewInjector<T extends ReturnOrderDetailAdapter.ViewHolderHead> implements Injector<T> {
  @Override
  public void inject(Finder finder, T target, Object source) {
    // Every lookup here is required, so the head layout must contain all fifteen views. This
    // includes both the store-name row and the status row, even though the adapter shows only one
    // of them at a time. A missing id or a wrong widget type fails with the quoted field name.
    target.storeNameLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493323, "field 'storeNameLayout'"), 2131493323, "field 'storeNameLayout'");
    target.storeLabelImg = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131493399, "field 'storeLabelImg'"), 2131493399, "field 'storeLabelImg'");
    target.storeNameText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493324, "field 'storeNameText'"), 2131493324, "field 'storeNameText'");
    target.orderNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493431, "field 'orderNum'"), 2131493431, "field 'orderNum'");
    target.orderStatusText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493432, "field 'orderStatusText'"), 2131493432, "field 'orderStatusText'");
    target.orderStatusResourceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493433, "field 'orderStatusResourceLayout'"), 2131493433, "field 'orderStatusResourceLayout'");
    target.payStatusText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493434, "field 'payStatusText'"), 2131493434, "field 'payStatusText'");
    target.orderSourceText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493435, "field 'orderSourceText'"), 2131493435, "field 'orderSourceText'");
    target.contactName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493052, "field 'contactName'"), 2131493052, "field 'contactName'");
    target.phoneLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493436, "field 'phoneLayout'"), 2131493436, "field 'phoneLayout'");
    target.phoneNumText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493437, "field 'phoneNumText'"), 2131493437, "field 'phoneNumText'");
    target.buyerStoreName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493438, "field 'buyerStoreName'"), 2131493438, "field 'buyerStoreName'");
    target.orderAddressText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493440, "field 'orderAddressText'"), 2131493440, "field 'orderAddressText'");
    target.customerServiceLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493441, "field 'customerServiceLayout'"), 2131493441, "field 'customerServiceLayout'");
    // orderAddressLayout is looked up last. Lookups do not depend on each other, so this order
    // changes nothing.
    target.orderAddressLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493439, "field 'orderAddressLayout'"), 2131493439, "field 'orderAddressLayout'");
  }

  /**
   * Nulls every field that inject assigned, so the holder stops referencing its views. The views
   * themselves are not modified.
   */
  @Override
  public void reset(T target) {
    target.storeNameLayout = null;
    target.storeLabelImg = null;
    target.storeNameText = null;
    target.orderNum = null;
    target.orderStatusText = null;
    target.orderStatusResourceLayout = null;
    target.payStatusText = null;
    target.orderSourceText = null;
    target.contactName = null;
    target.phoneLayout = null;
    target.phoneNumText = null;
    target.buyerStoreName = null;
    target.orderAddressText = null;
    target.customerServiceLayout = null;
    target.orderAddressLayout = null;
  }
}
