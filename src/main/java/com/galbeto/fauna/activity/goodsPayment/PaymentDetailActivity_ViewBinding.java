/*
 * Binds the payment detail screen's views to fields of PaymentDetailActivity with Butter Knife's
 * required lookups, and sends clicks on five of them to the activity's single
 * OnClickListener(View) method. The constructor does all lookups and listener wiring in one pass.
 * unbind reverses that pass: it nulls each activity field, clears the five listeners and then
 * hands off to the base binding. The five clickable views are also kept in this object's own
 * fields so that unbind can still reach them after the activity fields are nulled.
 */
package com.galbeto.fauna.activity.goodsPayment;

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
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class PaymentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set in the constructor and nulled in unbind, which uses that null state
   * to reject a second unbind call.
   */
  private PaymentDetailActivity target;

  /**
   * Kept apart from the activity's own field so unbind can clear the click listener after the
   * activity field has been nulled; the same holds for the next three view fields.
   */
  private View phoneLayoutView;

  private View checkBuyerDataView;

  private View bottomContainerView;

  private View chatContainerView;

  /**
   * The customer service layout gets a click listener but no activity field, so this reference is
   * the only handle unbind has on it.
   */
  private View customerServiceView;

  @UiThread
  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // A required lookup throws an IllegalStateException naming the quoted field when the id is not
    // found. The AsType form also fails when the view is not of the given class, so a layout
    // change shows up here rather than as a later NullPointerException.
    target.storeNameLayout = Utils.findRequiredViewAsType(source, R.id.store_name_layout, "field 'storeNameLayout'", RelativeLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the activity
    // field and also saved here for unbind; the description names both the field and the method so
    // a failure message covers both uses.
    View view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'OnClickListener'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    phoneLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same activity method with itself as the argument, so the
        // passed View is the activity's only clue to which one was tapped.
        target.OnClickListener(v);
      }
    });
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    target.phoneNumExtLayout = Utils.findRequiredViewAsType(source, R.id.phone_num_ext_layout, "field 'phoneNumExtLayout'", LinearLayout.class);
    target.phoneNumExtText = Utils.findRequiredViewAsType(source, R.id.phone_num_ext_text, "field 'phoneNumExtText'", TextView.class);
    target.mobilePhoneDesc = Utils.findRequiredViewAsType(source, R.id.mobile_phone_desc, "field 'mobilePhoneDesc'", TextView.class);
    target.buyerStoreName = Utils.findRequiredViewAsType(source, R.id.buyer_store_name, "field 'buyerStoreName'", TextView.class);
    target.buyerStoreNameLayout = Utils.findRequiredViewAsType(source, R.id.buyer_store_name_layout, "field 'buyerStoreNameLayout'", LinearLayout.class);
    target.orderAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_address_layout, "field 'orderAddressLayout'", LinearLayout.class);
    target.orderAddressText = Utils.findRequiredViewAsType(source, R.id.order_address_text, "field 'orderAddressText'", TextView.class);
    // The local view variable is reused for each clickable view; its value is copied into the
    // dedicated field before the next reassignment, which keeps each listener reachable in unbind.
    view = Utils.findRequiredView(source, R.id.check_buyer_data, "field 'checkBuyerData' and method 'OnClickListener'");
    target.checkBuyerData = Utils.castView(view, R.id.check_buyer_data, "field 'checkBuyerData'", LinearLayout.class);
    checkBuyerDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
    target.expressText = Utils.findRequiredViewAsType(source, R.id.express_text, "field 'expressText'", TextView.class);
    target.orderAmountLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_layout, "field 'orderAmountLayout'", RelativeLayout.class);
    target.priceIntegerText = Utils.findRequiredViewAsType(source, R.id.price_integer_text, "field 'priceIntegerText'", TextView.class);
    target.priceDecimalText = Utils.findRequiredViewAsType(source, R.id.price_decimal_text, "field 'priceDecimalText'", TextView.class);
    target.bizMobileLayout = Utils.findRequiredViewAsType(source, R.id.biz_mobile_layout, "field 'bizMobileLayout'", LinearLayout.class);
    target.orderDetailTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_time_layout, "field 'orderDetailTimeLayout'", LinearLayout.class);
    target.orderDetailPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_price_layout, "field 'orderDetailPriceLayout'", LinearLayout.class);
    target.goodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goodsContainer'", NestFullListView.class);
    target.orderInfoContainer = Utils.findRequiredViewAsType(source, R.id.order_info_container, "field 'orderInfoContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer' and method 'OnClickListener'");
    target.bottomContainer = Utils.castView(view, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    bottomContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.orderOriginIcon = Utils.findRequiredViewAsType(source, R.id.order_origin_icon, "field 'orderOriginIcon'", ImageView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.userHeadAvatar = Utils.findRequiredViewAsType(source, R.id.user_head_avatar, "field 'userHeadAvatar'", ImageView.class);
    target.shopFeeDetailLayout = Utils.findRequiredViewAsType(source, R.id.shop_fee_detail_layout, "field 'shopFeeDetailLayout'", LinearLayout.class);
    target.orderSnLayout = Utils.findRequiredViewAsType(source, R.id.order_sn_layout, "field 'orderSnLayout'", RelativeLayout.class);
    target.orderStatusResourceLayout = Utils.findRequiredViewAsType(source, R.id.order_status_resource_layout, "field 'orderStatusResourceLayout'", LinearLayout.class);
    target.remarkContainer = Utils.findRequiredViewAsType(source, R.id.remark_container, "field 'remarkContainer'", LinearLayout.class);
    target.addRemarkBtn = Utils.findRequiredViewAsType(source, R.id.add_remark_btn, "field 'addRemarkBtn'", Button.class);
    target.remarkListContainer = Utils.findRequiredViewAsType(source, R.id.remark_list_container, "field 'remarkListContainer'", LinearLayout.class);
    target.remarkBottomContainer = Utils.findRequiredViewAsType(source, R.id.remark_bottom_container, "field 'remarkBottomContainer'", RelativeLayout.class);
    target.openCloseRemarkBtn = Utils.findRequiredViewAsType(source, R.id.open_close_remark_btn, "field 'openCloseRemarkBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.chat_container, "field 'chatContainer' and method 'OnClickListener'");
    target.chatContainer = Utils.castView(view, R.id.chat_container, "field 'chatContainer'", LinearLayout.class);
    chatContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Click binding only: the description names no field and no cast is done, so any View type is
    // accepted for this id.
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "method 'OnClickListener'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view hierarchy; activity code
    // that reads these fields afterwards gets null.
    target.storeNameLayout = null;
    target.orderNum = null;
    target.contactName = null;
    target.phoneLayout = null;
    target.phoneNumText = null;
    target.phoneNumExtLayout = null;
    target.phoneNumExtText = null;
    target.mobilePhoneDesc = null;
    target.buyerStoreName = null;
    target.buyerStoreNameLayout = null;
    target.orderAddressLayout = null;
    target.orderAddressText = null;
    target.checkBuyerData = null;
    target.payLayout = null;
    target.expressLayout = null;
    target.expressText = null;
    target.orderAmountLayout = null;
    target.priceIntegerText = null;
    target.priceDecimalText = null;
    target.bizMobileLayout = null;
    target.orderDetailTimeLayout = null;
    target.orderDetailPriceLayout = null;
    target.goodsContainer = null;
    target.orderInfoContainer = null;
    target.bottomContainer = null;
    target.orderOriginIcon = null;
    target.orderStatusText = null;
    target.userHeadAvatar = null;
    target.shopFeeDetailLayout = null;
    target.orderSnLayout = null;
    target.orderStatusResourceLayout = null;
    target.remarkContainer = null;
    target.addRemarkBtn = null;
    target.remarkListContainer = null;
    target.remarkBottomContainer = null;
    target.openCloseRemarkBtn = null;
    target.chatContainer = null;

    // Listeners are removed from the saved views because each anonymous listener holds the final
    // target and would otherwise keep the activity reachable through its view.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    checkBuyerDataView.setOnClickListener(null);
    checkBuyerDataView = null;
    bottomContainerView.setOnClickListener(null);
    bottomContainerView = null;
    chatContainerView.setOnClickListener(null);
    chatContainerView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
