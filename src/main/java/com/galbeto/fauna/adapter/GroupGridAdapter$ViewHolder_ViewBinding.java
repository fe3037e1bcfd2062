/*
 * Binds the R.id.item text view onto a GroupGridAdapter.ViewHolder and clears it again in unbind.
 * unbind may run only once: it drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class GroupGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GroupGridAdapter.ViewHolder target;

    @UiThread
    public GroupGridAdapter$ViewHolder_ViewBinding(GroupGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
    }
}
