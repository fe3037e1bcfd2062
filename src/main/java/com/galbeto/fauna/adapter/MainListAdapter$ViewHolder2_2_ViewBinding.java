/*
 * Binds the holder's single NoScrollGridView, found by id gridView2_2 in source, and clears it in
 * unbind; the view under that id must be a NoScrollGridView or subclass, or construction throws.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class MainListAdapter$ViewHolder2_2_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolder2_2 target;

    @UiThread
    public MainListAdapter$ViewHolder2_2_ViewBinding(MainListAdapter.ViewHolder2_2 target, View source) {
        this.target = target;

        target.gridView2_2 = Utils.findRequiredViewAsType(source, R.id.gridView2_2, "field 'gridView2_2'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.ViewHolder2_2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the holder reference first means a second unbind throws instead of running
        // again.
        this.target = null;

        target.gridView2_2 = null;
    }
}
