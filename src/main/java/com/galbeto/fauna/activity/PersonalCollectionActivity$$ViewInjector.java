/*
 * Binds the collection screen's header and tab label views to PersonalCollectionActivity's fields.
 * It sends clicks from headLeftText and the two tab layouts to its OnClickListener method.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class PersonalCollectionActivity$$ViewInjector<T extends PersonalCollectionActivity> implements Injector<T> {

  /**
   * findRequiredView throws when an id is absent, naming the field or method in the error.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'"), R.id.headerTitle, "field 'headerTitle'");
    view = (View) finder.findRequiredView(source, R.id.headLeftText, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, R.id.headLeftText, "field 'headLeftText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    target.collectionGoodsText = finder.castView((View) finder.findRequiredView(source, R.id.collectionGoodsText, "field 'collectionGoodsText'"), R.id.collectionGoodsText, "field 'collectionGoodsText'");
    target.collectionStoreText = finder.castView((View) finder.findRequiredView(source, R.id.collectionStoreText, "field 'collectionStoreText'"), R.id.collectionStoreText, "field 'collectionStoreText'");
    ((View) finder.findRequiredView(source, R.id.collectionGoodsLayout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.collectionStoreLayout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }

  /**
   * The click listeners set in inject stay on the views after the fields are cleared.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.collectionGoodsText = null;
    target.collectionStoreText = null;
  }
}
