/*
 * Binds the six view fields of a goods-row holder from a view hierarchy and nulls them again in
 * reset. It runs through ButterKnife.inject in the ViewHolderItem constructor, once for each
 * goods-row holder the adapter creates.
 */
package com.galbeto.fauna.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ReturnOrderDetailAdapter$ViewHolderItem$$ViewInjector<T extends ReturnOrderDetailAdapter.ViewHolderItem> implements Injector<T> {
  @Override
  public void inject(Finder finder, T target, Object source) {
    // Each required lookup fails, naming the quoted field, if the goods-row layout lacks the id or
    // holds a view of another widget type.
    target.goodsImg = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131493443, "field 'goodsImg'"), 2131493443, "field 'goodsImg'");
    target.goodsName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493095, "field 'goodsName'"), 2131493095, "field 'goodsName'");
    target.goodsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, 2131492976, "field 'goodsNumber'"), 2131492976, "field 'goodsNumber'");
    target.goodsPrice = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493099, "field 'goodsPrice'"), 2131493099, "field 'goodsPrice'");
    target.goodsPriceOriginal = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493445, "field 'goodsPriceOriginal'"), 2131493445, "field 'goodsPriceOriginal'");
    target.goodsReceivedAmount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493446, "field 'goodsReceivedAmount'"), 2131493446, "field 'goodsReceivedAmount'");
  }

  @Override
  public void reset(T target) {
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsNumber = null;
    target.goodsPrice = null;
    target.goodsPriceOriginal = null;
    target.goodsReceivedAmount = null;
  }
}
