/*
 * Fills every view field of the common row holder by looking up each id inside the row's root
 * view, and clears all of them on unbind. The views cover a section title, four goods slots with
 * dividers, a seckill area with four priced slots, a single-image banner, a headline flipper, a
 * carousel banner, a countdown, a product area, and the new normal and seckill activity blocks.
 * The constructor must finish before the holder reads any of these fields, and unbind may run at
 * most once after it. Every lookup is required, so the row layout has to contain every id listed,
 * including those for sections a given row leaves hidden.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.widget.count_down_view.CountdownView;

import pl.droidsonroids.gif.GifImageView;

public class MainListAdapter$ViewHolderCommon_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private MainListAdapter.ViewHolderCommon target;

  /**
   * Stores the target first, then assigns the fields in order. If an id is missing, Utils throws
   * IllegalStateException at that line, which leaves the target stored and only the earlier fields
   * assigned, so a holder whose binding failed must not be used.
   */
  @UiThread
  public MainListAdapter$ViewHolderCommon_ViewBinding(MainListAdapter.ViewHolderCommon target,
      View source) {
    this.target = target;

    // Each call searches the source subtree for the id and casts the result to the given class.
    // The quoted string appears only in the exception message, so lookup depends on the id alone
    // and not on the field name.
    target.sectionTitleLayout = Utils.findRequiredViewAsType(source, R.id.section_title_layout, "field 'sectionTitleLayout'", LinearLayout.class);
    target.sectionTitleImage = Utils.findRequiredViewAsType(source, R.id.section_title_image, "field 'sectionTitleImage'", ImageView.class);
    // Four goods slots use ids goods_item_0 to goods_item_3. The dividers after them use ids
    // img_divider0 to img_divider2, although the fields are named divider0 to divider2.
    target.goods_item_0 = Utils.findRequiredViewAsType(source, R.id.goods_item_0, "field 'goods_item_0'", LinearLayout.class);
    target.goods_item_1 = Utils.findRequiredViewAsType(source, R.id.goods_item_1, "field 'goods_item_1'", LinearLayout.class);
    target.goods_item_2 = Utils.findRequiredViewAsType(source, R.id.goods_item_2, "field 'goods_item_2'", LinearLayout.class);
    target.goods_item_3 = Utils.findRequiredViewAsType(source, R.id.goods_item_3, "field 'goods_item_3'", LinearLayout.class);
    target.divider0 = Utils.findRequiredViewAsType(source, R.id.img_divider0, "field 'divider0'", ImageView.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.img_divider1, "field 'divider1'", ImageView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.img_divider2, "field 'divider2'", ImageView.class);
    target.seckillingRecyclerView = Utils.findRequiredViewAsType(source, R.id.seckilling_recycler_view, "field 'seckillingRecyclerView'", RecyclerView.class);
    target.seckillingLayout = Utils.findRequiredViewAsType(source, R.id.seckilling_layout, "field 'seckillingLayout'", LinearLayout.class);
    target.seckillingGoodsLayout = Utils.findRequiredViewAsType(source, R.id.seckilling_goods_layout, "field 'seckillingGoodsLayout'", RelativeLayout.class);
    // Slot containers use ids sec_item_0_layout to sec_item_3_layout; the image, price, original
    // price and status views of each slot follow below in slot order.
    target.secItem0Layout = Utils.findRequiredViewAsType(source, R.id.sec_item_0_layout, "field 'secItem0Layout'", LinearLayout.class);
    target.secItem1Layout = Utils.findRequiredViewAsType(source, R.id.sec_item_1_layout, "field 'secItem1Layout'", LinearLayout.class);
    target.secItem2Layout = Utils.findRequiredViewAsType(source, R.id.sec_item_2_layout, "field 'secItem2Layout'", LinearLayout.class);
    target.secItem3Layout = Utils.findRequiredViewAsType(source, R.id.sec_item_3_layout, "field 'secItem3Layout'", LinearLayout.class);
    target.seckillingItemImg = Utils.findRequiredViewAsType(source, R.id.seckilling_item_img, "field 'seckillingItemImg'", ImageView.class);
    target.seckillingItemText = Utils.findRequiredViewAsType(source, R.id.seckilling_item_text, "field 'seckillingItemText'", TextView.class);
    // Slot 0 group: image, price, original price and status. Slots 1 to 3 repeat this pattern. The
    // status ids are spelled like item0_status while the price ids are spelled like item_0_price,
    // so a new slot must follow both spellings.
    target.secItem0Img = Utils.findRequiredViewAsType(source, R.id.sec_item_0_img, "field 'secItem0Img'", ImageView.class);
    target.item0Price = Utils.findRequiredViewAsType(source, R.id.item_0_price, "field 'item0Price'", TextView.class);
    target.item0PriceOriginal = Utils.findRequiredViewAsType(source, R.id.item_0_price_original, "field 'item0PriceOriginal'", TextView.class);
    target.item0Status = Utils.findRequiredViewAsType(source, R.id.item0_status, "field 'item0Status'", TextView.class);
    target.secItem1Img = Utils.findRequiredViewAsType(source, R.id.sec_item_1_img, "field 'secItem1Img'", ImageView.class);
    target.item1Price = Utils.findRequiredViewAsType(source, R.id.item_1_price, "field 'item1Price'", TextView.class);
    target.item1PriceOriginal = Utils.findRequiredViewAsType(source, R.id.item_1_price_original, "field 'item1PriceOriginal'", TextView.class);
    target.item1Status = Utils.findRequiredViewAsType(source, R.id.item1_status, "field 'item1Status'", TextView.class);
    target.secItem2Img = Utils.findRequiredViewAsType(source, R.id.sec_item_2_img, "field 'secItem2Img'", ImageView.class);
    target.item2Price = Utils.findRequiredViewAsType(source, R.id.item_2_price, "field 'item2Price'", TextView.class);
    target.item2PriceOriginal = Utils.findRequiredViewAsType(source, R.id.item_2_price_original, "field 'item2PriceOriginal'", TextView.class);
    target.item2Status = Utils.findRequiredViewAsType(source, R.id.item2_status, "field 'item2Status'", TextView.class);
    target.secItem3Img = Utils.findRequiredViewAsType(source, R.id.sec_item_3_img, "field 'secItem3Img'", ImageView.class);
    target.item3Price = Utils.findRequiredViewAsType(source, R.id.item_3_price, "field 'item3Price'", TextView.class);
    target.item3PriceOriginal = Utils.findRequiredViewAsType(source, R.id.item_3_price_original, "field 'item3PriceOriginal'", TextView.class);
    target.item3Status = Utils.findRequiredViewAsType(source, R.id.item3_status, "field 'item3Status'", TextView.class);
    target.singleImgLayout = Utils.findRequiredViewAsType(source, R.id.single_img_layout, "field 'singleImgLayout'", LinearLayout.class);
    target.singleImgBannerLayout = Utils.findRequiredViewAsType(source, R.id.single_img_banner_layout, "field 'singleImgBannerLayout'", LinearLayout.class);
    // This ConvenientBanner and the convenientBanner field below have the same type but different
    // ids, so each field refers to its own widget.
    target.singleImgConvenientBanner = Utils.findRequiredViewAsType(source, R.id.single_img_convenient_banner, "field 'singleImgConvenientBanner'", ConvenientBanner.class);
    target.sectionVariableLayout = Utils.findRequiredViewAsType(source, R.id.section_variable_layout, "field 'sectionVariableLayout'", RelativeLayout.class);
    target.headlineLayout = Utils.findRequiredViewAsType(source, R.id.headline_layout, "field 'headlineLayout'", LinearLayout.class);
    target.headlineImg = Utils.findRequiredViewAsType(source, R.id.headline_img, "field 'headlineImg'", ImageView.class);
    // The field is named flipper but the id is flipper_view; binding goes by the id only.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_view, "field 'flipper'", ViewFlipper.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.bottomBannerLayout = Utils.findRequiredViewAsType(source, R.id.bottom_banner_layout, "field 'bottomBannerLayout'", LinearLayout.class);
    target.sectionCountDownLayout = Utils.findRequiredViewAsType(source, R.id.section_count_down_layout, "field 'sectionCountDownLayout'", RelativeLayout.class);
    // Bound as a GifImageView from the android-gif-drawable library, so the view with this id must
    // be that type or a subclass, or the cast throws.
    target.countDownBg = Utils.findRequiredViewAsType(source, R.id.count_down_bg, "field 'countDownBg'", GifImageView.class);
    // countdownView and newSeckillActivityCountdownView further down are separate CountdownView
    // widgets with different ids.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countdownView'", CountdownView.class);
    target.sectionCommonContainer = Utils.findRequiredViewAsType(source, R.id.section_common_container, "field 'sectionCommonContainer'", LinearLayout.class);
    target.spuAreaLayout = Utils.findRequiredViewAsType(source, R.id.spu_area_layout, "field 'spuAreaLayout'", LinearLayout.class);
    // Uses the same id, anniversary_bottom_layout, as the anniversary holder's list. The lookup
    // searches only the source view passed in, so the layout given to this holder must itself
    // contain a RecyclerView with that id.
    target.scrolledRecyclerView = Utils.findRequiredViewAsType(source, R.id.anniversary_bottom_layout, "field 'scrolledRecyclerView'", RecyclerView.class);
    target.newActivityContainer = Utils.findRequiredViewAsType(source, R.id.new_activity_container, "field 'newActivityContainer'", LinearLayout.class);
    // Normal activity block: head wrap, image, title, more-goods view and goods list. The seckill
    // block after it binds the same five kinds of view plus a countdown.
    target.newNormalActivityHeadWrap = Utils.findRequiredViewAsType(source, R.id.new_normal_activity_head_wrap, "field 'newNormalActivityHeadWrap'", LinearLayout.class);
    target.newNormalActivityItemImg = Utils.findRequiredViewAsType(source, R.id.new_normal_activity_item_img, "field 'newNormalActivityItemImg'", ImageView.class);
    target.newNormalActivityItemTitle = Utils.findRequiredViewAsType(source, R.id.new_normal_activity_item_title, "field 'newNormalActivityItemTitle'", TextView.class);
    target.newNormalActivityMoreGoodsView = Utils.findRequiredViewAsType(source, R.id.new_normal_activity_more_goods_view, "field 'newNormalActivityMoreGoodsView'", LinearLayout.class);
    target.newNormalActivityGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.new_normal_activity_goods_recycler, "field 'newNormalActivityGoodsRecycler'", RecyclerView.class);
    target.newSeckillActivityHeadWrap = Utils.findRequiredViewAsType(source, R.id.new_seckill_activity_head_wrap, "field 'newSeckillActivityHeadWrap'", LinearLayout.class);
    // This id lacks the new_ prefix that the neighbouring ids carry, so the layout must use
    // activity_seckill_activity_item_img for this image.
    target.newActivitySeckillActivityItemImg = Utils.findRequiredViewAsType(source, R.id.activity_seckill_activity_item_img, "field 'newActivitySeckillActivityItemImg'", ImageView.class);
    target.newSeckillActivityItemTitle = Utils.findRequiredViewAsType(source, R.id.new_seckill_activity_item_title, "field 'newSeckillActivityItemTitle'", TextView.class);
    target.newSeckillActivityMoreGoodsView = Utils.findRequiredViewAsType(source, R.id.new_seckill_activity_more_goods_view, "field 'newSeckillActivityMoreGoodsView'", LinearLayout.class);
    // The field name newSeckillSeckillGoodsRecycler differs from its id,
    // new_seckill_activity_goods_recycler; renaming either one does not affect the other.
    target.newSeckillSeckillGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.new_seckill_activity_goods_recycler, "field 'newSeckillSeckillGoodsRecycler'", RecyclerView.class);
    target.newSeckillActivityCountdownView = Utils.findRequiredViewAsType(source, R.id.new_seckill_activity_count_down_view, "field 'newSeckillActivityCountdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderCommon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, which drops the holder's references to the
    // row views; any read of them after unbind returns null.
    target.sectionTitleLayout = null;
    target.sectionTitleImage = null;
    target.goods_item_0 = null;
    target.goods_item_1 = null;
    target.goods_item_2 = null;
    target.goods_item_3 = null;
    target.divider0 = null;
    target.divider1 = null;
    target.divider2 = null;
    target.seckillingRecyclerView = null;
    target.seckillingLayout = null;
    target.seckillingGoodsLayout = null;
    target.secItem0Layout = null;
    target.secItem1Layout = null;
    target.secItem2Layout = null;
    target.secItem3Layout = null;
    target.seckillingItemImg = null;
    target.seckillingItemText = null;
    target.secItem0Img = null;
    target.item0Price = null;
    target.item0PriceOriginal = null;
    target.item0Status = null;
    target.secItem1Img = null;
    target.item1Price = null;
    target.item1PriceOriginal = null;
    target.item1Status = null;
    target.secItem2Img = null;
    target.item2Price = null;
    target.item2PriceOriginal = null;
    target.item2Status = null;
    target.secItem3Img = null;
    target.item3Price = null;
    target.item3PriceOriginal = null;
    target.item3Status = null;
    target.singleImgLayout = null;
    target.singleImgBannerLayout = null;
    target.singleImgConvenientBanner = null;
    target.sectionVariableLayout = null;
    target.headlineLayout = null;
    target.headlineImg = null;
    target.flipper = null;
    target.convenientBanner = null;
    target.bottomBannerLayout = null;
    target.sectionCountDownLayout = null;
    target.countDownBg = null;
    target.countdownView = null;
    target.sectionCommonContainer = null;
    target.spuAreaLayout = null;
    target.scrolledRecyclerView = null;
    target.newActivityContainer = null;
    target.newNormalActivityHeadWrap = null;
    target.newNormalActivityItemImg = null;
    target.newNormalActivityItemTitle = null;
    target.newNormalActivityMoreGoodsView = null;
    target.newNormalActivityGoodsRecycler = null;
    target.newSeckillActivityHeadWrap = null;
    target.newActivitySeckillActivityItemImg = null;
    target.newSeckillActivityItemTitle = null;
    target.newSeckillActivityMoreGoodsView = null;
    target.newSeckillSeckillGoodsRecycler = null;
    target.newSeckillActivityCountdownView = null;
  }
}
