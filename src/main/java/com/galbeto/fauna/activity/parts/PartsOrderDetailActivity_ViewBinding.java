/*
 * Connects PartsOrderDetailActivity's view fields to the views in its layout with ButterKnife, and
 * routes clicks on seven views to the activity's single OnItemClickListener(View) method. The
 * constructor looks up each view by id and casts it to the field's type. For clickable views it
 * also keeps a reference and installs a debouncing listener. unbind reverses this: it drops the
 * target, nulls each bound field, detaches every stored listener, then lets the base binding clean
 * up. The constructor has to run before the activity reads a bound field, and unbind may run only
 * once.
 */
package com.galbeto.fauna.activity.parts;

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
import com.galbeto.fauna.widget.NoScrollGridView;

public class PartsOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartsOrderDetailActivity target;

  /**
   * Clickable views are also held here, apart from the target's fields, so unbind can still reach
   * them after those fields are nulled. customerServiceView has no matching field on the target.
   */
  private View vinImgView;
  private View goodsImgView;
  private View loadingErrorBtnView;
  private View contactContainerView;
  private View sqmallServiceView;
  private View nextStepBtnView;
  private View customerServiceView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  @UiThread
  public PartsOrderDetailActivity_ViewBinding(PartsOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsOrderDetailActivity_ViewBinding(final PartsOrderDetailActivity target,
      View source) {
    // The base binding runs first, with the context taken from the source view, before any lookup
    // in this class.
    super(target, source.getContext());

    this.target = target;

    // view is reused for each clickable lookup. The raw View is fetched, cast for the field,
    // stored for unbind, and then given its listener.
    View view;
    target.brandNameText = Utils.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brandNameText'", TextView.class);
    target.vinText = Utils.findRequiredViewAsType(source, R.id.vin_text, "field 'vinText'", TextView.class);
    // findRequiredView throws with this description if the id is missing. The description names
    // both the field and the method, so the message shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.vin_img, "field 'vinImg' and method 'OnItemClickListener'");
    target.vinImg = Utils.castView(view, R.id.vin_img, "field 'vinImg'", ImageView.class);
    vinImgView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap runs doClick once. The clicked view is passed on so one activity method can serve
    // all seven sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnItemClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_img, "field 'goodsImg' and method 'OnItemClickListener'");
    target.goodsImg = Utils.castView(view, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    goodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnItemClickListener(clicked);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step
    // and throws if the view is absent or of another type.
    target.photoNumText = Utils.findRequiredViewAsType(source, R.id.photo_num_text, "field 'photoNumText'", TextView.class);
    target.requireGoodsContainer = Utils.findRequiredViewAsType(source, R.id.require_goods_container, "field 'requireGoodsContainer'", LinearLayout.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    target.quoteContainer = Utils.findRequiredViewAsType(source, R.id.quote_container, "field 'quoteContainer'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.total_amount_num, "field 'totalAmountNum'", TextView.class);
    // contactText is bound as a Button, so the layout's contact_text view must be a Button or a
    // subclass, or binding fails.
    target.contactText = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'contactText'", Button.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    // loadingErrorBtn takes clicks and is routed to the same handler as the order views. The
    // progress and error views around it are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnItemClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnItemClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.replyTipText = Utils.findRequiredViewAsType(source, R.id.reply_tip_text, "field 'replyTipText'", TextView.class);
    // replyDivider and the other dividers are bound as plain View through findRequiredView, so any
    // view type is accepted for them.
    target.replyDivider = Utils.findRequiredView(source, R.id.reply_divider, "field 'replyDivider'");
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.supplyTimeText = Utils.findRequiredViewAsType(source, R.id.supply_time_text, "field 'supplyTimeText'", TextView.class);
    target.storeNameContainer = Utils.findRequiredViewAsType(source, R.id.store_name_container, "field 'storeNameContainer'", LinearLayout.class);
    // The id store_name feeds the field storeNameText. Ids and field names do not always match
    // here; input_container, timer_container and zhifu_jin_e follow the same pattern.
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameText'", TextView.class);
    // contactContainer takes clicks itself, while contactText and contactLayout are bound as plain
    // fields.
    view = Utils.findRequiredView(source, R.id.contact_container, "field 'contactContainer' and method 'OnItemClickListener'");
    target.contactContainer = Utils.castView(view, R.id.contact_container, "field 'contactContainer'", LinearLayout.class);
    contactContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnItemClickListener(clicked);
      }
    });
    target.ruleText = Utils.findRequiredViewAsType(source, R.id.rule_text, "field 'ruleText'", TextView.class);
    target.inputContaner = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContaner'", LinearLayout.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'timeContainer'", LinearLayout.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.supplyTimeDivider = Utils.findRequiredView(source, R.id.supply_time_divider, "field 'supplyTimeDivider'");
    target.bottomTotalAmount = Utils.findRequiredViewAsType(source, R.id.bottom_total_amount, "field 'bottomTotalAmount'", TextView.class);
    target.middleTotalAmountContainer = Utils.findRequiredViewAsType(source, R.id.middle_total_amount_container, "field 'middleTotalAmountContainer'", LinearLayout.class);
    target.middlePriceTipText = Utils.findRequiredViewAsType(source, R.id.zhifu_jin_e, "field 'middlePriceTipText'", TextView.class);
    target.freightDivider = Utils.findRequiredView(source, R.id.freight_divider, "field 'freightDivider'");
    target.freightTipText = Utils.findRequiredViewAsType(source, R.id.freight_tip_text, "field 'freightTipText'", TextView.class);
    target.totalFreight = Utils.findRequiredViewAsType(source, R.id.total_freight, "field 'totalFreight'", TextView.class);
    // The description repeats the field name sqmallCunstomerService only to label a failure
    // message. The stored reference is named sqmallServiceView.
    view = Utils.findRequiredView(source, R.id.sqmall_customer_service, "field 'sqmallCunstomerService' and method 'OnItemClickListener'");
    target.sqmallCunstomerService = Utils.castView(view, R.id.sqmall_customer_service, "field 'sqmallCunstomerService'", LinearLayout.class);
    sqmallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnItemClickListener(clicked);
      }
    });
    target.freightContainer = Utils.findRequiredViewAsType(source, R.id.freight_container, "field 'freightContainer'", LinearLayout.class);
    target.operateBtnContainer = Utils.findRequiredViewAsType(source, R.id.operate_btn_container, "field 'operateBtnContainer'", LinearLayout.class);
    // nextStepBtn is declared as a TextView, so castView accepts any TextView subclass here,
    // including a Button.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'OnItemClickListener'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", TextView.class);
    nextStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnItemClickListener(clicked);
      }
    });
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    target.remarkContainer = Utils.findRequiredViewAsType(source, R.id.remark_container, "field 'remarkContainer'", LinearLayout.class);
    target.sellerRemarkText = Utils.findRequiredViewAsType(source, R.id.seller_remark_text, "field 'sellerRemarkText'", TextView.class);
    // The layout must use the project's NoScrollGridView class for seller_remark_grid, or the cast
    // fails.
    target.sellerRemarkGrid = Utils.findRequiredViewAsType(source, R.id.seller_remark_grid, "field 'sellerRemarkGrid'", NoScrollGridView.class);
    // customer_service_layout is bound only for its click and has no field on the target, so
    // customerServiceView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "method 'OnItemClickListener'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnItemClickListener(clicked);
      }
    });
  }

  /**
   * Undoes the constructor so the activity no longer holds the bound views or receives their
   * clicks.
   */
  @Override
  public void unbind() {
    PartsOrderDetailActivity target = this.target;
    // this.target is cleared before the fields, so a repeated call fails here rather than touching
    // a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity stops referencing the views. Reading any of these
    // fields after unbind yields null.
    target.brandNameText = null;
    target.vinText = null;
    target.vinImg = null;
    target.goodsImg = null;
    target.photoNumText = null;
    target.requireGoodsContainer = null;
    target.endTimeText = null;
    target.quoteContainer = null;
    target.bottomContainer = null;
    target.totalAmountNum = null;
    target.contactText = null;
    target.progressView = null;
    target.progress = null;
    target.loadingErrorBtn = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.replyTipText = null;
    target.replyDivider = null;
    target.addressContainer = null;
    target.consigneeName = null;
    target.mobilePhone = null;
    target.receiveAddress = null;
    target.supplyTimeText = null;
    target.storeNameContainer = null;
    target.storeNameText = null;
    target.contactContainer = null;
    target.ruleText = null;
    target.inputContaner = null;
    target.priceContainer = null;
    target.timeContainer = null;
    target.bottomDivider = null;
    target.supplyTimeDivider = null;
    target.bottomTotalAmount = null;
    target.middleTotalAmountContainer = null;
    target.middlePriceTipText = null;
    target.freightDivider = null;
    target.freightTipText = null;
    target.totalFreight = null;
    target.sqmallCunstomerService = null;
    target.freightContainer = null;
    target.operateBtnContainer = null;
    target.nextStepBtn = null;
    target.contactLayout = null;
    target.remarkContainer = null;
    target.sellerRemarkText = null;
    target.sellerRemarkGrid = null;

    // Listeners are detached through the stored references because the target's fields are already
    // null. Each anonymous listener holds the activity, so leaving one attached would keep the
    // activity reachable from its view.
    vinImgView.setOnClickListener(null);
    vinImgView = null;
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    contactContainerView.setOnClickListener(null);
    contactContainerView = null;
    sqmallServiceView.setOnClickListener(null);
    sqmallServiceView = null;
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    // The base binding is released last, after this class has cleared its own state.
    super.unbind();
  }
}
