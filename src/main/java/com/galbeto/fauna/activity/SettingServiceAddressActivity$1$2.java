package com.galbeto.fauna.activity;

import android.content.DialogInterface;

/**
 * Cancel action of the confirm prompt. It only dismisses; nothing is stored.
 */
class SettingServiceAddressActivity$1$2 implements DialogInterface.OnClickListener
{
	final SettingServiceAddressActivity$1 listener;
	
	SettingServiceAddressActivity$1$2(SettingServiceAddressActivity$1 listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
