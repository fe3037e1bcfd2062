/*
 * Binds the buyer requirement detail screen's views to fields of BuyerRequireDetailActivity with
 * Butter Knife, and sends clicks on nine views to the activity's single OnClickListener method.
 * Construction walks the layout under a source view, finds each required view by id, checks its
 * type and assigns it to the target. For clickable views it also keeps the view privately and
 * attaches a debouncing click listener. unbind clears every target field, removes each listener
 * through those private references and then calls the base class. Because all clicks share one
 * handler, the activity can only tell them apart by the view it receives.
 */
package com.galbeto.fauna.activity.parts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class BuyerRequireDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind; that null is how a repeated unbind is
   * detected.
   */
  private BuyerRequireDetailActivity target;

  /**
   * Each of these nine fields holds a view that carries a click listener so unbind can remove it.
   * customerServiceLayoutView exists only here, because that view has no field on the target.
   */
  private View vinImgView;
  private View goodsImgView;
  private View contactTextView;
  private View progressViewClickView;
  private View progressBarClickView;
  private View loadingErrorBtnView;
  private View contactContainerView;
  private View ruleTextView;
  private View customerServiceLayoutView;

  @UiThread
  public BuyerRequireDetailActivity_ViewBinding(BuyerRequireDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BuyerRequireDetailActivity target = this.target;
    // A repeated unbind throws here; without this check it would fail on a null view when removing
    // the first listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are cleared before the listeners are removed. The order is harmless because
    // the listeners are reached through this class's own references, not through these fields.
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
    target.freightContainer = null;
    target.contactLayout = null;
    target.remarkContainer = null;
    target.sellerRemarkText = null;
    target.sellerRemarkGrid = null;

    // Each listener captures the final target from the constructor, so detaching it also drops
    // that reference from the view.
    vinImgView.setOnClickListener(null);
    vinImgView = null;
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
    contactTextView.setOnClickListener(null);
    contactTextView = null;
    progressViewClickView.setOnClickListener(null);
    progressViewClickView = null;
    progressBarClickView.setOnClickListener(null);
    progressBarClickView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    contactContainerView.setOnClickListener(null);
    contactContainerView = null;
    ruleTextView.setOnClickListener(null);
    ruleTextView = null;
    customerServiceLayoutView.setOnClickListener(null);
    customerServiceLayoutView = null;
    // The base binding is released only after every view and listener held here is gone.
    super.unbind();
  }

  @UiThread
  public BuyerRequireDetailActivity_ViewBinding(final BuyerRequireDetailActivity target,
      View source) {
    // The base class gets the context of the source view, which for the one-argument constructor
    // is the activity's decor view.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step. Fields that also
    // get a listener use findRequiredView followed by castView, so the uncast view can be kept for
    // unbind.
    target.brandNameText = Utils.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brandNameText'", TextView.class);
    target.vinText = Utils.findRequiredViewAsType(source, R.id.vin_text, "field 'vinText'", TextView.class);
    // The description names both the field and the method, so the exception for a missing id
    // reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.vin_img, "field 'vinImg' and method 'OnClickListener'");
    target.vinImg = Utils.castView(view, R.id.vin_img, "field 'vinImg'", ImageView.class);
    vinImgView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled on
    // the main thread. A fast double tap on the VIN image therefore calls OnClickListener once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_img, "field 'goodsImg' and method 'OnClickListener'");
    target.goodsImg = Utils.castView(view, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    goodsImgView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.photoNumText = Utils.findRequiredViewAsType(source, R.id.photo_num_text, "field 'photoNumText'", TextView.class);
    target.requireGoodsContainer = Utils.findRequiredViewAsType(source, R.id.require_goods_container, "field 'requireGoodsContainer'", LinearLayout.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    target.quoteContainer = Utils.findRequiredViewAsType(source, R.id.quote_container, "field 'quoteContainer'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.total_amount_num, "field 'totalAmountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_text, "field 'contactText' and method 'OnClickListener'");
    // castView throws an IllegalStateException if the view under contact_text is not a Button or a
    // subclass of it.
    target.contactText = Utils.castView(view, R.id.contact_text, "field 'contactText'", Button.class);
    contactTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressViewClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // The id comes from the com.easemob.chat R class, and the view found there must be a
    // LinearLayout.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'progress' and method 'OnClickListener'");
    target.progress = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
    progressBarClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // The error views here use camel-case ids such as loadingErrorBtn, unlike the order list
    // binding's loading_error_btn. This binding therefore needs a layout with exactly these names.
    view = Utils.findRequiredView(source, R.id.loadingErrorBtn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loadingErrorBtn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loadingErrorView, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loadingErrorImg, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'", TextView.class);
    target.replyTipText = Utils.findRequiredViewAsType(source, R.id.reply_tip_text, "field 'replyTipText'", TextView.class);
    // replyDivider, bottomDivider, supplyTimeDivider and freightDivider are bound as plain View
    // with no cast, so any view type is accepted under those ids.
    target.replyDivider = Utils.findRequiredView(source, R.id.reply_divider, "field 'replyDivider'");
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.supplyTimeText = Utils.findRequiredViewAsType(source, R.id.supply_time_text, "field 'supplyTimeText'", TextView.class);
    target.storeNameContainer = Utils.findRequiredViewAsType(source, R.id.store_name_container, "field 'storeNameContainer'", LinearLayout.class);
    // storeNameText is taken from the id store_name, not store_name_text, and a layout change must
    // keep that id.
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_container, "field 'contactContainer' and method 'OnClickListener'");
    target.contactContainer = Utils.castView(view, R.id.contact_container, "field 'contactContainer'", LinearLayout.class);
    contactContainerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_text, "field 'ruleText' and method 'OnClickListener'");
    target.ruleText = Utils.castView(view, R.id.rule_text, "field 'ruleText'", TextView.class);
    ruleTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.inputContaner = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContaner'", LinearLayout.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    // timeContainer is taken from the id timer_container.
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'timeContainer'", LinearLayout.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.supplyTimeDivider = Utils.findRequiredView(source, R.id.supply_time_divider, "field 'supplyTimeDivider'");
    target.bottomTotalAmount = Utils.findRequiredViewAsType(source, R.id.bottom_total_amount, "field 'bottomTotalAmount'", TextView.class);
    target.middleTotalAmountContainer = Utils.findRequiredViewAsType(source, R.id.middle_total_amount_container, "field 'middleTotalAmountContainer'", LinearLayout.class);
    // middlePriceTipText reads its view from the id zhifu_jin_e, which has to resolve to a
    // TextView.
    target.middlePriceTipText = Utils.findRequiredViewAsType(source, R.id.zhifu_jin_e, "field 'middlePriceTipText'", TextView.class);
    target.freightDivider = Utils.findRequiredView(source, R.id.freight_divider, "field 'freightDivider'");
    target.freightTipText = Utils.findRequiredViewAsType(source, R.id.freight_tip_text, "field 'freightTipText'", TextView.class);
    target.totalFreight = Utils.findRequiredViewAsType(source, R.id.total_freight, "field 'totalFreight'", TextView.class);
    target.freightContainer = Utils.findRequiredViewAsType(source, R.id.freight_container, "field 'freightContainer'", LinearLayout.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    target.remarkContainer = Utils.findRequiredViewAsType(source, R.id.remark_container, "field 'remarkContainer'", LinearLayout.class);
    target.sellerRemarkText = Utils.findRequiredViewAsType(source, R.id.seller_remark_text, "field 'sellerRemarkText'", TextView.class);
    // The cast check fails unless the layout's view is a NoScrollGridView or a subclass of it.
    target.sellerRemarkGrid = Utils.findRequiredViewAsType(source, R.id.seller_remark_grid, "field 'sellerRemarkGrid'", NoScrollGridView.class);
    // This view is bound only for its click. The target has no field for it, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "method 'OnClickListener'");
    customerServiceLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Like the other eight views, the customer service layout reaches the shared
        // OnClickListener and passes itself as the argument.
        target.OnClickListener(clicked);
      }
    });
  }
}
