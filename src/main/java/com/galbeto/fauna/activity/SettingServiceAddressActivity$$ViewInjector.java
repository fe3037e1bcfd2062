package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

/**
 * Binds this activity's fields and click handlers from its layout. findRequiredView fails with the
 * quoted description if an id is absent from the layout.
 */
public class SettingServiceAddressActivity$$ViewInjector<T extends SettingServiceAddressActivity> implements Injector<T>
{

	@Override
	public void inject(final Finder finder, final T target, Object source)
	{
		//field 'headerTitle'(TextView)
		target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title,
				"field 'headerTitle'");

		//field 'headLeftText'(TextView) and method 'OnClickListener'
		View view = finder.findRequiredView(source, R.id.header_left_text, "field 'headLeftText' and method 'OnClickListener'");
		target.headLeftText = finder.castView(view, R.id.header_left_text, "field 'headLeftText'");
		// header_left_text is both a bound field and a click target, so one lookup serves both.
		// Handles clicks on the header back text. The debouncing base drops rapid repeat clicks
		// before forwarding to OnClickListener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.OnClickListener(v);
			}
		});

		//field 'listView'(ListView)
		target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");

		//method 'OnClickListener'
		view = finder.findRequiredView(source, R.id.settingservice_address_add_btn, "method 'OnClickListener'");
		// Handles clicks on the add button. Both views go through the same OnClickListener switch
		// on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.OnClickListener(v);
			}
		});
	}

	/**
	 * Only the view fields are cleared here; the adapter field is left as it is.
	 */
	@Override
	public void reset(T target)
	{
		target.headerTitle = null;
		target.headLeftText = null;
		target.listView = null;
	}

}
