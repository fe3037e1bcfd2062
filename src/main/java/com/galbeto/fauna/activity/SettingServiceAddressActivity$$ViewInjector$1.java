package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Handles clicks on the header back text. The debouncing base drops rapid repeat clicks before
 * forwarding to OnClickListener.
 */
class SettingServiceAddressActivity$$ViewInjector$1 extends DebouncingOnClickListener
{
	final SettingServiceAddressActivity$$ViewInjector injector;
	final SettingServiceAddressActivity activity;

	SettingServiceAddressActivity$$ViewInjector$1(SettingServiceAddressActivity$$ViewInjector injector,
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
