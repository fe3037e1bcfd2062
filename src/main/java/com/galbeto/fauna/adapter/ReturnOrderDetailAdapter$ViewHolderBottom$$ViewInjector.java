/*
 * Binds the twelve view fields of the bottom-row holder and clears them again. inject finds each
 * view in source by its numeric id through the Finder, casts it to the field's widget type and
 * assigns it to target. reset sets those same twelve fields back to null. ButterKnife.inject,
 * called in the ViewHolderBottom constructor, reaches this class, so the fields are filled before
 * onBindViewHolder reads them.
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
 * The type bound lets this injector serve ViewHolderBottom or any subtype of it.
 */
public class ReturnOrderDetailAdapter$ViewHolderBottom$$ViewInjector<T extends ReturnOrderDetailAdapter.ViewHolderBottom> implements Injector<T> {
  @Override
  public void inject(Finder finder, T target, Object source) {
    // findRequiredView fails, rather than returning null, when source holds no view with the id.
    // castView fails when the view is not the expected widget type. Both failures name the quoted
    // field, so the bottom layout must contain every one of these views with the matching type.
    target.payLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493414, "field 'payLayout'"), 2131493414, "field 'payLayout'");
    target.orderPayMethod = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131493415, "field 'orderPayMethod'"), 2131493415, "field 'orderPayMethod'");
    target.expressLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493386, "field 'expressLayout'"), 2131493386, "field 'expressLayout'");
    target.expressText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493416, "field 'expressText'"), 2131493416, "field 'expressText'");
    target.orderDetailPriceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493417, "field 'orderDetailPriceLayout'"), 2131493417, "field 'orderDetailPriceLayout'");
    target.priceIntegerText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493425, "field 'priceIntegerText'"), 2131493425, "field 'priceIntegerText'");
    target.priceDecimalText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493426, "field 'priceDecimalText'"), 2131493426, "field 'priceDecimalText'");
    target.remarkText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493410, "field 'remarkText'"), 2131493410, "field 'remarkText'");
    target.bizMobileText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493411, "field 'bizMobileText'"), 2131493411, "field 'bizMobileText'");
    target.orderDetailTimeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493429, "field 'orderDetailTimeLayout'"), 2131493429, "field 'orderDetailTimeLayout'");
    target.orderAmountText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493424, "field 'orderAmountText'"), 2131493424, "field 'orderAmountText'");
    // Each lookup is independent, so the order of these assignments has no effect on the result.
    target.orderAmountLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493423, "field 'orderAmountLayout'"), 2131493423, "field 'orderAmountLayout'");
  }

  /**
   * Drops the holder's references to its views by nulling each field set in inject. The views
   * themselves are left unchanged.
   */
  @Override
  public void reset(T target) {
    target.payLayout = null;
    target.orderPayMethod = null;
    target.expressLayout = null;
    target.expressText = null;
    target.orderDetailPriceLayout = null;
    target.priceIntegerText = null;
    target.priceDecimalText = null;
    target.remarkText = null;
    target.bizMobileText = null;
    target.orderDetailTimeLayout = null;
    target.orderAmountText = null;
    target.orderAmountLayout = null;
  }
}
