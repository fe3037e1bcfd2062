/*
 * Data-binding adapters that connect an EditText's keyboard action key and its text-change
 * callbacks to ReplyCommand objects. A weak map remembers the watcher each field was given, so a
 * rebind replaces it instead of adding another.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.edittext;

import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewBindingAdapter {

    /**
     * Weak keys let an entry go once its EditText is no longer referenced elsewhere.
     */
    private static final Map<EditText, TextWatcher> TEXT_WATCHERS = new WeakHashMap<>();

    /** Runs the command on the keyboard's action key (any action, or only imeAction when given). */
    @BindingAdapter(value = {"imeAction", "editorActionCommand"}, requireAll = false)
    public static void editorActionCommand(EditText editText, final int imeAction, final ReplyCommand command) {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // With imeAction 0 any action runs the command. Otherwise a different actionId is
            // ignored only when event is null, so a key event still runs it. Returning false
            // leaves the default handling in place.
            if (command == null || (imeAction != 0 && actionId != imeAction && event == null)) {
                return false;
            }
            command.execute();
            // Returning true marks the action as handled, so the default behaviour for that action
            // is skipped.
            return true;
        });
    }

    @BindingAdapter(value = "editorActionCommand", requireAll = false)
    public static void editorActionCommand(EditText editText, ReplyCommand command) {
        // Passing 0 means any action key runs the command.
        editorActionCommand(editText, 0, command);
    }

    @BindingAdapter(value = {"beforeTextChangedCommand", "onTextChangedCommand", "afterTextChangedCommand"}, requireAll = false)
    public static void textChangedCommand(EditText editText, final ReplyCommand<CharSequence> beforeTextChangedCommand,
                                          final ReplyCommand<CharSequence> onTextChangedCommand,
                                          final ReplyCommand<Editable> afterTextChangedCommand) {
        // The previous watcher is removed first so each field keeps one watcher, and a rebind does
        // not fire the old and new commands together.
        TextWatcher previous = TEXT_WATCHERS.remove(editText);
        if (previous != null) {
            editText.removeTextChangedListener(previous);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeTextChangedCommand != null) {
                    beforeTextChangedCommand.execute(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedCommand != null) {
                    onTextChangedCommand.execute(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedCommand != null) {
                    afterTextChangedCommand.execute(s);
                }
            }
        };
        // A null command is skipped by its callback, so binding only some of the three attributes
        // is fine.
        TEXT_WATCHERS.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }
}
