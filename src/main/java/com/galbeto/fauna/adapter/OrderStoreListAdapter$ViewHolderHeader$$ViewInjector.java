/*
 * Binds the five view fields of the address header holder to views inside a source object, and
 * nulls them again on reset. Each field is looked up by numeric id through the Finder and cast to
 * its widget type, so inject must run before the fields are used.
 */
package com.galbeto.fauna.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrderStoreListAdapter$ViewHolderHeader$$ViewInjector<T extends OrderStoreListAdapter.ViewHolderHeader>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // As in the row injector, a missing or wrongly typed view fails binding immediately with
        // the quoted field description.
        target.nameText = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131493383, "field 'nameText'"), 2131493383, "field 'nameText'"));
        target.mobileText = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131493384, "field 'mobileText'"), 2131493384, "field 'mobileText'"));
        target.addressText = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, 2131492992, "field 'addressText'"), 2131492992, "field 'addressText'"));
        target.orderAddressView = ((LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, 2131493382, "field 'orderAddressView'"), 2131493382, "field 'orderAddressView'"));
        target.createAddressView = ((LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, 2131493385, "field 'createAddressView'"), 2131493385, "field 'createAddressView'"));
    }

    @Override
    public void reset(T target) {
        // Setting these to null drops the holder's references to its header views.
        target.nameText = null;
        target.mobileText = null;
        target.addressText = null;
        target.orderAddressView = null;
        target.createAddressView = null;
    }
}
