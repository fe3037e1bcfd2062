/*
 * Binds the guide screen's pager and dot container to GuideActivity fields, each looked up by id
 * within source and cast to its field type; reset sets both back to null.
 */
package com.galbeto.fauna.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.galbeto.fauna.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements Injector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    target.mViewPager = (ViewPager) finder.castView(
        (View) finder.findRequiredView(source, R.id.guide_page, "field 'mViewPager'"), R.id.guide_page, "field 'mViewPager'");
    target.dotLayout = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.dots, "field 'dotLayout'"), R.id.dots, "field 'dotLayout'");
  }

  @Override
  public void reset(final T target) {
    target.mViewPager = null;
    target.dotLayout = null;
  }
}
