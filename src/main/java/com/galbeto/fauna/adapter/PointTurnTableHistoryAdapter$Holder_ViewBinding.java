/*
 * Wires the history row's two text views into a PointTurnTableHistoryAdapter.Holder and releases
 * them again. The constructor looks up each required view by ID with a type check and assigns it
 * to the holder. unbind clears those fields and this object's reference, so a second unbind call
 * throws IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PointTurnTableHistoryAdapter$Holder_ViewBinding implements Unbinder {
    private PointTurnTableHistoryAdapter.Holder target;

    @UiThread
    public PointTurnTableHistoryAdapter$Holder_ViewBinding(PointTurnTableHistoryAdapter.Holder target, View source) {
        this.target = target;

        target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointTurnTableHistoryAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.timeText = null;
        target.infoText = null;
    }
}
