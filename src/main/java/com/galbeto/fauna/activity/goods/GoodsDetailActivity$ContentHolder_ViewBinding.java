/*
 * Wires a GoodsDetailActivity.ContentHolder to the views of one inflated layout. The constructor
 * looks up each required id under the source view, casts it and stores it in a field of the
 * holder. It then attaches listeners that forward a long press on the goods name to
 * target.OnLongClickListener and clicks on nine other views to target.OnClickListener. Views that
 * carry a listener are also kept in this binding's own fields, because unbind needs them to detach
 * those listeners after the holder's fields are gone. unbind may run only once: it drops the
 * target reference, nulls every holder field the constructor set, and then clears each listener.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.MTextView;
import com.galbeto.fauna.widget.NoScrollGridView;

public class GoodsDetailActivity$ContentHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. It stays non-null from construction until the first unbind, which is
   * how a second unbind is detected.
   */
  private GoodsDetailActivity.ContentHolder target;

  /**
   * This and the nine fields below keep the views that got listeners, including share_btn,
   * store_addr_img and store_info_layout, which have no holder field. unbind reaches them through
   * these fields to remove the listener, and nothing else reads them.
   */
  private View allEvaBtnView;

  private View crmOwnerView;

  private View goodsNameView;

  private View couponLayoutView;

  private View selectSkuLayoutView;

  private View rightContainerView;

  private View shareBtnView;

  private View storeInfoLayoutView;

  private View storeAddrImgView;

  private View leftContainerView;

  /**
   * Must run on the UI thread. Each lookup throws an IllegalStateException naming the field or
   * method from its description string if the id is absent under source or the view has another
   * type, so a layout missing any one of these ids cannot be bound at all. A failure leaves the
   * fields assigned before it already set.
   */
  @UiThread
  public GoodsDetailActivity$ContentHolder_ViewBinding(final GoodsDetailActivity.ContentHolder target,
      View source) {
    // Stored so unbind can later null the same fields. The anonymous listeners use the final
    // parameter, not this field, so they keep calling the holder after unbind clears it until they
    // are detached.
    this.target = target;

    // Scratch slot reused for each view that needs both a holder field and a listener: found once,
    // cast into the field, saved in a binding field, then given its listener.
    View view;
    // Plain field binding; the description string only appears in the exception message when
    // R.id.credit_buy_layout is missing or not a LinearLayout.
    target.creditBuyLayout = Utils.findRequiredViewAsType(source, R.id.credit_buy_layout, "field 'creditBuyLayout'", LinearLayout.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
    target.creditImgLayout = Utils.findRequiredViewAsType(source, R.id.credit_img_layout, "field 'creditImgLayout'", LinearLayout.class);
    target.creditConvenientBanner = Utils.findRequiredViewAsType(source, R.id.credit_convenient_banner, "field 'creditConvenientBanner'", ConvenientBanner.class);
    target.springImg = Utils.findRequiredViewAsType(source, R.id.spring_img, "field 'springImg'", ImageView.class);
    target.springImgLayout = Utils.findRequiredViewAsType(source, R.id.spring_img_layout, "field 'springImgLayout'", LinearLayout.class);
    // Found untyped first so the same instance can take both the cast into goodsName and the
    // long-click listener. The description names both uses, so an error for a missing id points at
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.goods_name, "field 'goodsName' and method 'OnLongClickListener'");
    // castView checks the type of the view just found and throws if R.id.goods_name is not a
    // TextView.
    target.goodsName = Utils.castView(view, R.id.goods_name, "field 'goodsName'", TextView.class);
    goodsNameView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's boolean is returned unchanged: true tells Android the long press was
        // consumed, false lets normal handling continue.
        return target.OnLongClickListener(p0);
      }
    });
    target.goodsPriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_price_layout, "field 'goodsPriceLayout'", LinearLayout.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsOriginPrice = Utils.findRequiredViewAsType(source, R.id.goods_origin_price, "field 'goodsOriginPrice'", TextView.class);
    target.goodsPriceLayoutNosale = Utils.findRequiredViewAsType(source, R.id.goods_price_layout_nosale, "field 'goodsPriceLayoutNosale'", LinearLayout.class);
    target.goodsPriceNoSale = Utils.findRequiredViewAsType(source, R.id.goods_price_nosale, "field 'goodsPriceNoSale'", TextView.class);
    target.saleProtectLayout = Utils.findRequiredViewAsType(source, R.id.sale_protect_layout, "field 'saleProtectLayout'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeConfirmLabel = Utils.findRequiredViewAsType(source, R.id.store_confirm_label, "field 'storeConfirmLabel'", ImageView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.goodsFormat = Utils.findRequiredViewAsType(source, R.id.goods_format, "field 'goodsFormat'", MTextView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", MTextView.class);
    target.carSuitableView = Utils.findRequiredViewAsType(source, R.id.car_suitable_view, "field 'carSuitableView'", LinearLayout.class);
    target.carInfoText = Utils.findRequiredViewAsType(source, R.id.car_info_text, "field 'carInfoText'", MTextView.class);
    target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'goodsUnit'", TextView.class);
    // webView here and videoWebView further down are separate WebView lookups with different ids,
    // and both must exist in the layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.goodsDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_info_layout, "field 'goodsDetailInfoLayout'", LinearLayout.class);
    target.buyRuleInfo = Utils.findRequiredViewAsType(source, R.id.buy_rule_info, "field 'buyRuleInfo'", TextView.class);
    target.payDiscountLayout = Utils.findRequiredViewAsType(source, R.id.pay_discount_layout, "field 'payDiscountLayout'", LinearLayout.class);
    target.flagShipContainer = Utils.findRequiredViewAsType(source, R.id.flag_ship_container, "field 'flagShipContainer'", LinearLayout.class);
    target.storeAnnualFeeImg = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img, "field 'storeAnnualFeeImg'", ImageView.class);
    // flagshipText is filled from R.id.textView4, not from an id named after the field, so
    // renaming that id in the layout breaks this lookup.
    target.flagshipText = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'flagshipText'", TextView.class);
    target.productSaleAmount = Utils.findRequiredViewAsType(source, R.id.product_sale_amount, "field 'productSaleAmount'", TextView.class);
    target.shipFeeText = Utils.findRequiredViewAsType(source, R.id.ship_fee_text, "field 'shipFeeText'", TextView.class);
    target.sendPlaceView = Utils.findRequiredViewAsType(source, R.id.send_place_view, "field 'sendPlaceView'", TextView.class);
    target.productSaleAmountRuleLeft = Utils.findRequiredViewAsType(source, R.id.product_sale_amount_rule_left, "field 'productSaleAmountRuleLeft'", TextView.class);
    target.ruleInfoContainer = Utils.findRequiredViewAsType(source, R.id.rule_info_container, "field 'ruleInfoContainer'", LinearLayout.class);
    target.activityBuyRule = Utils.findRequiredViewAsType(source, R.id.activity_buy_rule, "field 'activityBuyRule'", TextView.class);
    target.activityInfoContainer = Utils.findRequiredViewAsType(source, R.id.activity_info_container, "field 'activityInfoContainer'", LinearLayout.class);
    target.activityHeadImg = Utils.findRequiredViewAsType(source, R.id.activity_head_img, "field 'activityHeadImg'", ImageView.class);
    target.activityPriceDecimal = Utils.findRequiredViewAsType(source, R.id.activity_price_decimal, "field 'activityPriceDecimal'", TextView.class);
    target.activityPriceInteger = Utils.findRequiredViewAsType(source, R.id.activity_price_integer, "field 'activityPriceInteger'", TextView.class);
    target.activityPriceOriginal = Utils.findRequiredViewAsType(source, R.id.activity_price_original, "field 'activityPriceOriginal'", TextView.class);
    target.activityProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_progress_bar, "field 'activityProgressBar'", ProgressBar.class);
    target.activityProgressText = Utils.findRequiredViewAsType(source, R.id.activity_progress_text, "field 'activityProgressText'", TextView.class);
    target.activityGoodsUnit = Utils.findRequiredViewAsType(source, R.id.activity_unit, "field 'activityGoodsUnit'", TextView.class);
    target.activityLeftTime = Utils.findRequiredViewAsType(source, R.id.activity_left_time, "field 'activityLeftTime'", TextView.class);
    target.activityLeftNumber = Utils.findRequiredViewAsType(source, R.id.activity_left_number, "field 'activityLeftNumber'", TextView.class);
    target.soldContainer = Utils.findRequiredViewAsType(source, R.id.sold_container, "field 'soldContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_container, "field 'leftContainer' and method 'OnClickListener'");
    target.leftContainer = Utils.castView(view, R.id.left_container, "field 'leftContainer'", RelativeLayout.class);
    leftContainerView = view;
    // DebouncingOnClickListener handles one click and then ignores further clicks until it
    // re-enables itself on a later main-thread post. This stops a fast double tap from running
    // OnClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click in this binding goes to this one holder method with the clicked view as its
        // argument, so telling left_container apart from the other eight sources is up to that
        // method.
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_container, "field 'rightContainer' and method 'OnClickListener'");
    target.rightContainer = Utils.castView(view, R.id.right_container, "field 'rightContainer'", RelativeLayout.class);
    rightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.goodsEvaContainer = Utils.findRequiredViewAsType(source, R.id.goods_eva_container, "field 'goodsEvaContainer'", LinearLayout.class);
    // No type argument, so leftDivider, rightDivider and serviceDivider are stored as plain View
    // and any widget with that id passes the lookup.
    target.leftDivider = Utils.findRequiredView(source, R.id.left_divider, "field 'leftDivider'");
    target.rightDivider = Utils.findRequiredView(source, R.id.right_divider, "field 'rightDivider'");
    target.markCount = Utils.findRequiredViewAsType(source, R.id.mark_count, "field 'markCount'", TextView.class);
    target.goodsMarkLayout = Utils.findRequiredViewAsType(source, R.id.goods_mark_layout, "field 'goodsMarkLayout'", RelativeLayout.class);
    target.sendSpeedMark = Utils.findRequiredViewAsType(source, R.id.send_speed_mark, "field 'sendSpeedMark'", TextView.class);
    target.serviceAttitudeMark = Utils.findRequiredViewAsType(source, R.id.service_attitude_mark, "field 'serviceAttitudeMark'", TextView.class);
    target.storeDescMark = Utils.findRequiredViewAsType(source, R.id.store_desc_mark, "field 'storeDescMark'", TextView.class);
    target.goodsDetailView = Utils.findRequiredViewAsType(source, R.id.goods_detail_view, "field 'goodsDetailView'", LinearLayout.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.evaNumTipText = Utils.findRequiredViewAsType(source, R.id.eva_num_tip, "field 'evaNumTipText'", TextView.class);
    // evaFlowContainer comes from R.id.flow_container, while evaFlowContainerLayout on the next
    // line comes from R.id.eva_flow_container; the two ids are easy to swap by mistake.
    target.evaFlowContainer = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'evaFlowContainer'", FlowLayout.class);
    target.evaFlowContainerLayout = Utils.findRequiredViewAsType(source, R.id.eva_flow_container, "field 'evaFlowContainerLayout'", LinearLayout.class);
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.score_container, "field 'scoreContainer'", LinearLayout.class);
    // Same pattern as left_container: crmOwner is both a TextView field and a click source routed
    // to OnClickListener.
    view = Utils.findRequiredView(source, R.id.crm_owner, "field 'crmOwner' and method 'OnClickListener'");
    target.crmOwner = Utils.castView(view, R.id.crm_owner, "field 'crmOwner'", TextView.class);
    crmOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.goodsServiceContainer = Utils.findRequiredViewAsType(source, R.id.goods_service_container, "field 'goodsServiceContainer'", LinearLayout.class);
    target.noEvaluateTips = Utils.findRequiredViewAsType(source, R.id.no_evaluate_tips, "field 'noEvaluateTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_eva_btn, "field 'allEvaBtn' and method 'OnClickListener'");
    target.allEvaBtn = Utils.castView(view, R.id.all_eva_btn, "field 'allEvaBtn'", TextView.class);
    allEvaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.skuPropText = Utils.findRequiredViewAsType(source, R.id.sku_prop_text, "field 'skuPropText'", TextView.class);
    target.goodsContentVideoLayout = Utils.findRequiredViewAsType(source, R.id.goods_content_video_layout, "field 'goodsContentVideoLayout'", LinearLayout.class);
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.video_webview, "field 'videoWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.select_sku_layout, "field 'selectSkuLayout' and method 'OnClickListener'");
    target.selectSkuLayout = Utils.castView(view, R.id.select_sku_layout, "field 'selectSkuLayout'", LinearLayout.class);
    selectSkuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.serviceDivider = Utils.findRequiredView(source, R.id.service_divider, "field 'serviceDivider'");
    target.stepPriceContainer = Utils.findRequiredViewAsType(source, R.id.step_price_container, "field 'stepPriceContainer'", LinearLayout.class);
    // stepLeftPrice, stepRightPrice and stepCenterPrice use the bare ids left_price, right_price
    // and center_price, which differ from left_text and right_text bound above.
    target.stepLeftPrice = Utils.findRequiredViewAsType(source, R.id.left_price, "field 'stepLeftPrice'", TextView.class);
    target.stepRightPrice = Utils.findRequiredViewAsType(source, R.id.right_price, "field 'stepRightPrice'", TextView.class);
    target.stepCenterPrice = Utils.findRequiredViewAsType(source, R.id.center_price, "field 'stepCenterPrice'", TextView.class);
    target.stepPriceTipContainer = Utils.findRequiredViewAsType(source, R.id.step_price_tip_container, "field 'stepPriceTipContainer'", LinearLayout.class);
    target.leftTipText = Utils.findRequiredViewAsType(source, R.id.left_tip_text, "field 'leftTipText'", TextView.class);
    target.centerTipText = Utils.findRequiredViewAsType(source, R.id.center_tip_text, "field 'centerTipText'", TextView.class);
    target.rightTipText = Utils.findRequiredViewAsType(source, R.id.right_tip_text, "field 'rightTipText'", TextView.class);
    target.freightPriceText = Utils.findRequiredViewAsType(source, R.id.freight_price_text, "field 'freightPriceText'", TextView.class);
    target.saleNumber = Utils.findRequiredViewAsType(source, R.id.sale_number, "field 'saleNumber'", TextView.class);
    target.sendPlaceText = Utils.findRequiredViewAsType(source, R.id.send_place_text, "field 'sendPlaceText'", TextView.class);
    target.seckillLayout = Utils.findRequiredViewAsType(source, R.id.seckill_layout, "field 'seckillLayout'", LinearLayout.class);
    target.seckillPriceInteger = Utils.findRequiredViewAsType(source, R.id.seckill_price_integer, "field 'seckillPriceInteger'", TextView.class);
    target.seckillPriceDecimal = Utils.findRequiredViewAsType(source, R.id.seckill_price_decimal, "field 'seckillPriceDecimal'", TextView.class);
    target.seckillPriceUnit = Utils.findRequiredViewAsType(source, R.id.seckill_price_unit, "field 'seckillPriceUnit'", TextView.class);
    target.seckillCounterDown = Utils.findRequiredViewAsType(source, R.id.seckill_counter_down, "field 'seckillCounterDown'", TextView.class);
    target.fullReductionLayout = Utils.findRequiredViewAsType(source, R.id.full_reduction_layout, "field 'fullReductionLayout'", LinearLayout.class);
    target.fullReductionRule = Utils.findRequiredViewAsType(source, R.id.full_reduction_rule, "field 'fullReductionRule'", TextView.class);
    target.fullReductionName = Utils.findRequiredViewAsType(source, R.id.full_reduction_name, "field 'fullReductionName'", TextView.class);
    target.guessULikeText = Utils.findRequiredViewAsType(source, R.id.guess_u_like_header_text, "field 'guessULikeText'", TextView.class);
    target.normalNoScrollGridView = Utils.findRequiredViewAsType(source, R.id.normal_noscroll_grid_view, "field 'normalNoScrollGridView'", NoScrollGridView.class);
    target.storeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.store_recommend_layout, "field 'storeRecommendLayout'", LinearLayout.class);
    target.checkAllLayout = Utils.findRequiredViewAsType(source, R.id.check_all_layout, "field 'checkAllLayout'", LinearLayout.class);
    target.recommendSpuView = Utils.findRequiredViewAsType(source, R.id.recommend_spu_view, "field 'recommendSpuView'", NoScrollGridView.class);
    // coupon_layout is the last view that gets both a holder field and a listener; the three
    // lookups after it set listeners only.
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'OnClickListener'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.coupon1Text = Utils.findRequiredViewAsType(source, R.id.coupon1_text, "field 'coupon1Text'", TextView.class);
    target.coupon2Text = Utils.findRequiredViewAsType(source, R.id.coupon2_text, "field 'coupon2Text'", TextView.class);
    target.activityNameText = Utils.findRequiredViewAsType(source, R.id.activity_name_text, "field 'activityNameText'", TextView.class);
    target.couponLayoutRightText = Utils.findRequiredViewAsType(source, R.id.coupon_layout_right_text, "field 'couponLayoutRightText'", TextView.class);
    // The description names only the method because share_btn has no holder field. The view is
    // untyped, and shareBtnView is the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'OnClickListener'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // Like share_btn, store_addr_img and store_info_layout below are click-only: the holder never
    // receives these views, only their callbacks.
    view = Utils.findRequiredView(source, R.id.store_addr_img, "method 'OnClickListener'");
    storeAddrImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_info_layout, "method 'OnClickListener'");
    storeInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.ContentHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, which
    // makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so any retry after this point is rejected rather than half
    // repeated.
    this.target = null;

    // Each holder field the constructor set is reset to null here. After unbind, ContentHolder
    // code that uses these fields gets a NullPointerException instead of touching views of a
    // discarded layout.
    target.creditBuyLayout = null;
    target.labelLayout = null;
    target.creditImgLayout = null;
    target.creditConvenientBanner = null;
    target.springImg = null;
    target.springImgLayout = null;
    target.goodsName = null;
    target.goodsPriceLayout = null;
    target.goodsPrice = null;
    target.goodsOriginPrice = null;
    target.goodsPriceLayoutNosale = null;
    target.goodsPriceNoSale = null;
    target.saleProtectLayout = null;
    target.storeName = null;
    target.storeConfirmLabel = null;
    target.storeAddress = null;
    target.goodsFormat = null;
    target.goodsDetail = null;
    target.carSuitableView = null;
    target.carInfoText = null;
    target.goodsUnit = null;
    target.webView = null;
    target.goodsDetailInfoLayout = null;
    target.buyRuleInfo = null;
    target.payDiscountLayout = null;
    target.flagShipContainer = null;
    target.storeAnnualFeeImg = null;
    target.flagshipText = null;
    target.productSaleAmount = null;
    target.shipFeeText = null;
    target.sendPlaceView = null;
    target.productSaleAmountRuleLeft = null;
    target.ruleInfoContainer = null;
    target.activityBuyRule = null;
    target.activityInfoContainer = null;
    target.activityHeadImg = null;
    target.activityPriceDecimal = null;
    target.activityPriceInteger = null;
    target.activityPriceOriginal = null;
    target.activityProgressBar = null;
    target.activityProgressText = null;
    target.activityGoodsUnit = null;
    target.activityLeftTime = null;
    target.activityLeftNumber = null;
    target.soldContainer = null;
    target.leftContainer = null;
    target.rightContainer = null;
    target.goodsEvaContainer = null;
    target.leftDivider = null;
    target.rightDivider = null;
    target.markCount = null;
    target.goodsMarkLayout = null;
    target.sendSpeedMark = null;
    target.serviceAttitudeMark = null;
    target.storeDescMark = null;
    target.goodsDetailView = null;
    target.leftText = null;
    target.rightText = null;
    target.evaNumTipText = null;
    target.evaFlowContainer = null;
    target.evaFlowContainerLayout = null;
    target.scoreContainer = null;
    target.crmOwner = null;
    target.goodsServiceContainer = null;
    target.noEvaluateTips = null;
    target.allEvaBtn = null;
    target.skuPropText = null;
    target.goodsContentVideoLayout = null;
    target.videoWebView = null;
    target.selectSkuLayout = null;
    target.serviceDivider = null;
    target.stepPriceContainer = null;
    target.stepLeftPrice = null;
    target.stepRightPrice = null;
    target.stepCenterPrice = null;
    target.stepPriceTipContainer = null;
    target.leftTipText = null;
    target.centerTipText = null;
    target.rightTipText = null;
    target.freightPriceText = null;
    target.saleNumber = null;
    target.sendPlaceText = null;
    target.seckillLayout = null;
    target.seckillPriceInteger = null;
    target.seckillPriceDecimal = null;
    target.seckillPriceUnit = null;
    target.seckillCounterDown = null;
    target.fullReductionLayout = null;
    target.fullReductionRule = null;
    target.fullReductionName = null;
    target.guessULikeText = null;
    target.normalNoScrollGridView = null;
    target.storeRecommendLayout = null;
    target.checkAllLayout = null;
    target.recommendSpuView = null;
    target.couponLayout = null;
    target.coupon1Text = null;
    target.coupon2Text = null;
    target.activityNameText = null;
    target.couponLayoutRightText = null;

    // Listener removal uses the binding's own view copies, since the holder fields are already
    // null. The anonymous listeners capture target, so detaching them stops these views from
    // keeping the holder reachable.
    goodsNameView.setOnLongClickListener(null);
    goodsNameView = null;
    leftContainerView.setOnClickListener(null);
    leftContainerView = null;
    rightContainerView.setOnClickListener(null);
    rightContainerView = null;
    crmOwnerView.setOnClickListener(null);
    crmOwnerView = null;
    allEvaBtnView.setOnClickListener(null);
    allEvaBtnView = null;
    selectSkuLayoutView.setOnClickListener(null);
    selectSkuLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    storeAddrImgView.setOnClickListener(null);
    storeAddrImgView = null;
    storeInfoLayoutView.setOnClickListener(null);
    storeInfoLayoutView = null;
  }
}
