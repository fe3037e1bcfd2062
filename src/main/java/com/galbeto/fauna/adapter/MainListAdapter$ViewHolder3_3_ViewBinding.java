/*
 * Binds the holder's storeServiceGrid from id gridView3_2 in source and clears it in unbind; the
 * field name and the id name differ, so renaming one does not rename the other.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class MainListAdapter$ViewHolder3_3_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolder3_3 target;

    @UiThread
    public MainListAdapter$ViewHolder3_3_ViewBinding(MainListAdapter.ViewHolder3_3 target, View source) {
        this.target = target;

        target.storeServiceGrid = Utils.findRequiredViewAsType(source, R.id.gridView3_2, "field 'storeServiceGrid'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.ViewHolder3_3 target = this.target;
        // A repeated unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeServiceGrid = null;
    }
}
