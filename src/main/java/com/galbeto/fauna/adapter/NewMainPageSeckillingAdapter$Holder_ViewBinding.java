/*
 * Connects a NewMainPageSeckillingAdapter.Holder to the views of its item. The constructor looks
 * up six views in the source view by id, checks each one's type and stores it in the matching
 * holder field, and unbind clears them all again.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class NewMainPageSeckillingAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private NewMainPageSeckillingAdapter.Holder target;

  @UiThread
  public NewMainPageSeckillingAdapter$Holder_ViewBinding(NewMainPageSeckillingAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has the wrong view type, so the item
    // layout must contain all six ids.
    target.container = Utils.findRequiredViewAsType(source, R.id.goods_item_0, "field 'container'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.sec_item_0_img, "field 'goodsImg'", ImageView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_0_price, "field 'itemPrice'", TextView.class);
    target.itemPriceOriginal = Utils.findRequiredViewAsType(source, R.id.item_0_price_original, "field 'itemPriceOriginal'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item0_status, "field 'itemStatus'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainPageSeckillingAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind twice fails the null check above.
    this.target = null;

    target.container = null;
    target.goodsImg = null;
    target.itemPrice = null;
    target.itemPriceOriginal = null;
    target.itemStatus = null;
    target.itemName = null;
  }
}
