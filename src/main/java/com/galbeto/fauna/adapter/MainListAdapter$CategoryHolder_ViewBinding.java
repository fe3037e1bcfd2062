/*
 * Binds the category holder's one grid view from an inflated row view and later clears it. The
 * constructor fills the holder's field and unbind empties it, so unbind must come after
 * construction and may run only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class MainListAdapter$CategoryHolder_ViewBinding implements Unbinder {
    private MainListAdapter.CategoryHolder target;

    @UiThread
    public MainListAdapter$CategoryHolder_ViewBinding(MainListAdapter.CategoryHolder target, View source) {
        this.target = target;

        target.gridViewAppFunc = Utils.findRequiredViewAsType(source, R.id.gridView_appFunc, "field 'gridViewAppFunc'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.CategoryHolder target = this.target;
        // A second unbind finds target already null and throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridViewAppFunc = null;
    }
}
