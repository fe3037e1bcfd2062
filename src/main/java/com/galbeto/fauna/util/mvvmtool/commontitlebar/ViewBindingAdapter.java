/*
 * Binding adapters that wire title-bar attributes from layouts into CommonTitleBar. With
 * requireAll false, any attribute in a group may be left unbound and then arrives as null; the
 * adapters skip those values. Both adapters still install a click listener, which runs the
 * ReplyCommand only if one was bound.
 */
package com.galbeto.fauna.util.mvvmtool.commontitlebar;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.CommonTitleBar;

public class ViewBindingAdapter {

    /**
     * 设置左测返回按钮背景
     */
    @BindingAdapter(value = {"onLeftLayoutClickCommand", "leftImage"}, requireAll = false)
    public static void onLeftLayoutClickCommand(CommonTitleBar titleBar, final ReplyCommand command, Drawable imageDrawable) {
        if (titleBar != null) {
            // A null drawable keeps the current left image rather than clearing it.
            if (imageDrawable != null) {
                titleBar.setLeftImageDrawable(imageDrawable);
            }

            titleBar.setLeftLayoutClickListener(v -> {
                if (command != null) {
                    command.execute();
                }
            });
        }
    }

    @BindingAdapter(value = {"onRightLayoutClickCommand", "rightText", "rightLayoutVisible", }, requireAll = false)
    public static void onRightLayoutClickCommand(CommonTitleBar titleBar, final ReplyCommand command, String rightText, Boolean rightLayoutVisible) {
        if (titleBar != null) {
            titleBar.setRightLayoutClickListener(v -> {
                if (command != null) {
                    command.execute();
                }
            });
            // Null or empty text leaves the existing right text in place.
            if (!TextUtils.isEmpty(rightText)) {
                titleBar.setRightText(rightText);
            }

            // This adapter only ever hides the right layout: true or null leaves its visibility as
            // it was, so it is not made visible again here.
            if (rightLayoutVisible != null) {
                if (!rightLayoutVisible) {
                    titleBar.setRightLayoutVisibility(View.GONE);
                }
            }
        }
    }
}
