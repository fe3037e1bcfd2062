/*
 * Binds the three views behind PaymentOnTheWayActivity's refreshable list: the load-more
 * container, the refresh frame and the list itself. Each uses a required lookup that throws if the
 * id is missing or the view has another type. unbind nulls the three fields and then releases the
 * base binding; a second call throws.
 */
package com.galbeto.fauna.activity.goodsPayment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class PaymentOnTheWayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentOnTheWayActivity target;

  @UiThread
  public PaymentOnTheWayActivity_ViewBinding(PaymentOnTheWayActivity target) {
    // Without a source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOnTheWayActivity_ViewBinding(PaymentOnTheWayActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    PaymentOnTheWayActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreContainer = null;
    target.ptrFrameLayout = null;
    target.listView = null;

    super.unbind();
  }
}
