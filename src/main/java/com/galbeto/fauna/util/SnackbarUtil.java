/*
 * Shows Snackbar messages of long or short duration, with or without one action button, attached
 * to a given view. One shared instance is created by init with a Context and handed out by
 * getInstance, so init must run first or getInstance throws. The plain-message methods recolour
 * the message text with a colour resource looked up through that stored Context before showing;
 * the action variants keep the default text styling.
 */
package com.galbeto.fauna.util;

import android.content.Context;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.common.R;

/**
 * Snackbar统一提示方式
 */
@Deprecated
public class SnackbarUtil {

    /**
     * Set only by init and never cleared, so it holds the Context from the first init call.
     */
    private static SnackbarUtil snackbarUtil = null;
    private Context mContext;

    public SnackbarUtil(Context context) {
        mContext = context;
    }

    /**
     * Synchronized on the class, like init; it throws a RuntimeException instead of returning null
     * while init has not run.
     */
    public static synchronized SnackbarUtil getInstance() {
        if (null != snackbarUtil) {
            return snackbarUtil;
        } else {
            throw new RuntimeException("Please init SnackbarUtil first!");
        }
    }

    /**
     * Later calls are ignored, so a different Context passed afterwards is never used for colour
     * lookups.
     */
    public static synchronized void init(Context context) {
        if (null == snackbarUtil) {
            snackbarUtil = new SnackbarUtil(context);
        }
    }

    public void showLongMessage(View view, CharSequence msg) {
        // Snackbar.make searches upward from view for a suitable parent, so view must already sit
        // in a view hierarchy.
        BaseTransientBottomBar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        if (null != snackbarView) {
            TextView snackBarText = snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            // 设置字体颜色
            snackBarText.setTextColor(mContext.getResources().getColor(R.color.white_color));
        }
        snackbar.show();
    }

    /**
     * Tapping the action runs listener and dismisses the Snackbar.
     */
    public void showLongMessageWithAction(View view, CharSequence msg, String actionText, final View.OnClickListener listener) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction(actionText, listener).show();
    }

    /**
     * Same steps as showLongMessage, differing only in LENGTH_SHORT.
     */
    public void showShortMessage(View view, CharSequence msg) {
        BaseTransientBottomBar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        if (null != snackbarView) {
            TextView snackBarText = snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            // 设置字体颜色
            snackBarText.setTextColor(mContext.getResources().getColor(R.color.white_color));
        }
        snackbar.show();

    }

    public void showShortMessageWithAction(View view, CharSequence msg, String actionText, View.OnClickListener listener) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).setAction(actionText, listener).show();
    }

}
