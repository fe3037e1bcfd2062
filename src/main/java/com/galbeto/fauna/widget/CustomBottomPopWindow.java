/*
 * Builds a vertical menu of three text rows in code and shows it in a MyPopupWindow. The first two
 * rows carry ids and share the caller's listener, and the third dismisses the window.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;

/**
 * Bottom menu of an order: delete, publish again, cancel. A tap on delete or publish goes to the listener.
 */
public class CustomBottomPopWindow extends MyPopupWindow {

    public CustomBottomPopWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        // The ids let the shared listener tell rows apart with v.getId().
        addItem(menu, R.id.delete_purchase_order, "删除", listener);
        addItem(menu, R.id.relese_order_again, "重新发布", listener);
        addItem(menu, View.NO_ID, "取消", v -> dismiss());
        setContentView(menu);
        setWindowAlpha(0.5f);
    }

    private void addItem(LinearLayout menu, int id, String text, View.OnClickListener listener) {
        TextView item = new TextView(menu.getContext());
        item.setId(id);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels: density 3 gives 42 px.
        int pad = (int) (14 * menu.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(listener);
        menu.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
