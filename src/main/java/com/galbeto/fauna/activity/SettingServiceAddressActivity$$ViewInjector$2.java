package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Handles clicks on the add button. Both views go through the same OnClickListener switch on the
 * view id.
 */
class SettingServiceAddressActivity$$ViewInjector$2 extends DebouncingOnClickListener
{
	final SettingServiceAddressActivity$$ViewInjector injector;
	final SettingServiceAddressActivity activity;

	SettingServiceAddressActivity$$ViewInjector$2(SettingServiceAddressActivity$$ViewInjector injector,
			SettingServiceAddressActivity activity)
	{
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v)
	{
		this.activity.OnClickListener(v);
	}
}
