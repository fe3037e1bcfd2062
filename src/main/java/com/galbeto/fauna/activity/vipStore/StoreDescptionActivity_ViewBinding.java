/*
 * Connects StoreDescptionActivity's layout to its fields and click handler. The constructor finds
 * the view pager, indicator and bottom layout by id. It also sets debouncing listeners on the
 * phone and customer-service views, and both forward to OnClickListener, which branches on the
 * view id. The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.galbeto.fauna.activity.vipStore;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

public class StoreDescptionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreDescptionActivity target;

  private View customerServiceView;

  private View dialPhoneView;

  @UiThread
  public StoreDescptionActivity_ViewBinding(StoreDescptionActivity target) {
    // The decor view is the search root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDescptionActivity_ViewBinding(final StoreDescptionActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.customer_service_text, "method 'OnClickListener'");
    customerServiceView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view so the handler's switch can tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dial_phone_text, "method 'OnClickListener'");
    dialPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDescptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.bottomLayout = null;

    // Listeners are detached before the references are dropped, so neither view keeps calling into
    // the unbound activity.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    dialPhoneView.setOnClickListener(null);
    dialPhoneView = null;

    super.unbind();
  }
}
