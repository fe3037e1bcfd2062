package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class OrderConfirmActivity$$ViewInjector<T extends com.galbeto.fauna.activity.OrderConfirmActivity> implements Injector<T> {
	
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		View view;
		target.headerTitle = (((TextView) (TextView) finder.a((View) finder.a(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'")));
		// A view that has a click method is looked up once into view, so the same instance gets
		// both the field and its listener.
		view = (View) finder.a(source, 2131493014, "field 'headLeftText' and method 'clickListener'");
		target.headLeftText = (((TextView) (TextView) finder.a(view, 2131493014, "field 'headLeftText'")));
		view.setOnClickListener(new OrderConfirmActivity$$ViewInjector$1(this, target));
		target.totalAmountText = (((TextView) (TextView) finder.a((View) finder.a(source, 2131492952, "field 'totalAmountText'"), 2131492952, "field 'totalAmountText'")));
		target.listView = (((com.galbeto.fauna.widget.ListRecyclerView) (com.galbeto.fauna.widget.ListRecyclerView) finder.a((View) finder.a(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'")));
		view = (View) finder.a(source, 2131493545, "field 'progressView' and method 'clickListener'");
		target.progressView = (((LinearLayout) (LinearLayout) finder.a(view, 2131493545, "field 'progressView'")));
		view.setOnClickListener(new OrderConfirmActivity$$ViewInjector$2(this, target));
		view = (View) finder.a(source, 2131493546, "field 'mProgressBar' and method 'clickListener'");
		target.mProgressBar = (((LinearLayout) (LinearLayout) finder.a(view, 2131493546, "field 'mProgressBar'")));
		view.setOnClickListener(new OrderConfirmActivity$$ViewInjector$3(this, target));
		target.loadingErrorView = (((LinearLayout) (LinearLayout) finder.a((View) finder.a(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'")));
		target.loadingErrorImg = (((ImageView) (ImageView) finder.a((View) finder.a(source, 2131493170, "field 'loadingErrorImg'"), 2131493170, "field 'loadingErrorImg'")));
		target.loadingErrorMsgText = (((TextView) (TextView) finder.a((View) finder.a(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'")));
		view = (View) finder.a(source, 2131493172, "field 'loadingErrorBtn' and method 'clickListener'");
		target.loadingErrorBtn = (((Button) (Button) finder.a(view, 2131493172, "field 'loadingErrorBtn'")));
		view.setOnClickListener(new OrderConfirmActivity$$ViewInjector$4(this, target));
		view = (View) finder.a(source, 2131493381, "field 'createOrderBtn' and method 'clickListener'");
		target.createOrderBtn = (((Button) (Button) finder.a(view, 2131493381, "field 'createOrderBtn'")));
		view.setOnClickListener(new OrderConfirmActivity$$ViewInjector$5(this, target));
	}
	
	@Override
	public void reset(final T target) {
		// After reset every bound field is null. Code that touches views late, such as
		// hideSubmitProgress and updateLoadingView, checks for null first.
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
