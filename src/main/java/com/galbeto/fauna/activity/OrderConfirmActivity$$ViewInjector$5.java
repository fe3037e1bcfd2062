package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for createOrderBtn. Debounced clicks go to clickListener, which submits the
 * order.
 */
class OrderConfirmActivity$$ViewInjector$5 extends DebouncingOnClickListener {
	final OrderConfirmActivity$$ViewInjector injector;
	final OrderConfirmActivity activity;

	OrderConfirmActivity$$ViewInjector$5(OrderConfirmActivity$$ViewInjector injector, OrderConfirmActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.clickListener(view);
	}
}
