package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.util.Msg;

class SettingServiceAddressActivity$1 implements AdapterView.OnItemClickListener
{
	final SettingServiceAddressActivity activity;
	
	SettingServiceAddressActivity$1(SettingServiceAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ServiceAddressInfo info = (ServiceAddressInfo)this.activity.adapter.getItem(position);
			
		// Only an isMain of exactly "N" opens the prompt. Any other value, or null, does nothing,
		// because "N".equals(null) is false.
		if("N".equals(info.isMain))
		{
			Msg.confirm(this.activity.context, "确定要设置该地址为服务器地址吗", new SettingServiceAddressActivity$1$1(this, info),
					new SettingServiceAddressActivity$1$2(this));
		}
	}
}
