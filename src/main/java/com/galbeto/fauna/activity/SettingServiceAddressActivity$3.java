package com.galbeto.fauna.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Close button of the add dialog. It dismisses without saving, the only way out besides adding.
 */
class SettingServiceAddressActivity$3 implements View.OnClickListener
{
	final SettingServiceAddressActivity activity;
	final AlertDialog dialog;

	SettingServiceAddressActivity$3(SettingServiceAddressActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		this.dialog.dismiss();
	}
}
