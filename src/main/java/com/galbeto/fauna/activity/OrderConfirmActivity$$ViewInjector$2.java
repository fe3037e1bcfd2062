package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for progressView. Debounced clicks go to clickListener, which ignores this view.
 */
class OrderConfirmActivity$$ViewInjector$2 extends DebouncingOnClickListener {
	final OrderConfirmActivity$$ViewInjector injector;
	final OrderConfirmActivity activity;

	OrderConfirmActivity$$ViewInjector$2(OrderConfirmActivity$$ViewInjector injector, OrderConfirmActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.clickListener(view);
	}
}
