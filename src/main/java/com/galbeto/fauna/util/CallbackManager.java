package com.galbeto.fauna.util;

/**
 * Callbacks of the app's own input fields.
 */
public class CallbackManager {

    /** The enter (done/search) key of a field was pressed. */
    public interface OnEditorActionListener {
        void onEditorActionListener();
    }
}
