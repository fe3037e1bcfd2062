/*
 * Connects the keyboard's action key to a single callback. setEnterType makes the field
 * single-line with the chosen IME action, and setOnEnterListener installs an editor-action handler
 * that calls the stored listener.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.galbeto.fauna.util.CallbackManager;

/**
 * EditText whose keyboard enter key (of the set type) calls an OnEditorActionListener.
 */
public class FaunaEditText extends AppCompatEditText {

    private CallbackManager.OnEditorActionListener onEnterListener;

    public FaunaEditText(Context context) {
        super(context);
    }

    public FaunaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The keyboard action the enter key shows (EditorInfo.IME_ACTION_*). */
    public void setEnterType(int imeAction) {
        // In single-line mode, enter produces an editor action instead of inserting a newline.
        setSingleLine(true);
        setImeOptions(imeAction);
    }

    public void setOnEnterListener(CallbackManager.OnEditorActionListener listener) {
        onEnterListener = listener;
        setOnEditorActionListener((v, actionId, event) -> {
            // A null event comes from the soft keyboard. For a hardware key only ACTION_DOWN
            // passes, so one press calls the listener once. Any actionId is accepted.
            if (onEnterListener == null || (event != null && event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            onEnterListener.onEditorActionListener();
            return true;
        });
    }
}
