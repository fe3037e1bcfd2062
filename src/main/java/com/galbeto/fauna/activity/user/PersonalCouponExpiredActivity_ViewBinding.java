/*
 * Looks up the coupon history page's three views and two colors from the inflated layout and
 * assigns them to the activity's fields; unbind clears the view fields and then lets the base
 * binding release its own. The one-argument constructor binds against the window's decor view, so
 * the layout must already be set on the activity.
 */
package com.galbeto.fauna.activity.user;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PersonalCouponExpiredActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalCouponExpiredActivity target;

  @UiThread
  public PersonalCouponExpiredActivity_ViewBinding(PersonalCouponExpiredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PersonalCouponExpiredActivity target = this.target;
    // Nulling target before the fields are cleared makes a second unbind fail with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }

  @UiThread
  public PersonalCouponExpiredActivity_ViewBinding(PersonalCouponExpiredActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, using the
    // quoted text to name the field.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    // These are the same colors the activity declares with BindColor; they are plain ints, so
    // unbind does not reset them.
    target.BLACK_1 = ContextCompat.getColor(context, R.color.black_1);
    target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
  }
}
