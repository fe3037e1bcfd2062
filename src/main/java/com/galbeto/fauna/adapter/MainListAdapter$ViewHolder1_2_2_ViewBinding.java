/*
 * Binds five image views of one list row from source into the holder's fields and nulls all five
 * again in unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolder1_2_2_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolder1_2_2 target;

    @UiThread
    public MainListAdapter$ViewHolder1_2_2_ViewBinding(MainListAdapter.ViewHolder1_2_2 target, View source) {
        this.target = target;

        // Fields image_1 to image_5 map to ids of the same names; a layout lacking any one of them
        // makes this constructor throw before the holder is usable.
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
        target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
        target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
        target.image_4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image_4'", ImageView.class);
        target.image_5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image_5'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.ViewHolder1_2_2 target = this.target;
        // Guards against a repeated unbind, which would otherwise null already-empty fields
        // without notice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_1 = null;
        target.image_2 = null;
        target.image_3 = null;
        target.image_4 = null;
        target.image_5 = null;
    }
}
