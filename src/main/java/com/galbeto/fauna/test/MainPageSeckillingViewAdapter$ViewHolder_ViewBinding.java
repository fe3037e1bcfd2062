/*
 * Binds the seven views of one goods-card layout into the fields of a
 * MainPageSeckillingViewAdapter.ViewHolder by id. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the view is missing or has another type. unbind
 * clears the holder reference first and then every bound field, so a second call throws
 * IllegalStateException. There is no base binding to call, so Unbinder is implemented directly.
 */
package com.galbeto.fauna.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainPageSeckillingViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MainPageSeckillingViewAdapter.ViewHolder holder;

    @UiThread
    public MainPageSeckillingViewAdapter$ViewHolder_ViewBinding(MainPageSeckillingViewAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // The quoted field description is what findRequiredViewAsType names in its error when the
        // lookup fails.
        holder.goodsWrap = Utils.findRequiredViewAsType(source, R.id.goods_wrap, "field 'goodsWrap'", LinearLayout.class);
        holder.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        holder.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        holder.soldOutImg = Utils.findRequiredViewAsType(source, R.id.sold_out_img, "field 'soldOutImg'", ImageView.class);
        holder.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        holder.checkAllWrap = Utils.findRequiredViewAsType(source, R.id.check_all_wrap, "field 'checkAllWrap'", LinearLayout.class);
        holder.newActivityViewGoodsItemView = Utils.findRequiredViewAsType(source, R.id.new_activity_goods_item_view, "field 'newActivityViewGoodsItemView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainPageSeckillingViewAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.holder before the fields marks the binding as used, which is what the null
        // check above detects on a repeat call.
        this.holder = null;
        holder.goodsWrap = null;
        holder.goodsImg = null;
        holder.goodsPrice = null;
        holder.soldOutImg = null;
        holder.goodsName = null;
        holder.checkAllWrap = null;
        holder.newActivityViewGoodsItemView = null;
    }
}
