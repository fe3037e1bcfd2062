/*
 * Binds the order-result screen's views and its two buttons to an OrderResultActivity. The
 * constructor looks up every view by id under a root view, stores each one in the activity's
 * fields, and routes clicks on see_return_single and back_main_page_btn to the activity's
 * OnClickListener method through DebouncingOnClickListener. unbind reverses this: it clears the
 * activity's fields, detaches both listeners, and then lets the base binding release its own
 * state. unbind may run only once per binding.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class OrderResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only from construction until unbind. unbind checks it for null to reject a second
   * call.
   */
  private OrderResultActivity target;

  /**
   * Kept only so unbind can detach the listener. The activity's leftBtn field refers to the same
   * view but is cleared separately.
   */
  private View viewSeeReturnSingle;

  private View viewBackMainPageBtn;

  @UiThread
  public OrderResultActivity_ViewBinding(OrderResultActivity target) {
    // Searches the window's decor view, so every id looked up below must be present somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this class fills its
    // own.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.tipMsg = Utils.findRequiredViewAsType(source, R.id.order_complete_msg, "field 'tipMsg'", TextView.class);
    target.tipImage = Utils.findRequiredViewAsType(source, R.id.order_complete_image, "field 'tipImage'", ImageView.class);
    target.surroundStoresBtn = Utils.findRequiredViewAsType(source, R.id.surround_stores_btn, "field 'surroundStoresBtn'", Button.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field and kept for the listener. The description string is used only in the error
    // raised when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.see_return_single, "field 'leftBtn' and method 'OnClickListener'");
    target.leftBtn = Utils.castView(view, R.id.see_return_single, "field 'leftBtn'", Button.class);
    viewSeeReturnSingle = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable for as
    // long as the button holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    target.paymentContainer = Utils.findRequiredViewAsType(source, R.id.installment_info_container, "field 'paymentContainer'", LinearLayout.class);
    target.firstPaymentDate = Utils.findRequiredViewAsType(source, R.id.first_payment_date, "field 'firstPaymentDate'", TextView.class);
    target.shouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPay'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'goodsUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_main_page_btn, "field 'rightBtn' and method 'OnClickListener'");
    target.rightBtn = Utils.castView(view, R.id.back_main_page_btn, "field 'rightBtn'", Button.class);
    viewBackMainPageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.flowImg = Utils.findRequiredViewAsType(source, R.id.flow_img, "field 'flowImg'", ImageView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageView.class);
    target.addLogiticsContainer = Utils.findRequiredViewAsType(source, R.id.add_logitics_container, "field 'addLogiticsContainer'", LinearLayout.class);
    target.addLogiticsText = Utils.findRequiredViewAsType(source, R.id.add_logitics_text, "field 'addLogiticsText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderResultActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipMsg = null;
    target.tipImage = null;
    target.surroundStoresBtn = null;
    target.leftBtn = null;
    target.promptMsg = null;
    target.paymentContainer = null;
    target.firstPaymentDate = null;
    target.shouldPay = null;
    target.orderMoney = null;
    target.goodsUnit = null;
    target.rightBtn = null;
    target.flowImg = null;
    target.closeImg = null;
    target.addLogiticsContainer = null;
    target.addLogiticsText = null;

    // Detaching the listeners matters as much as nulling the fields: each listener still
    // references the activity, so leaving them set would tie the activity to these views.
    viewSeeReturnSingle.setOnClickListener(null);
    viewSeeReturnSingle = null;
    viewBackMainPageBtn.setOnClickListener(null);
    viewBackMainPageBtn = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
