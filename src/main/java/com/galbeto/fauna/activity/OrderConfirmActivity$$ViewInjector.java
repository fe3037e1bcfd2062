/*
 * Binds the views of OrderConfirmActivity's layout to its fields and sends their clicks to its
 * clickListener method. inject looks up each of the eleven views by integer id through the
 * ButterKnife Finder, casts it to the field's type and assigns it. Five of them (headLeftText,
 * progressView, mProgressBar, loadingErrorBtn, createOrderBtn) also get a
 * DebouncingOnClickListener. reset clears the same eleven fields, so the two methods must list the
 * same members.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class OrderConfirmActivity$$ViewInjector<T extends com.galbeto.fauna.activity.OrderConfirmActivity> implements Injector<T> {
	
	/**
	 * Each view is required: the description string passed with an id is what the Finder reports
	 * if the view is absent or its cast fails, so a layout change that drops or retypes one of
	 * these views fails here and not later in the activity.
	 */
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		View view;
		target.headerTitle = (((TextView) (TextView) finder.castView((View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'")));
		// The looked-up view is kept in a local so that the same instance receives both the field
		// assignment and the click listener below.
		view = (View) finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'clickListener'");
		target.headLeftText = (((TextView) (TextView) finder.castView(view, 2131493014, "field 'headLeftText'")));
		// The debouncing listener ignores a click that arrives during the short window after
		// another debounced click, then forwards the view to the activity's shared clickListener,
		// which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickListener(view);
			}
		});
		target.totalAmountText = (((TextView) (TextView) finder.castView((View) finder.findRequiredView(source, 2131492952, "field 'totalAmountText'"), 2131492952, "field 'totalAmountText'")));
		target.listView = (((com.galbeto.fauna.widget.ListRecyclerView) (com.galbeto.fauna.widget.ListRecyclerView) finder.castView((View) finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'")));
		view = (View) finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'clickListener'");
		target.progressView = (((LinearLayout) (LinearLayout) finder.castView(view, 2131493545, "field 'progressView'")));
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickListener(view);
			}
		});
		view = (View) finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'clickListener'");
		target.mProgressBar = (((LinearLayout) (LinearLayout) finder.castView(view, 2131493546, "field 'mProgressBar'")));
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickListener(view);
			}
		});
		target.loadingErrorView = (((LinearLayout) (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'")));
		target.loadingErrorImg = (((ImageView) (ImageView) finder.castView((View) finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'"), 2131493170, "field 'loadingErrorImg'")));
		target.loadingErrorMsgText = (((TextView) (TextView) finder.castView((View) finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'")));
		view = (View) finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn' and method 'clickListener'");
		target.loadingErrorBtn = (((Button) (Button) finder.castView(view, 2131493172, "field 'loadingErrorBtn'")));
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickListener(view);
			}
		});
		view = (View) finder.findRequiredView(source, 2131493381, "field 'createOrderBtn' and method 'clickListener'");
		target.createOrderBtn = (((Button) (Button) finder.castView(view, 2131493381, "field 'createOrderBtn'")));
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickListener(view);
			}
		});
	}
	
	/**
	 * Setting every bound field to null means the activity no longer holds these views; any field
	 * added to inject should also be cleared here.
	 */
	@Override
	public void reset(final T target) {
		target.headerTitle = null;
		target.headLeftText = null;
		target.totalAmountText = null;
		target.listView = null;
		target.progressView = null;
		target.mProgressBar = null;
		target.loadingErrorView = null;
		target.loadingErrorImg = null;
		target.loadingErrorMsgText = null;
		target.loadingErrorBtn = null;
		target.createOrderBtn = null;
	}
	
	}
