/*
 * Shows the server addresses kept through AppDBService, lets the user add one through a dialog,
 * and lets the user pick one as the main address. initViews wires the list to its adapter and
 * loads it once. Every later database write (adding or setting main) is followed by
 * reloadAddressList, so the list is re-read after each change. The nested static listeners keep a
 * reference back to the activity so they can reach its adapter and context and refresh the list.
 */
package com.galbeto.fauna.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.SettingServiceAddressAdapter;
import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.db.AppDBService;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Msg;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置服务器地址
 */
public class SettingServiceAddressActivity extends BaseActivity{
	
	@InjectView(R.id.header_title)
	TextView headerTitle;
	
	@InjectView(R.id.header_left_text)
	TextView headLeftText;
	
	@InjectView(R.id.list_view)
	ListView listView;
	
	SettingServiceAddressAdapter adapter;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_address;
	}
	
	@Override
	protected void initViews() {
		// The same pixel value sets both the width and height of the back icon's bounds, so the
		// icon is drawn as a square 20 dp on each side.
		int padding = AppUtil.dp2px(20.0F);
		
		Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_back);
		drawableLeft.setBounds(0, 0, padding, padding);
		headLeftText.setCompoundDrawables(drawableLeft, null, null, null);
		
		headerTitle.setText("设置服务器地址");
		
		// The adapter must exist before reloadAddressList runs, because that method writes
		// straight into it.
		adapter = new SettingServiceAddressAdapter(activity, screenWidth);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		
		reloadAddressList();
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void releaseResources() {
		
	}
	
	
	/**
	 * Shared refresh after any database change: clearing first keeps the rows from being added
	 * twice when a second load appends the same addresses.
	 */
	final void reloadAddressList(){
		List<ServiceAddressInfo> systemList = AppDBService.getAddressList();
		
		adapter.getList().clear();
		adapter.addList(systemList);
		adapter.notifyDataSetChanged();
	}
	
	@OnClick({
		R.id.header_left_text,
		R.id.settingservice_address_add_btn,
	})
	void OnClickListener(View v){
		
		
		// Both ids listed in @OnClick reach this switch; any other id falls through and does
		// nothing.
		switch(v.getId()){
		
		case R.id.header_left_text:
			
			closeActivity();
			
			break;
			
		case R.id.settingservice_address_add_btn:		
			
			showAddAddressDialog();
			
			break;
			

		}
		
	}
	
	private void showAddAddressDialog() {
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		View layout = View.inflate(activity, R.layout.dialog_settingservice_add_address, null);
		
		LinearLayout customerdialog_linearlayout = (LinearLayout)layout.findViewById(R.id.customerdialog_linearlayout);
		
		int ww = 0;
		
		int w = screenWidth;
		
		// The dialog content is 30 dp narrower than the screen; for example, with screenWidth 1080
		// and dp2px(30) returning 90, the content is 990 px wide.
		ww = w - AppUtil.dp2px(30.0F);
		
		customerdialog_linearlayout.setLayoutParams(new LinearLayout.LayoutParams(ww, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		Button btn_close = (Button) layout.findViewById(R.id.btn_close);
		Button btn_add_account = (Button) layout.findViewById(R.id.btn_add_account);
		
		final EditText editText = (EditText) layout.findViewById(R.id.input_add_account_edittext);
		
		// The field is pre-filled with the scheme, and the next lines put the cursor after it, so
		// the user types only the host part.
		editText.setText("http://");
		
		Editable ea = editText.getText();
		
		Selection.setSelection(ea, ea.length());
		
		final AlertDialog dialog = builder.create();
		dialog.setView(layout);
		
		// Back presses and outside touches will not close the dialog; only its two buttons dismiss
		// it.
		dialog.setCancelable(false);
		dialog.show();
		
		
		// Focus and soft keyboard are requested 100 ms after show(), on the UI thread.
		final Timer timer = new Timer();
		// The task fires on the Timer's background thread, which is why ShowKeyboardTask moves its
		// work onto the UI thread.
		timer.schedule(new ShowKeyboardTask(this, editText), 100L);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Cancelling on dismiss stops the keyboard task if the dialog closes before the
				// 100 ms delay has passed.
				timer.cancel();
			}
		});
		
		btn_close.setOnClickListener(new CloseDialogClickListener(this, dialog));
		
		btn_add_account.setOnClickListener(new AddAddressClickListener(this, editText, dialog));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key sets result code 9 before the activity closes, and the event is still
		// passed on to super.onKeyDown.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			
			setResult(9);
			closeActivity();
			
		}
		return super.onKeyDown(keyCode, event);
	}

	static class AddressItemClickListener implements AdapterView.OnItemClickListener
	{
		final SettingServiceAddressActivity activity;

		AddressItemClickListener(SettingServiceAddressActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			ServiceAddressInfo info = (ServiceAddressInfo)this.activity.adapter.getItem(position);

			// Only rows whose isMain is "N" open the confirm dialog; tapping the current main
			// address does nothing.
			if("N".equals(info.isMain))
			{
				Msg.confirm(this.activity.context, "确定要设置该地址为服务器地址吗", new SetMainAddressClickListener(this, info),
						new CancelSetMainClickListener(this));
			}
		}

		static class SetMainAddressClickListener implements DialogInterface.OnClickListener
		{
			final AddressItemClickListener listener;
			final ServiceAddressInfo info;

			SetMainAddressClickListener(AddressItemClickListener listener,
					ServiceAddressInfo info)
			{
				this.listener = listener;
				this.info = info;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The id is passed as a string; the list is then reloaded so that the rows reflect
				// the new main address.
				AppDBService.setMainAddress(String.valueOf(this.info.id));

				AppUtil.showShortMessage(listener.activity.context, "设置成功");

				listener.activity.reloadAddressList();
			}
		}

		static class CancelSetMainClickListener implements DialogInterface.OnClickListener
		{
			final AddressItemClickListener listener;

			CancelSetMainClickListener(AddressItemClickListener listener)
			{
				this.listener = listener;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		}
	}

	static class ShowKeyboardTask extends TimerTask
	{
		final SettingServiceAddressActivity activity;
		final EditText editText;

		ShowKeyboardTask(SettingServiceAddressActivity activity, EditText editText)
		{
			this.activity = activity;
			this.editText = editText;
		}

		@Override
		public void run()
		{
			this.activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					editText.setFocusable(true);
					editText.setFocusableInTouchMode(true);
					editText.requestFocus();

					// "input_method" is the system input method service name, the same value as
					// Context.INPUT_METHOD_SERVICE.
					InputMethodManager inputMethodManager = (InputMethodManager)editText.getContext().getSystemService("input_method");

					// Focus is requested first, because showSoftInput acts on the view that
					// currently has focus.
					inputMethodManager.showSoftInput(editText, 0);
				}
			});
		}
	}

	static class CloseDialogClickListener implements View.OnClickListener
	{
		final SettingServiceAddressActivity activity;
		final AlertDialog dialog;

		CloseDialogClickListener(SettingServiceAddressActivity activity, AlertDialog dialog)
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

	static class AddAddressClickListener implements View.OnClickListener
	{
		final SettingServiceAddressActivity activity;
		final EditText editText;
		final AlertDialog dialog;

		AddAddressClickListener(SettingServiceAddressActivity activity, EditText editText, AlertDialog dialog)
		{
			this.activity = activity;
			this.editText = editText;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view)
		{
			// When isFastDoubleClick returns true, the click is ignored, so a quick second tap
			// cannot add the same address twice.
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
					info.isMain = "N";
					info.addressUrl = address;
					// New addresses are always stored as not main; the user chooses the main
					// address later by tapping its row.
					AppDBService.addAddress(info);
					AppUtil.showShortMessage(this.activity.context, "添加成功");
					this.dialog.dismiss();
					this.activity.reloadAddressList();
				}
			}
		}
	}
}
