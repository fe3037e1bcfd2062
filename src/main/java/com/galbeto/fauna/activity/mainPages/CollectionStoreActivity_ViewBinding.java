/*
 * Connects CollectionStoreActivity's three view fields to views found by id under a root view, and
 * clears those fields again on unbind.
 */
package com.galbeto.fauna.activity.mainPages;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

public class CollectionStoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionStoreActivity target;

  @UiThread
  public CollectionStoreActivity_ViewBinding(CollectionStoreActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionStoreActivity_ViewBinding(CollectionStoreActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type,
    // rather than leaving the field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.
        viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.rightArrowContainer = Utils.findRequiredViewAsType(source, R.id.
        right_arrow_container, "field 'rightArrowContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectionStoreActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.rightArrowContainer = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
