/*
 * Connects the fifteen view fields of a speed-row holder to the views of its inflated row, and
 * later releases them. The holder's constructor calls ButterKnife.bind, which runs this
 * constructor. It looks up every id under the row root and casts the result to the declared widget
 * class. unbind nulls the same fifteen fields and throws if called twice.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class GroupActivityFragmentAdapter$ViewHolderSpeed_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private GroupActivityFragmentAdapter.ViewHolderSpeed target;

  /**
   * Must run on the UI thread, with source being the inflated speed row.
   */
  @UiThread
  public GroupActivityFragmentAdapter$ViewHolderSpeed_ViewBinding(GroupActivityFragmentAdapter.ViewHolderSpeed target,
      View source) {
    this.target = target;

    // Any missing id or mismatched class throws, with the quoted field text in the message. The
    // speed layout therefore needs every id listed here, including the quality and annual fee
    // images that the other two row kinds lack.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    // Only the TextView type is checked here. The adapter later casts this view's background to
    // GradientDrawable, which this lookup does not ensure.
    target.itemTip = Utils.findRequiredViewAsType(source, R.id.item_tip, "field 'itemTip'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'itemUnit'", TextView.class);
    target.productLabelLayout = Utils.findRequiredViewAsType(source, R.id.product_label_layout, "field 'productLabelLayout'", RelativeLayout.class);
    target.itemBuyStep = Utils.findRequiredViewAsType(source, R.id.item_buy_step, "field 'itemBuyStep'", TextView.class);
    target.itemImgLayout = Utils.findRequiredViewAsType(source, R.id.item_img_layout, "field 'itemImgLayout'", RelativeLayout.class);
    target.itemBuyLimit = Utils.findRequiredViewAsType(source, R.id.item_buy_limit, "field 'itemBuyLimit'", TextView.class);
    target.storeAnnualFeeImg = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img, "field 'storeAnnualFeeImg'", ImageView.class);
    target.qualityImg = Utils.findRequiredViewAsType(source, R.id.quality_img, "field 'qualityImg'", ImageView.class);
    target.amountNumLayout = Utils.findRequiredViewAsType(source, R.id.amount_num_layout, "field 'amountNumLayout'", LinearLayout.class);
    target.soldOutImg = Utils.findRequiredViewAsType(source, R.id.sold_out_img, "field 'soldOutImg'", ImageView.class);
    target.cornerLabel = Utils.findRequiredViewAsType(source, R.id.corner_label, "field 'cornerLabel'", ImageView.class);
  }

  /**
   * Overriding subclasses must call this so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupActivityFragmentAdapter.ViewHolderSpeed target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the holder keeps no view references, and its fields read as null.
    target.itemLayout = null;
    target.itemImg = null;
    target.itemTip = null;
    target.itemName = null;
    target.itemPrice = null;
    target.itemUnit = null;
    target.productLabelLayout = null;
    target.itemBuyStep = null;
    target.itemImgLayout = null;
    target.itemBuyLimit = null;
    target.storeAnnualFeeImg = null;
    target.qualityImg = null;
    target.amountNumLayout = null;
    target.soldOutImg = null;
    target.cornerLabel = null;
  }
}
