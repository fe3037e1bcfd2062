package com.galbeto.fauna.broadcastlive.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Common frame of the live room pop-ups: a white panel along the right edge in landscape (360 dp
 * wide) or along the bottom in portrait (400 dp high), closed by a tap outside.
 */
class LiveWindowLayout {
    static LinearLayout setUp(PopupWindow window, Activity activity, boolean isLandscape) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        float density = activity.getResources().getDisplayMetrics().density;
        window.setContentView(content);
        window.setWidth(isLandscape ? (int) (360 * density) : ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (400 * density));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return content;
    }
}
