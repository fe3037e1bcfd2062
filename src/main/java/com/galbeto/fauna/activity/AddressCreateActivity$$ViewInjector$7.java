package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to activity.clickListener, which branches on view id; DebouncingOnClickListener
 * filters rapid repeats first.
 */
class AddressCreateActivity$$ViewInjector$7 extends DebouncingOnClickListener {
    final AddressCreateActivity$$ViewInjector injector;
    final AddressCreateActivity activity;

    AddressCreateActivity$$ViewInjector$7(AddressCreateActivity$$ViewInjector injector, AddressCreateActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickListener(view);
    }
}
