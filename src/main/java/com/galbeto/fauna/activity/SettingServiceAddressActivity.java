package com.galbeto.fauna.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.List;
import java.util.Timer;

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
		// 20dp in pixels sizes the back icon. setBounds is needed because setCompoundDrawables
		// draws nothing for a drawable that has no bounds.
		int padding = AppUtil.dp2px(20.0F);
		
		Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_back);
		drawableLeft.setBounds(0, 0, padding, padding);
		headLeftText.setCompoundDrawables(drawableLeft, null, null, null);
		
		headerTitle.setText("设置服务器地址");
		
		adapter = new SettingServiceAddressAdapter(activity, screenWidth);
		
		listView.setAdapter(adapter);
		
		// Tapping a row offers to make that address the main one. Rows already marked main are
		// ignored.
		listView.setOnItemClickListener(new SettingServiceAddressActivity$1(this));
		
		reloadAddressList();
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void releaseResources() {
		
	}
	
	
	/**
	 * Replaces the whole adapter list with the stored addresses. It runs after every add or main
	 * change so the list matches storage.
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
		
		// The dialog is the screen width minus 30dp. For example, 1080 px at density 3 gives 1080
		// - 90 = 990 px.
		ww = w - AppUtil.dp2px(30.0F);
		
		customerdialog_linearlayout.setLayoutParams(new LinearLayout.LayoutParams(ww, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		Button btn_close = (Button) layout.findViewById(R.id.btn_close);
		Button btn_add_account = (Button) layout.findViewById(R.id.btn_add_account);
		
		final EditText editText = (EditText) layout.findViewById(R.id.input_add_account_edittext);
		
		editText.setText("http://");
		
		Editable ea = editText.getText();
		
		Selection.setSelection(ea, ea.length());
		
		final AlertDialog dialog = builder.create();
		dialog.setView(layout);
		
		// Not cancelable, so only the close or add buttons dismiss it.
		dialog.setCancelable(false);
		dialog.show();
		
		
		// Focus and soft keyboard are requested 100 ms after show(), on the Timer's thread.
		final Timer timer = new Timer();
		timer.schedule(new SettingServiceAddressActivity$2(this, editText), 100L);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				timer.cancel();
			}
		});
		
		btn_close.setOnClickListener(new SettingServiceAddressActivity$3(this, dialog));
		
		btn_add_account.setOnClickListener(new SettingServiceAddressActivity$4(this, editText, dialog));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			
			// Result code 9 is set before closing so the caller receives it on back.
			setResult(9);
			closeActivity();
			
		}
		return super.onKeyDown(keyCode, event);
	}
}
