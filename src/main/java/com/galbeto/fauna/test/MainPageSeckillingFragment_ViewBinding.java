/*
 * Finds the recycler_view view in the source by id and stores it in the fragment's field; the
 * lookup fails if the view is missing or has another type. unbind clears that field and then runs
 * the base unbind. Because the fragment reference is cleared on the first call, a second unbind
 * throws IllegalStateException.
 */
package com.galbeto.fauna.test;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class MainPageSeckillingFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {

    private MainPageSeckillingFragment fragment;

    @UiThread
    public MainPageSeckillingFragment_ViewBinding(MainPageSeckillingFragment fragment, View source) {
        super(fragment, source.getContext());
        this.fragment = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainPageSeckillingFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.recyclerView = null;

        super.unbind();
    }
}
