package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for loadingErrorBtn. Debounced clicks go to clickListener, which chooses the
 * action by button text.
 */
class OrderConfirmActivity$$ViewInjector$4 extends DebouncingOnClickListener {
	final OrderConfirmActivity$$ViewInjector injector;
	final OrderConfirmActivity activity;

	OrderConfirmActivity$$ViewInjector$4(OrderConfirmActivity$$ViewInjector injector, OrderConfirmActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.clickListener(view);
	}
}
