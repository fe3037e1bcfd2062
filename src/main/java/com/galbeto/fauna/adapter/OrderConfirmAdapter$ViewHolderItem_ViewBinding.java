/*
 * Fills the twenty-three view fields of OrderConfirmAdapter.ViewHolderItem from a goods row layout
 * and nulls them on unbind. The adapter creates this holder in two ways: as a RecyclerView row for
 * invalid goods, and directly for the plain goods rows it inflates inside a store row. Both times
 * the same layout is bound here, so every listed id must exist in it with the stated view class,
 * or the constructor throws. unbind releases the references and throws IllegalStateException if it
 * is called a second time.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderConfirmAdapter$ViewHolderItem_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private OrderConfirmAdapter.ViewHolderItem target;

    @UiThread
    public OrderConfirmAdapter$ViewHolderItem_ViewBinding(OrderConfirmAdapter.ViewHolderItem target, View view) {
        this.target = target;

        // Each lookup searches the row by id and casts the result to the given class. The quoted
        // text names the field in the exception thrown when the id is absent or the type differs.
        target.goodsImg = Utils.findRequiredViewAsType(view,
                R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(view,
                R.id.goods_name, "field 'goodsName'", TextView.class);
        target.goodsNumber = Utils.findRequiredViewAsType(view,
                R.id.goods_number, "field 'goodsNumber'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(view,
                R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.goodsReceivedAmount = Utils.findRequiredViewAsType(view,
                R.id.goods_received_amount, "field 'goodsReceivedAmount'", TextView.class);
        target.returnNumLayout = Utils.findRequiredViewAsType(view,
                R.id.return_num_layout, "field 'returnNumLayout'", LinearLayout.class);
        // btnMinus and btnPlus must be ImageButton instances in the layout, not plain ImageView,
        // because the lookup checks the requested class.
        target.btnMinus = Utils.findRequiredViewAsType(view,
                R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
        target.btnPlus = Utils.findRequiredViewAsType(view,
                R.id.btn_plus, "field 'btnPlus'", ImageButton.class);
        target.returnGoodsNum = Utils.findRequiredViewAsType(view,
                R.id.return_goods_num, "field 'returnGoodsNum'", TextView.class);
        // The giftInfo field is bound to R.id.order_list_gift_info rather than R.id.gift_info, so
        // renaming either the field or the id must keep this pair in step with the @BindView
        // annotation on ViewHolderItem.giftInfo.
        target.giftInfo = Utils.findRequiredViewAsType(view,
                R.id.order_list_gift_info, "field 'giftInfo'", TextView.class);
        target.rotateContainer = Utils.findRequiredViewAsType(view,
                R.id.rotate_container, "field 'rotateContainer'", RelativeLayout.class);
        target.rotateText = Utils.findRequiredViewAsType(view,
                R.id.rotate_text, "field 'rotateText'", TextView.class);
        target.returnAllGoodsText = Utils.findRequiredViewAsType(view,
                R.id.return_all_goods_text, "field 'returnAllGoodsText'", TextView.class);
        target.productListItemLayout = Utils.findRequiredViewAsType(view,
                R.id.product_list_item_layout, "field 'productListItemLayout'", LinearLayout.class);
        target.goodsServiceText = Utils.findRequiredViewAsType(view,
                R.id.goods_service_text, "field 'goodsServiceText'", TextView.class);
        target.skuDetail = Utils.findRequiredViewAsType(view,
                R.id.sku_detail, "field 'skuDetail'", TextView.class);
        target.giftContainer = Utils.findRequiredViewAsType(view,
                R.id.gift_container, "field 'giftContainer'", LinearLayout.class);
        target.imgDivider = Utils.findRequiredViewAsType(view,
                R.id.img_divider, "field 'imgDivider'", ImageView.class);
        target.invalidGoodsLayout = Utils.findRequiredViewAsType(view,
                R.id.invalid_goods_layout, "field 'invalidGoodsLayout'", LinearLayout.class);
        target.invalidGoodsText = Utils.findRequiredViewAsType(view,
                R.id.invalid_goods_text, "field 'invalidGoodsText'", TextView.class);
        target.labelText = Utils.findRequiredViewAsType(view,
                R.id.label_text, "field 'labelText'", TextView.class);
        target.carModelLayout = Utils.findRequiredViewAsType(view,
                R.id.car_model_layout, "field 'carModelLayout'", LinearLayout.class);
        target.carModelText = Utils.findRequiredViewAsType(view,
                R.id.car_model_text, "field 'carModelText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is taken and the field cleared before the views are released, so a second
        // call sees null and throws.
        OrderConfirmAdapter.ViewHolderItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsImg = null;
        target.goodsName = null;
        target.goodsNumber = null;
        target.goodsPrice = null;
        target.goodsReceivedAmount = null;
        target.returnNumLayout = null;
        target.btnMinus = null;
        target.btnPlus = null;
        target.returnGoodsNum = null;
        target.giftInfo = null;
        target.rotateContainer = null;
        target.rotateText = null;
        target.returnAllGoodsText = null;
        target.productListItemLayout = null;
        target.goodsServiceText = null;
        target.skuDetail = null;
        target.giftContainer = null;
        target.imgDivider = null;
        target.invalidGoodsLayout = null;
        target.invalidGoodsText = null;
        target.labelText = null;
        target.carModelLayout = null;
        target.carModelText = null;
    }
}
