/*
 * Single-attribute binding adapters that pass a toolbar's title, left image resource, right text,
 * right text colour and right click command from layouts to CommonToolBar. Unlike the title-bar
 * adapters, they forward values without null or empty checks.
 */
package com.galbeto.fauna.util.mvvmtool.commontoolbar;

import android.databinding.BindingAdapter;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.CommonToolBar;

public class ViewBindingAdapter {

    @BindingAdapter(value = "titleTextStr", requireAll = false)
    public static void setTitleText(CommonToolBar toolBar, String title) {
        toolBar.setTitle(title);
    }

    @BindingAdapter(value = "toolbarLeftImg", requireAll = false)
    public static void setLeftImageRes(CommonToolBar toolbar, int leftImg) {
        // leftImg is handed over as an int resource id.
        toolbar.setLeftImageResource(leftImg);
    }

    @BindingAdapter(value = "rightTextStr", requireAll = false)
    public static void setRightText(CommonToolBar toolBar, String rightText) {
        toolBar.setRightText(rightText);
    }

    @BindingAdapter(value = "rightTextColorRes", requireAll = false)
    public static void setRightTextColor(CommonToolBar toolBar, int textColorRes) {
        // textColorRes is forwarded as an int; how CommonToolBar resolves it is up to that class.
        toolBar.setRightTextColor(textColorRes);
    }

    @BindingAdapter(value = "toolbarRightLayoutClickCmd", requireAll = false)
    public static void onRightClickCmd(CommonToolBar toolBar, final ReplyCommand command) {
        // The listener checks command at click time, so with a null command the right layout still
        // takes clicks but does nothing.
        toolBar.setRightLayoutClickListener(view -> {
            if (command != null) {
                command.execute();
            }
        });
    }




}
