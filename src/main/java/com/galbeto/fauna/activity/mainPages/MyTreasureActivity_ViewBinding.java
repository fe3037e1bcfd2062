/*
 * Binds MyTreasureActivity's viewPager, indicator and rightArrowContainer fields from the layout
 * and clears them again on unbind; no click listeners are set. The one-argument constructor
 * searches the activity's decor view, and a missing view or a wrong type makes the lookup throw. A
 * second unbind throws IllegalStateException because the first one clears the target reference.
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

public class MyTreasureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTreasureActivity target;

  @UiThread
  public MyTreasureActivity_ViewBinding(MyTreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MyTreasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.rightArrowContainer = null;

    // The activity's own fields are cleared before the base binding runs its unbind.
    super.unbind();
  }

  @UiThread
  public MyTreasureActivity_ViewBinding(MyTreasureActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.rightArrowContainer = Utils.findRequiredViewAsType(source, R.id.right_arrow_container, "field 'rightArrowContainer'", LinearLayout.class);
  }
}
