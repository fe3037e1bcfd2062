/*
 * Shows a non-cancelable dialog with two choices, truck or car, and each choice can be picked
 * through either a wrapper layout or a button. A click on any of the four views saves the chosen
 * tag through SharedPreferencesManager, passes it to the optional Callback, and then dismisses the
 * dialog. When the dialog is built from an Activity, its window width is set to a fraction of the
 * display width.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.config.SharedPreferencesManager;

public class ChangeStationDialog extends Dialog {
    /**
     * Kept as it was passed in, so initView can check whether it is an Activity and read that
     * Activity's display.
     */
    private Context context;

    public ChangeStationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ChangeStationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    protected ChangeStationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.change_station_dialog, null, false);

        LinearLayout truckWrap = view.findViewById(R.id.truck_wrap);
        LinearLayout carWrap = view.findViewById(R.id.car_wrap);
        Button truckBtn = view.findViewById(R.id.truck_btn);
        Button normalBtn = view.findViewById(R.id.normal_btn);

        // Both views of a choice carry the same tag, so the shared listener tells the choices
        // apart by tag alone, whichever view was touched.
        truckWrap.setTag("truck");
        truckBtn.setTag("truck");
        carWrap.setTag("car");
        normalBtn.setTag("car");

        // The listener reads callback at click time, not when it is built, so a callback set after
        // construction still receives the choice.
        View.OnClickListener onClickListener = v -> {
            String tag = (String) v.getTag();
            SharedPreferencesManager.getInstance().setCurrentStationKey(tag);
            if (callback != null) {
                callback.onTypeSelected(tag);
            }
            dismiss();
        };
        truckWrap.setOnClickListener(onClickListener);
        truckBtn.setOnClickListener(onClickListener);
        carWrap.setOnClickListener(onClickListener);
        normalBtn.setOnClickListener(onClickListener);

        // With cancel disabled, a back press or an outside touch does not close the dialog; only
        // picking a choice dismisses it.
        setCancelable(false);
        setContentView(view);
        //这里直接把系数写死0.85
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
            dialogWindow.setAttributes(p);
        }
    }

    private Callback callback;


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives "truck" or "car", the same tag that was just stored as the current station key.
     */
    public interface Callback {
        void onTypeSelected(String tag);
    }
}
