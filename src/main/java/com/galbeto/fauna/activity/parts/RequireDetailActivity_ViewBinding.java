/*
 * Wires RequireDetailActivity's views to its fields and sends clicks on eight views to its single
 * OnClickListener(View) method, then undoes all of it in unbind. The constructor looks up each
 * view by resource id under the given root. Clickable views are also kept in private fields on
 * this binding so that unbind can detach their listeners later. The binding must be built after
 * the activity's layout is in place. unbind may run only once, and after it every field bound here
 * on the activity is null.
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

public class RequireDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being filled in; unbind sets this to null, which is how a second unbind call is
   * detected and rejected.
   */
  private RequireDetailActivity target;

  /**
   * Each of these holds a view that got a click listener, even where the activity also has a field
   * for it, because unbind nulls the activity fields first and still needs these references to
   * remove the listeners; customerServiceLayoutView is the one with no matching activity field.
   */
  private View vinImgView;
  private View goodsImgView;
  private View loadingErrorBtnView;
  private View nextStepBtnView;
  private View contactContainerView;
  private View inputContainerView;
  private View addRemarkLayoutView;
  private View customerServiceLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched across the
   * whole window hierarchy; calling this before the content view is set fails on the first
   * required lookup.
   */
  @UiThread
  public RequireDetailActivity_ViewBinding(RequireDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; the base binding receives that root's context before any
   * of the field lookups below run.
   */
  @UiThread
  public RequireDetailActivity_ViewBinding(final RequireDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the requested class, so a layout change that
    // removes or retypes one of these views fails here at bind time instead of later with a null.
    target.brandNameText = Utils.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brandNameText'", TextView.class);
    target.vinText = Utils.findRequiredViewAsType(source, R.id.vin_text, "field 'vinText'", TextView.class);
    // Clickable views are fetched untyped first so the same instance can be cast for the activity
    // field, remembered on this binding for unbind, and given a listener; the description names
    // both uses so a failure message covers both.
    View vinImg = Utils.findRequiredView(source, R.id.vin_img, "field 'vinImg' and method 'OnClickListener'");
    target.vinImg = Utils.castView(vinImg, R.id.vin_img, "field 'vinImg'", ImageView.class);
    this.vinImgView = vinImg;
    // ButterKnife's debouncing listener drops a click that arrives before clicks are re-enabled
    // after the previous one, and that gate is shared by all such listeners, so two quick taps on
    // different bound views deliver only the first; every clickable view here forwards to the same
    // method, which must tell them apart by view id.
    vinImg.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });

    View goodsImg = Utils.findRequiredView(source, R.id.goods_img, "field 'goodsImg' and method 'OnClickListener'");
    target.goodsImg = Utils.castView(goodsImg, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    this.goodsImgView = goodsImg;
    goodsImg.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.photoNumText = Utils.findRequiredViewAsType(source, R.id.photo_num_text, "field 'photoNumText'", TextView.class);
    target.requireGoodsContainer = Utils.findRequiredViewAsType(source, R.id.require_goods_container, "field 'requireGoodsContainer'", LinearLayout.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    target.quoteContainer = Utils.findRequiredViewAsType(source, R.id.quote_container, "field 'quoteContainer'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
    // contactText is typed as Button, so the view at contact_text must be a Button or a subclass
    // of it, whatever the field name suggests.
    target.contactText = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'contactText'", Button.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    View loadingErrorBtn = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(loadingErrorBtn, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    this.loadingErrorBtnView = loadingErrorBtn;
    loadingErrorBtn.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.replyTipText = Utils.findRequiredViewAsType(source, R.id.reply_tip_text, "field 'replyTipText'", TextView.class);
    // Dividers are bound as plain View with no cast, so any view type at these ids is accepted.
    target.replyDivider = Utils.findRequiredView(source, R.id.reply_divider, "field 'replyDivider'");
    View nextStepBtn = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'OnClickListener'");
    // nextStepBtn is cast only to TextView, so any TextView subclass, a Button included, passes
    // the type check.
    target.nextStepBtn = Utils.castView(nextStepBtn, R.id.next_step_btn, "field 'nextStepBtn'", TextView.class);
    this.nextStepBtnView = nextStepBtn;
    nextStepBtn.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.supplyTimeText = Utils.findRequiredViewAsType(source, R.id.supply_time_text, "field 'supplyTimeText'", TextView.class);
    target.storeNameContainer = Utils.findRequiredViewAsType(source, R.id.store_name_container, "field 'storeNameContainer'", LinearLayout.class);
    View contactContainer = Utils.findRequiredView(source, R.id.contact_container, "field 'contactContainer' and method 'OnClickListener'");
    target.contactContainer = Utils.castView(contactContainer, R.id.contact_container, "field 'contactContainer'", LinearLayout.class);
    this.contactContainerView = contactContainer;
    contactContainer.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.quotaInfoLayout = Utils.findRequiredViewAsType(source, R.id.quota_info_layout, "field 'quotaInfoLayout'", LinearLayout.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    // The field name and resource id differ here (timeContainer against timer_container); trace
    // this view in the layout by its id, not its field name.
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'timeContainer'", LinearLayout.class);
    target.totalFreight = Utils.findRequiredViewAsType(source, R.id.total_freight, "field 'totalFreight'", TextView.class);
    target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.total_amount_num, "field 'totalAmountNum'", TextView.class);
    View inputContainer = Utils.findRequiredView(source, R.id.input_container, "field 'inputContainer' and method 'OnClickListener'");
    target.inputContainer = Utils.castView(inputContainer, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
    this.inputContainerView = inputContainer;
    inputContainer.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.totalFreightEt = Utils.findRequiredViewAsType(source, R.id.total_freight_et, "field 'totalFreightEt'", TextView.class);
    target.addressAreaText = Utils.findRequiredViewAsType(source, R.id.address_area_text, "field 'addressAreaText'", TextView.class);
    target.totalAmountName = Utils.findRequiredViewAsType(source, R.id.total_amount_name, "field 'totalAmountName'", TextView.class);
    target.bottomTotalAmount = Utils.findRequiredViewAsType(source, R.id.bottom_total_amount, "field 'bottomTotalAmount'", TextView.class);
    target.freightTipText = Utils.findRequiredViewAsType(source, R.id.freight_tip_text, "field 'freightTipText'", TextView.class);
    target.supplyTimeDivider = Utils.findRequiredView(source, R.id.supply_time_divider, "field 'supplyTimeDivider'");
    // Another field whose name does not match its resource id; the layout must still define this
    // exact id or binding fails.
    target.middlePriceTipText = Utils.findRequiredViewAsType(source, R.id.zhifu_jin_e, "field 'middlePriceTipText'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.middleTotalAmountContainer = Utils.findRequiredViewAsType(source, R.id.middle_total_amount_container, "field 'middleTotalAmountContainer'", LinearLayout.class);
    target.freightDivider = Utils.findRequiredView(source, R.id.freight_divider, "field 'freightDivider'");
    target.freightContainer = Utils.findRequiredViewAsType(source, R.id.freight_container, "field 'freightContainer'", LinearLayout.class);
    target.sqmallCustomerService = Utils.findRequiredViewAsType(source, R.id.sqmall_customer_service, "field 'sqmallCustomerService'", LinearLayout.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    target.freightTip = Utils.findRequiredViewAsType(source, R.id.freight_tip, "field 'freightTip'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    View addRemarkLayout = Utils.findRequiredView(source, R.id.add_remark_layout, "field 'addRemarkLayout' and method 'OnClickListener'");
    target.addRemarkLayout = Utils.castView(addRemarkLayout, R.id.add_remark_layout, "field 'addRemarkLayout'", LinearLayout.class);
    this.addRemarkLayoutView = addRemarkLayout;
    addRemarkLayout.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.remarkContainer = Utils.findRequiredViewAsType(source, R.id.remark_container, "field 'remarkContainer'", LinearLayout.class);
    target.sellerRemarkText = Utils.findRequiredViewAsType(source, R.id.seller_remark_text, "field 'sellerRemarkText'", TextView.class);
    // sellerRemarkGrid requires the custom NoScrollGridView class at this id; a plain GridView
    // there would fail the type check.
    target.sellerRemarkGrid = Utils.findRequiredViewAsType(source, R.id.seller_remark_grid, "field 'sellerRemarkGrid'", NoScrollGridView.class);
    // This view gets a click listener but no activity field, so the activity sees it only as the
    // view argument passed to OnClickListener.
    View customerServiceLayout = Utils.findRequiredView(source, R.id.customer_service_layout, "method 'OnClickListener'");
    this.customerServiceLayoutView = customerServiceLayout;
    customerServiceLayout.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
  }

  /**
   * Releases the activity in a fixed order. The target is cleared first so that a repeated call
   * throws instead of touching fields already nulled. Every bound activity field is then nulled,
   * each saved clickable view drops its listener, whose anonymous class holds the activity, and
   * the base binding is released last.
   */
  @Override
  public void unbind() {
    RequireDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; a field added there needs a matching null here, or
    // the activity keeps a reference to that view after unbinding.
    target.brandNameText = null;
    target.vinText = null;
    target.vinImg = null;
    target.goodsImg = null;
    target.photoNumText = null;
    target.requireGoodsContainer = null;
    target.endTimeText = null;
    target.quoteContainer = null;
    target.bottomContainer = null;
    target.storeNameText = null;
    target.contactText = null;
    target.progressView = null;
    target.progress = null;
    target.loadingErrorBtn = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.replyTipText = null;
    target.replyDivider = null;
    target.nextStepBtn = null;
    target.addressContainer = null;
    target.consigneeName = null;
    target.mobilePhone = null;
    target.receiveAddress = null;
    target.supplyTimeText = null;
    target.storeNameContainer = null;
    target.contactContainer = null;
    target.quotaInfoLayout = null;
    target.priceContainer = null;
    target.timeContainer = null;
    target.totalFreight = null;
    target.totalAmountNum = null;
    target.inputContainer = null;
    target.totalFreightEt = null;
    target.addressAreaText = null;
    target.totalAmountName = null;
    target.bottomTotalAmount = null;
    target.freightTipText = null;
    target.supplyTimeDivider = null;
    target.middlePriceTipText = null;
    target.bottomDivider = null;
    target.middleTotalAmountContainer = null;
    target.freightDivider = null;
    target.freightContainer = null;
    target.sqmallCustomerService = null;
    target.contactLayout = null;
    target.freightTip = null;
    target.rootView = null;
    target.addRemarkLayout = null;
    target.remarkContainer = null;
    target.sellerRemarkText = null;
    target.sellerRemarkGrid = null;

    // Listeners are removed through the views saved on this binding because the activity fields
    // were just nulled; customerServiceLayoutView can only be reached this way.
    vinImgView.setOnClickListener(null);
    vinImgView = null;
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;
    contactContainerView.setOnClickListener(null);
    contactContainerView = null;
    inputContainerView.setOnClickListener(null);
    inputContainerView = null;
    addRemarkLayoutView.setOnClickListener(null);
    addRemarkLayoutView = null;
    customerServiceLayoutView.setOnClickListener(null);
    customerServiceLayoutView = null;

    // Base cleanup runs last, after all of this class's own references are gone.
    super.unbind();
  }
}
