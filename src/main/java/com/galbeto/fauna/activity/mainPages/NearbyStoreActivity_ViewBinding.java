/*
 * Binds NearbyStoreActivity's viewPager and indicator fields and sends clicks on
 * right_arrow_container to the activity's OnClickListener through a DebouncingOnClickListener. The
 * container view is not stored on the activity; it is held here only so unbind can detach its
 * listener. unbind works once, and any later call throws IllegalStateException.
 */
package com.galbeto.fauna.activity.mainPages;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

public class NearbyStoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NearbyStoreActivity target;

  private View rightArrowContainerView;

  @UiThread
  public NearbyStoreActivity_ViewBinding(NearbyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    NearbyStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    rightArrowContainerView.setOnClickListener(null);
    rightArrowContainerView = null;

    super.unbind();
  }

  @UiThread
  public NearbyStoreActivity_ViewBinding(NearbyStoreActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    // Only the click is bound for this id, which is why the description names just the method; the
    // lookup throws if the view is absent.
    view = Utils.findRequiredView(source, R.id.right_arrow_container, "method 'OnClickListener'");
    rightArrowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }
}
