/*
 * Fills the twenty-nine view fields of OrderConfirmAdapter.ViewHolder, the per-store row of the
 * order confirmation list, and nulls them on unbind. The fields form groups that the adapter
 * drives together: store name and amounts, the goods container, the delivery and remark inputs,
 * and the discount rows. There are also two parallel coupon blocks, store and sqmall, each with a
 * parent layout, warning text, toggle, tappable layout, name and price. Every lookup is required
 * and class-checked, so a missing id or a different view class makes the constructor throw.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.ToggleButton;
import com.galbeto.fauna.R;

public class OrderConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Store-row holder being filled; unbind clears it so that a second call can be detected.
     */
    private OrderConfirmAdapter.ViewHolder target;

    @UiThread
    public OrderConfirmAdapter$ViewHolder_ViewBinding(OrderConfirmAdapter.ViewHolder target, View view) {
        this.target = target;

        // The lookup searches the row by id and casts the result to the given class. The quoted
        // text names the field in the exception raised when either step fails.
        target.orderStoreName = Utils.findRequiredViewAsType(view,
                R.id.order_store_name, "field 'orderStoreName'", TextView.class);
        target.storeLabelImg = Utils.findRequiredViewAsType(view,
                R.id.store_label_img, "field 'storeLabelImg'", ImageView.class);
        target.baseOrderAmount = Utils.findRequiredViewAsType(view,
                R.id.base_order_amount, "field 'baseOrderAmount'", TextView.class);
        target.orderAmountTotal = Utils.findRequiredViewAsType(view,
                R.id.order_amount_total, "field 'orderAmountTotal'", TextView.class);
        target.goodsListView = Utils.findRequiredViewAsType(view,
                R.id.goods_list_view, "field 'goodsListView'", LinearLayout.class);
        target.orderStoreNameView = Utils.findRequiredViewAsType(view,
                R.id.order_store_name_view, "field 'orderStoreNameView'", LinearLayout.class);
        target.expressDeliveryView = Utils.findRequiredViewAsType(view,
                R.id.express_delivery_view, "field 'expressDeliveryView'", RelativeLayout.class);
        target.expressName = Utils.findRequiredViewAsType(view,
                R.id.express_name, "field 'expressName'", TextView.class);
        target.mentionView = Utils.findRequiredViewAsType(view,
                R.id.mention_view, "field 'mentionView'", LinearLayout.class);
        target.mentionImage = Utils.findRequiredViewAsType(view,
                R.id.mention_image, "field 'mentionImage'", ImageView.class);
        // remarkText and bizMobileText must be EditText views, because the adapter attaches
        // TextWatchers to them and reads their text.
        target.remarkText = Utils.findRequiredViewAsType(view,
                R.id.remark_text, "field 'remarkText'", EditText.class);
        target.bizMobileLayout = Utils.findRequiredViewAsType(view,
                R.id.biz_mobile_layout, "field 'bizMobileLayout'", LinearLayout.class);
        target.bizMobileText = Utils.findRequiredViewAsType(view,
                R.id.biz_mobile_text, "field 'bizMobileText'", EditText.class);
        // The field name and the id differ here; R.id.order_confirm_discount_layout is what must
        // exist in the layout.
        target.discountLayout = Utils.findRequiredViewAsType(view,
                R.id.order_confirm_discount_layout, "field 'discountLayout'", LinearLayout.class);
        target.storeCouponParentLayout = Utils.findRequiredViewAsType(view,
                R.id.store_coupon_parent_layout, "field 'storeCouponParentLayout'", LinearLayout.class);
        target.storeCouponWarningText = Utils.findRequiredViewAsType(view,
                R.id.store_coupon_warning_text, "field 'storeCouponWarningText'", TextView.class);
        // storeToggleButton and sqmallToggleButton must be the easeui ToggleButton, whose
        // setToggleOn, setToggleOff, isToggleOn and setOnToggleChanged the adapter calls.
        target.storeToggleButton = Utils.findRequiredViewAsType(view,
                R.id.store_toggle_button, "field 'storeToggleButton'", ToggleButton.class);
        target.storeCouponLayout = Utils.findRequiredViewAsType(view,
                R.id.store_coupon_layout, "field 'storeCouponLayout'", LinearLayout.class);
        target.storeCouponName = Utils.findRequiredViewAsType(view,
                R.id.store_coupon_name, "field 'storeCouponName'", TextView.class);
        target.storeCouponPriceText = Utils.findRequiredViewAsType(view,
                R.id.store_coupon_price_text, "field 'storeCouponPriceText'", TextView.class);
        // The sqmall block mirrors the store block above field for field, and the adapter runs the
        // same steps on each, so changes to one usually need the same change in the other.
        target.sqmallCouponParentLayout = Utils.findRequiredViewAsType(view,
                R.id.sqmall_coupon_parent_layout, "field 'sqmallCouponParentLayout'", LinearLayout.class);
        target.sqmallCouponWarningText = Utils.findRequiredViewAsType(view,
                R.id.sqmall_coupon_warning_text, "field 'sqmallCouponWarningText'", TextView.class);
        target.sqmallToggleButton = Utils.findRequiredViewAsType(view,
                R.id.sqmall_toggle_button, "field 'sqmallToggleButton'", ToggleButton.class);
        target.sqmallCouponLayout = Utils.findRequiredViewAsType(view,
                R.id.sqmall_coupon_layout, "field 'sqmallCouponLayout'", LinearLayout.class);
        target.sqmallCouponName = Utils.findRequiredViewAsType(view,
                R.id.sqmall_coupon_name, "field 'sqmallCouponName'", TextView.class);
        target.sqmallCouponPriceText = Utils.findRequiredViewAsType(view,
                R.id.sqmall_coupon_price_text, "field 'sqmallCouponPriceText'", TextView.class);
        target.logisticsContainer = Utils.findRequiredViewAsType(view,
                R.id.logistics_container, "field 'logisticsContainer'", LinearLayout.class);
        // Bound to the id R.id.logisticsFee_text, whose mixed case must match the layout exactly.
        target.logisticsFeeText = Utils.findRequiredViewAsType(view,
                R.id.logisticsFee_text, "field 'logisticsFeeText'", TextView.class);
        target.ruleText = Utils.findRequiredViewAsType(view,
                R.id.rule_text, "field 'ruleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before its fields are nulled, so repeated unbind calls
        // throw IllegalStateException.
        OrderConfirmAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // remarkWatcher is not a view and is not cleared here, so the holder keeps its last
        // TextWatcher after unbind.
        target.orderStoreName = null;
        target.storeLabelImg = null;
        target.baseOrderAmount = null;
        target.orderAmountTotal = null;
        target.goodsListView = null;
        target.orderStoreNameView = null;
        target.expressDeliveryView = null;
        target.expressName = null;
        target.mentionView = null;
        target.mentionImage = null;
        target.remarkText = null;
        target.bizMobileLayout = null;
        target.bizMobileText = null;
        target.discountLayout = null;
        target.storeCouponParentLayout = null;
        target.storeCouponWarningText = null;
        target.storeToggleButton = null;
        target.storeCouponLayout = null;
        target.storeCouponName = null;
        target.storeCouponPriceText = null;
        target.sqmallCouponParentLayout = null;
        target.sqmallCouponWarningText = null;
        target.sqmallToggleButton = null;
        target.sqmallCouponLayout = null;
        target.sqmallCouponName = null;
        target.sqmallCouponPriceText = null;
        target.logisticsContainer = null;
        target.logisticsFeeText = null;
        target.ruleText = null;
    }
}
