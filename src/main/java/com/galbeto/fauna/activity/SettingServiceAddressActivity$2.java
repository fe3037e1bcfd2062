package com.galbeto.fauna.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class SettingServiceAddressActivity$2 extends TimerTask
{
	final SettingServiceAddressActivity activity;
	final EditText editText;

	SettingServiceAddressActivity$2(SettingServiceAddressActivity activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void run()
	{
		// The field is made focusable first, since requestFocus fails on a view that cannot take
		// focus.
		this.editText.setFocusable(true);
		this.editText.setFocusableInTouchMode(true);
		this.editText.requestFocus();

		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		InputMethodManager inputMethodManager = (InputMethodManager)this.editText.getContext().getSystemService("input_method");

		inputMethodManager.showSoftInput(this.editText, 0);
	}
}
