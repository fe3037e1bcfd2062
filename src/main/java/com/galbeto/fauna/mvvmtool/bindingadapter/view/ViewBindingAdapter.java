/*
 * Binding adapters for any View: five attribute names (clickCommand, bindCommand, setClickCommand,
 * onClickCommand, replyCommand) all set a click listener that runs a ReplyCommand without an
 * argument, viewClickCommand passes the clicked view, and the rest set layout params or size.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.view;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ViewBindingAdapter {

    @BindingAdapter(value = "clickCommand", requireAll = false)
    public static void clickCommand(View view, final ReplyCommand clickCommand) {
        // Each click adapter replaces the view's single OnClickListener, so if several of these
        // attributes are bound on one view only one of them takes effect.
        view.setOnClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }

    @BindingAdapter(value = "bindCommand", requireAll = false)
    public static void bindCommand(View view, ReplyCommand command) {
        clickCommand(view, command);
    }

    @BindingAdapter(value = "setClickCommand", requireAll = false)
    public static void setClickCommand(View view, ReplyCommand command) {
        clickCommand(view, command);
    }

    @BindingAdapter(value = "onClickCommand", requireAll = false)
    public static void onClickCommand(View view, ReplyCommand command) {
        clickCommand(view, command);
    }

    @BindingAdapter(value = "replyCommand", requireAll = false)
    public static void replyCommand(View view, ReplyCommand command) {
        clickCommand(view, command);
    }

    /** The command receives the clicked view. */
    @BindingAdapter(value = "viewClickCommand", requireAll = false)
    public static void viewClickCommand(View view, final ReplyCommand<View> command) {
        view.setOnClickListener(v -> {
            if (command != null) {
                command.execute(v);
            }
        });
    }

    @BindingAdapter(value = "layoutParams", requireAll = false)
    public static void setLayoutParams(View view, ViewGroup.LayoutParams params) {
        // Null params keep the view's current ones.
        if (params != null) {
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter(value = {"viewWidth", "viewHeight"}, requireAll = false)
    public static void setViewSize(View view, Integer width, Integer height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet given params has none, so wrap_content ones are made to hold the bound
        // size.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A dimension the layout does not bind comes as null and keeps the view's own.
        params.width = width != null ? width : params.width;
        params.height = height != null ? height : params.height;
        // The params are set again even when changed in place, since setLayoutParams is what
        // requests a new layout.
        view.setLayoutParams(params);
    }
}
