/*
 * Binds the view fields of an order-store row holder to views found inside a source object, and
 * releases them again. inject looks up each view by its numeric id through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the target. reset nulls the same fourteen
 * fields so the holder stops referencing the views. inject has to run before any of these fields
 * are read, and neither method touches the holder's two watcher fields.
 */
package com.galbeto.fauna.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The type bound lets this injector serve the row holder or any subclass of it.
 */
public class OrderStoreListAdapter$ViewHolder$$ViewInjector<T extends OrderStoreListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the found view against the field's declared type, so an id pointing at a
        // different kind of widget fails here with the same description.
        target.orderStoreName = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131493400, "field 'orderStoreName'"), 2131493400, "field 'orderStoreName'"));
        target.baseOrderAmount = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131493404, "field 'baseOrderAmount'"), 2131493404, "field 'baseOrderAmount'"));
        target.orderAmountTotal = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131493409, "field 'orderAmountTotal'"), 2131493409, "field 'orderAmountTotal'"));
        target.goodsListView = ((LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, 2131493401, "field 'goodsListView'"), 2131493401, "field 'goodsListView'"));
        target.orderStoreNameView = ((LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, 2131493398, "field 'orderStoreNameView'"), 2131493398, "field 'orderStoreNameView'"));
        target.expressDeliveryView = ((RelativeLayout) finder.castView((View) finder
                        .findRequiredView(source, 2131493402, "field 'expressDeliveryView'"),
                2131493402, "field 'expressDeliveryView'"));
        target.expressName = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131493403, "field 'expressName'"), 2131493403, "field 'expressName'"));
        target.mentionView = ((LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, 2131493412, "field 'mentionView'"), 2131493412, "field 'mentionView'"));
        target.mentionImage = ((ImageView) finder.castView(
                (View) finder.findRequiredView(source, 2131493413, "field 'mentionImage'"), 2131493413, "field 'mentionImage'"));
        target.remarkText = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, 2131493410, "field 'remarkText'"), 2131493410, "field 'remarkText'"));
        target.bizMobileText = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, 2131493411, "field 'bizMobileText'"), 2131493411, "field 'bizMobileText'"));
        target.discountLayout = ((LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, 2131493405, "field 'discountLayout'"), 2131493405, "field 'discountLayout'"));
        target.couponLayout = ((RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, 2131493406, "field 'couponLayout'"), 2131493406, "field 'couponLayout'"));
        target.couponPriceText = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131493408, "field 'couponPriceText'"), 2131493408, "field 'couponPriceText'"));
    }

    @Override
    public void reset(T target) {
        target.orderStoreName = null;
        target.baseOrderAmount = null;
        target.orderAmountTotal = null;
        target.goodsListView = null;
        target.orderStoreNameView = null;
        target.expressDeliveryView = null;
        target.expressName = null;
        target.mentionView = null;
        target.mentionImage = null;
        target.remarkText = null;
        target.bizMobileText = null;
        target.discountLayout = null;
        target.couponLayout = null;
        target.couponPriceText = null;
    }
}
