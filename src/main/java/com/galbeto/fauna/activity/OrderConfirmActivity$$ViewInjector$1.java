package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for headLeftText. Butter Knife's debouncing base drops rapid repeat clicks; other
 * clicks go to clickListener.
 */
class OrderConfirmActivity$$ViewInjector$1 extends DebouncingOnClickListener {
	final OrderConfirmActivity$$ViewInjector injector;
	final OrderConfirmActivity activity;

	OrderConfirmActivity$$ViewInjector$1(OrderConfirmActivity$$ViewInjector injector, OrderConfirmActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.clickListener(view);
	}
}
