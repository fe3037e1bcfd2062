package com.galbeto.fauna.activity;

import android.content.DialogInterface;

import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.db.AppDBService;
import com.galbeto.fauna.util.AppUtil;

/**
 * Confirm action: stores this row's id as the main address, then reloads so every row's isMain is
 * read again from storage.
 */
class SettingServiceAddressActivity$1$1 implements DialogInterface.OnClickListener
{
	final SettingServiceAddressActivity$1 listener;
	final ServiceAddressInfo info;
	
	SettingServiceAddressActivity$1$1(SettingServiceAddressActivity$1 listener,
			ServiceAddressInfo info)
	{
		this.listener = listener;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		AppDBService.setMainAddress(String.valueOf(this.info.id));
		
		AppUtil.showShortMessage(listener.activity.context, "设置成功");
		
		listener.activity.reloadAddressList();
	}
}
