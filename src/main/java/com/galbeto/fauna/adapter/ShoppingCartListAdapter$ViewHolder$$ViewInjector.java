/*
 * Binds the five store-row views of a shopping-cart list item to the fields of
 * ShoppingCartListAdapter.ViewHolder. inject looks each view up by resource id in the source and
 * casts it to its field's type, and reset clears the same five fields back to null.
 */
package com.galbeto.fauna.adapter;

import android.view.View;

import com.galbeto.fauna.R;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ShoppingCartListAdapter$ViewHolder$$ViewInjector<T extends ShoppingCartListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so the source layout must contain all five ids; the quoted
        // field description is what a failed lookup or cast reports.
        view = finder.findRequiredView(source, R.id.store_checked_btn, "field 'storeCheckedBtn'");
        target.storeCheckedBtn = finder.castView(view, R.id.store_checked_btn, "field 'storeCheckedBtn'");
        view = finder.findRequiredView(source, R.id.store_checked_layout, "field 'storeCheckedLayout'");
        target.storeCheckedLayout = finder.castView(view, R.id.store_checked_layout, "field 'storeCheckedLayout'");
        view = finder.findRequiredView(source, R.id.order_store_name, "field 'orderStoreName'");
        target.orderStoreName = finder.castView(view, R.id.order_store_name, "field 'orderStoreName'");
        view = finder.findRequiredView(source, R.id.goods_list_view, "field 'goodsListView'");
        target.goodsListView = finder.castView(view, R.id.goods_list_view, "field 'goodsListView'");
        view = finder.findRequiredView(source, R.id.store_label_img, "field 'storeLabelImg'");
        target.storeLabelImg = finder.castView(view, R.id.store_label_img, "field 'storeLabelImg'");
    }

    @Override public void reset(T target) {
        // Drops every view reference so the holder no longer keeps views it was bound to.
        target.storeCheckedBtn = null;
        target.storeCheckedLayout = null;
        target.orderStoreName = null;
        target.goodsListView = null;
        target.storeLabelImg = null;
    }
}
