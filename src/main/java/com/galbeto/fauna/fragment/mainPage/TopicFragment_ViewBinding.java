/*
 * Fills TopicFragment's coordinator layout, tab layout, pager and floating button from its
 * inflated layout, and resolves its two tab colors. No listeners are attached, so unbind only
 * nulls these fields before the base binding clears its own.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseBindingFragment_ViewBinding;

public class TopicFragment_ViewBinding extends BaseBindingFragment_ViewBinding {
  private TopicFragment target;

  @UiThread
  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);

    Context context = source.getContext();
    target.BLACK_1 = ContextCompat.getColor(context, R.color.black_1);
    target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;

    super.unbind();
  }
}
