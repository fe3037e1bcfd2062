/*
 * Wires BillDetailActivity's views and its confirm button to the layout, and undoes that wiring on
 * unbind. The constructor looks up five fields by id and puts a DebouncingOnClickListener on the
 * confirm button that forwards taps to the activity's OnClickListener. unbind clears those fields,
 * removes the listener and then calls the base unbind.
 */
package com.galbeto.fauna.activity.goodsPayment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class BillDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BillDetailActivity target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View confirmBtnView;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.billNum = Utils.findRequiredViewAsType(source, R.id.bill_num, "field 'billNum'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.orderContainer = Utils.findRequiredViewAsType(source, R.id.order_container, "field 'orderContainer'", NestFullListView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    // The description string names the bound method and appears in the exception thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClickListener'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billNum = null;
    target.timeText = null;
    target.priceText = null;
    target.orderContainer = null;
    target.bottomContainer = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }
}
