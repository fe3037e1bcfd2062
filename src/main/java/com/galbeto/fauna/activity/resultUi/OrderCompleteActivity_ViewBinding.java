/*
 * Binds the views of an order-complete screen to fields of its activity, and routes clicks on
 * eight views to that activity's single OnClickListener method, in the pattern of ButterKnife's
 * generated bindings. The second constructor looks up each view by resource id inside the source
 * view and casts it to the field's widget type. For clickable views it also keeps the untyped view
 * in a private field, so unbind can detach the listener later. unbind may run only once, after
 * construction. It clears every bound field on the target and each listener, then calls the base
 * binding's unbind.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class OrderCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private OrderCompleteActivity target;

  /**
   * Views held only so unbind can remove their click listeners. The target's own fields are
   * cleared separately. Three of these (check order layout, back-to-main layout, receive button)
   * have no field on the target at all.
   */
  private View viewSurroundStoresBtn;

  private View viewActivityContainer;

  private View viewFlowImg;

  private View viewCloseImg;

  private View viewAddLogiticsText;

  private View viewCheckOrderLayout;

  private View viewBackMainPageLayout;

  private View viewReceiveButton;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCompleteActivity_ViewBinding(final OrderCompleteActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // If an id is missing from the layout or has the wrong widget type, the findRequired and
    // castView helpers throw IllegalStateException. The quoted description names the field in that
    // message.
    target.orderCompleteMsg = Utils.findRequiredViewAsType(source, R.id.order_complete_msg, "field 'orderCompleteMsg'", TextView.class);
    target.orderCompleteImage = Utils.findRequiredViewAsType(source, R.id.order_complete_image, "field 'orderCompleteImage'", ImageView.class);
    // A view that is both a field and a click target is found once untyped and then cast. That
    // same reference is saved for unbind and receives the listener. The description names both the
    // field and the method, so a lookup failure points at both.
    View view = Utils.findRequiredView(source, R.id.surround_stores_btn, "field 'surroundStoresBtn' and method 'OnClickListener'");
    target.surroundStoresBtn = Utils.castView(view, R.id.surround_stores_btn, "field 'surroundStoresBtn'", Button.class);
    viewSurroundStoresBtn = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has run its reset. A quick double tap therefore reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // backToOrderList and, below, backMainPageBtn are bound as plain fields, with no listener
    // attached here.
    target.backToOrderList = Utils.findRequiredViewAsType(source, R.id.see_return_single, "field 'backToOrderList'", Button.class);
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    target.paymentContainer = Utils.findRequiredViewAsType(source, R.id.installment_info_container, "field 'paymentContainer'", LinearLayout.class);
    target.firstPaymentDate = Utils.findRequiredViewAsType(source, R.id.first_payment_date, "field 'firstPaymentDate'", TextView.class);
    target.shouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPay'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.overdueMoney = Utils.findRequiredViewAsType(source, R.id.overdue_money, "field 'overdueMoney'", TextView.class);
    target.totalFrozenFeeText = Utils.findRequiredViewAsType(source, R.id.total_frozen_fee_text, "field 'totalFrozenFeeText'", TextView.class);
    target.totalFrozenFee = Utils.findRequiredViewAsType(source, R.id.total_frozen_fee, "field 'totalFrozenFee'", TextView.class);
    target.leftFeeText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'leftFeeText'", TextView.class);
    target.promptInfoContainer = Utils.findRequiredViewAsType(source, R.id.prompt_info_container, "field 'promptInfoContainer'", LinearLayout.class);
    target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'goodsUnit'", TextView.class);
    target.creditConvenientBanner = Utils.findRequiredViewAsType(source, R.id.credit_convenient_banner, "field 'creditConvenientBanner'", ConvenientBanner.class);
    target.backMainPageBtn = Utils.findRequiredViewAsType(source, R.id.back_main_page_btn, "field 'backMainPageBtn'", Button.class);
    // The local view variable is reused for the next clickable view; the previous one is already
    // stored in its own field.
    view = Utils.findRequiredView(source, R.id.activity_container, "field 'activityContainer' and method 'OnClickListener'");
    target.activityContainer = Utils.castView(view, R.id.activity_container, "field 'activityContainer'", RelativeLayout.class);
    viewActivityContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_img, "field 'flowImg' and method 'OnClickListener'");
    target.flowImg = Utils.castView(view, R.id.flow_img, "field 'flowImg'", ImageView.class);
    viewFlowImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'OnClickListener'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.addLogiticsContainer = Utils.findRequiredViewAsType(source, R.id.add_logitics_container, "field 'addLogiticsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_logitics_text, "field 'addLogiticsText' and method 'OnClickListener'");
    target.addLogiticsText = Utils.castView(view, R.id.add_logitics_text, "field 'addLogiticsText'", TextView.class);
    viewAddLogiticsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // This view is only a click target, with no matching field on the activity, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.check_order_layout, "method 'OnClickListener'");
    viewCheckOrderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_mainPage_layout, "method 'OnClickListener'");
    viewBackMainPageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_button, "method 'OnClickListener'");
    viewReceiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so this.target can be nulled before the views are
    // cleared.
    OrderCompleteActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.orderCompleteMsg = null;
    target.orderCompleteImage = null;
    target.surroundStoresBtn = null;
    target.backToOrderList = null;
    target.promptMsg = null;
    target.paymentContainer = null;
    target.firstPaymentDate = null;
    target.shouldPay = null;
    target.orderMoney = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.overdueMoney = null;
    target.totalFrozenFeeText = null;
    target.totalFrozenFee = null;
    target.leftFeeText = null;
    target.promptInfoContainer = null;
    target.goodsUnit = null;
    target.creditConvenientBanner = null;
    target.backMainPageBtn = null;
    target.activityContainer = null;
    target.flowImg = null;
    target.closeImg = null;
    target.addLogiticsContainer = null;
    target.addLogiticsText = null;

    // Each anonymous listener captured the target. Clearing the listeners stops the views from
    // keeping the activity reachable.
    viewSurroundStoresBtn.setOnClickListener(null);
    viewSurroundStoresBtn = null;
    viewActivityContainer.setOnClickListener(null);
    viewActivityContainer = null;
    viewFlowImg.setOnClickListener(null);
    viewFlowImg = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewAddLogiticsText.setOnClickListener(null);
    viewAddLogiticsText = null;
    viewCheckOrderLayout.setOnClickListener(null);
    viewCheckOrderLayout = null;
    viewBackMainPageLayout.setOnClickListener(null);
    viewBackMainPageLayout = null;
    viewReceiveButton.setOnClickListener(null);
    viewReceiveButton = null;

    // The base binding is released last, after this subclass's own views and listeners.
    super.unbind();
  }
}
