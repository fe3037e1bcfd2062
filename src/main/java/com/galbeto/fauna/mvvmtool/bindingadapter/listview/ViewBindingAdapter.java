/*
 * Binding adapters that route AdapterView row clicks and long presses to a ReplyCommand with the
 * row position; setOnItemClickCommand and itemDeleteCommand are other attribute names for the
 * click and long-press adapters.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.listview;

import android.databinding.BindingAdapter;
import android.widget.AdapterView;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ViewBindingAdapter {

    /** The command receives the clicked row's position. */
    @BindingAdapter(value = "onItemClickCommand", requireAll = false)
    public static void onItemClickCommand(AdapterView<?> listView, final ReplyCommand<Integer> command) {
        // The listener is set even when command is null; a click then does nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (command != null) {
                command.execute(position);
            }
        });
    }

    @BindingAdapter(value = "setOnItemClickCommand", requireAll = false)
    public static void setOnItemClickCommand(AdapterView<?> listView, ReplyCommand<Integer> command) {
        onItemClickCommand(listView, command);
    }

    @BindingAdapter(value = "onItemLongClickCommand", requireAll = false)
    public static void onItemLongClickCommand(AdapterView<?> listView, final ReplyCommand<Integer> command) {
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Returning false reports the long press as not handled so the list's default handling
            // applies; returning true after running the command marks it consumed.
            if (command == null) {
                return false;
            }
            command.execute(position);
            return true;
        });
    }

    /** A long press on a row asks to delete it. */
    @BindingAdapter(value = "itemDeleteCommand", requireAll = false)
    public static void itemDeleteCommand(AdapterView<?> listView, ReplyCommand<Integer> command) {
        onItemLongClickCommand(listView, command);
    }
}
