/*
 * Manages the list of server addresses kept by AppDBService. The user can add an address through a
 * dialog, confirm a non-main row to make it the main address, toggle the https preference from the
 * title bar, or long-press the add row to insert preset addresses. After each database change
 * registerLoginReceiver reloads the adapter from the database. The adapter is created in
 * onFirstFocus, so the reloads and item clicks depend on that having run first.
 */
package com.galbeto.fauna.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.SettingServiceAddressAdapter;
import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.db.AppDBService;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingServiceAddressActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.add_address_layout)
    LinearLayout addressLayout;


    private SettingServiceAddressAdapter adapter;


    //弹出添加新地址的对话框
    private void initLoginFilter() {
        final AlertDialog.Builder alter = new AlertDialog.Builder(currentActivity);
        View view = View.inflate(currentActivity, R.layout.setting_service_address_dialog, null);

        LinearLayout addressLayout = view.findViewById(R.id.address_layout);
        // The dialog body is the screen width minus AppUtil.dp2px(30); e.g. a 1080 px screen and a
        // 90 px result give 990 px.
        int width = screenWidth - AppUtil.dp2px(30);
        addressLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancelBtn = view.findViewById(com.easemob.chat.R.id.cancel_btn);
        Button commitBtn = view.findViewById(R.id.confirm_btn);
        EditText editText = view.findViewById(R.id.new_address_url);
        // The field is prefilled with the scheme and the cursor is put at its end, so typing
        // continues after it.
        editText.setText("http://");
        Editable text = editText.getText();
        Selection.setSelection(text, text.length());
        final AlertDialog dialog = alter.create();
        dialog.setView(view);
        // The dialog cannot be cancelled, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        // The task runs 100 ms after show() on the Timer's own thread, which is why the focus and
        // keyboard calls are posted back to the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    //设置可获得焦点
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    //请求获得焦点
                    editText.requestFocus();
                    //调用系统输入法
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                });
            }

        }, 100);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Cancelling the timer on dismiss stops its thread and drops the task if the
                // dialog closes within the 100 ms.
                timer.cancel();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                String officePhone = editText.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(officePhone)) {
                    showShortSnackbar("请输入新地址");
                } else {
                    ServiceAddressInfo info = new ServiceAddressInfo();
                    info.isMain = "N";
                    info.addressUrl = officePhone;
                    AppDBService.addAddress(info);
                    showShortSnackbar("添加成功");
                    dialog.dismiss();
                    // Reloads the list so the new row appears.
                    registerLoginReceiver();
                }
            }
        });
    }

    /**
     * Rebuilds the adapter from the database: the old rows are cleared first, so rows are not
     * doubled when the full address list is added back.
     */
    private void registerLoginReceiver() {
        List<ServiceAddressInfo> addresses = AppDBService.getAllAddresses();
        adapter.getDataList().clear();
        adapter.addData(addresses);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_service_address_activity;
    }

    @Override
    protected String getPageName() {
        // This page supplies no page name.
        return null;
    }


    @Override
    protected void onLoginCancelled() {
    }


    @OnClick({R.id.add_address_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.add_address_layout: {
                initLoginFilter();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Only rows whose isMain is "N" open the confirmation; tapping the main address does nothing.
     */
    @OnItemClick(R.id.list_view)
    void OnItemClickListener(int position) {
        final ServiceAddressInfo address = (ServiceAddressInfo) adapter.getItem(position);
        if ("N".equals(address.isMain)) {
            MsgUtil.confirm(context, "确定要设置该地址为服务器地址吗", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The id is passed as a string; after the change the list is reloaded so the
                    // new main row shows.
                    AppDBService.setMainAddress(String.valueOf(address.id));
                    showShortSnackbar("设置成功");
                    registerLoginReceiver();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onFirstFocus() {
        // 标题栏右侧的https开关
        boolean bHttps = SharedPreferencesManager.getInstance().isUseHttps();
        String text = bHttps ? "https on" : "https off";
        titleBar.setRightText(text);
        titleBar.setRightLayoutClickListener(v -> {
            if (SharedPreferencesManager.getInstance().isUseHttps()) {
                SharedPreferencesManager.getInstance().removeUseHttps();
                titleBar.setRightText("https off");
            } else {
                SharedPreferencesManager.getInstance().setUseHttps(true);
                titleBar.setRightText("https on");
            }
            // The snackbar offers an action that kills the app through ActivityCollector.
            showLongSnackbarWithAction("switch success", "kill app", v13 -> ActivityCollector.Companion.killApp());
        });

        // The adapter needs screenWidth, so it is created here, and the first load of the list
        // follows right away.
        adapter = new SettingServiceAddressAdapter(currentActivity, screenWidth);
        listView.setAdapter(adapter);
        registerLoginReceiver();

        // 这里加点测试地址
        addressLayout.setOnLongClickListener(view -> {
            ServiceAddressInfo info = new ServiceAddressInfo();
            info.isMain = "N";
            info.addressUrl = "http://203.0.113.1:5880/";
            AppDBService.addAddress(info);
            ServiceAddressInfo info2 = new ServiceAddressInfo();
            info2.isMain = "N";
            info2.addressUrl = "http://203.0.113.1:6180/";
            AppDBService.addAddress(info2);
            ServiceAddressInfo info5580 = new ServiceAddressInfo();
            info5580.isMain = "N";
            info5580.addressUrl = "http://m-test.shop.example:5580/";
            AppDBService.addAddress(info5580);
            ServiceAddressInfo infoonline = new ServiceAddressInfo();
            infoonline.isMain = "N";
            infoonline.addressUrl = "http://www.shop.example/";
            AppDBService.addAddress(infoonline);
            ServiceAddressInfo infohttps = new ServiceAddressInfo();
            infohttps.isMain = "N";
            infohttps.addressUrl = "https://m-test.shop.example/";
            AppDBService.addAddress(infohttps);

            registerLoginReceiver();
            // Returning true consumes the long press, so the add dialog does not also open.
            return true;
        });

    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back sets result code 9 for the caller and closes the page, and the key event is
            // still passed on to super.
            setResult(9);
            popView();

        }
        return super.onKeyDown(keyCode, event);
    }
}
