package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.galbeto.fauna.R;

/**
 * Binds PersonalCollectionActivity's four view fields and three click handlers. Fields are written
 * directly, so they must stay non-private.
 */
public class PersonalCollectionActivity$$ViewInjector<T extends PersonalCollectionActivity> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    target.headerTitle = finder.castView((View) finder.a(source, R.id.headerTitle, "field 'headerTitle'"), R.id.headerTitle, "field 'headerTitle'");
    // headLeftText is both a field and a click target. The two tab layouts get handlers only.
    view = (View) finder.a(source, R.id.headLeftText, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, R.id.headLeftText, "field 'headLeftText'");
    view.setOnClickListener(new PersonalCollectionActivity$$ViewInjector$1(this, target));
    target.collectionGoodsText = finder.castView((View) finder.a(source, R.id.collectionGoodsText, "field 'collectionGoodsText'"), R.id.collectionGoodsText, "field 'collectionGoodsText'");
    target.collectionStoreText = finder.castView((View) finder.a(source, R.id.collectionStoreText, "field 'collectionStoreText'"), R.id.collectionStoreText, "field 'collectionStoreText'");
    ((View) finder.a(source, R.id.collectionGoodsLayout, "method 'OnClickListener'")).setOnClickListener(new PersonalCollectionActivity$$ViewInjector$2(this, target));
    ((View) finder.a(source, R.id.collectionStoreLayout, "method 'OnClickListener'")).setOnClickListener(new PersonalCollectionActivity$$ViewInjector$3(this, target));
  }

  /**
   * Only fields are cleared; the listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.collectionGoodsText = null;
    target.collectionStoreText = null;
  }
}
