package com.galbeto.fauna.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.db.AppDBService;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;

class SettingServiceAddressActivity$4 implements View.OnClickListener
{
	final SettingServiceAddressActivity activity;
	final EditText editText;
	final AlertDialog dialog;

	SettingServiceAddressActivity$4(SettingServiceAddressActivity activity, EditText editText, AlertDialog dialog)
	{
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// Quick repeat taps are ignored, so one tap adds at most one address.
		if(!FaunaCommonUtil.isFastDoubleClick())
		{
			String address = this.editText.getText().toString().replaceAll(" ", "");
			if(TextUtils.isEmpty(address))
			{
				AppUtil.showShortMessage(this.activity.context, "请输入新地址");
			}
			else
			{
				ServiceAddressInfo info = new ServiceAddressInfo();
				// New entries are never main. Making one main goes through the list's confirm
				// prompt.
				info.isMain = "N";
				info.addressUrl = address;
				AppDBService.addAddress(info);
				AppUtil.showShortMessage(this.activity.context, "添加成功");
				this.dialog.dismiss();
				this.activity.reloadAddressList();
			}
		}
	}
}
