/*
 * Binds eight image views, img_0 to img_7, from source into the holder by ids of the same names,
 * and nulls them in unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolder3_2_3_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolder3_2_3 target;

    @UiThread
    public MainListAdapter$ViewHolder3_2_3_ViewBinding(MainListAdapter.ViewHolder3_2_3 target, View source) {
        this.target = target;

        // All eight lookups run here, so a layout that lacks any one id or holds a non-ImageView
        // under it throws from the constructor with the quoted field name in the message.
        target.img_0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'img_0'", ImageView.class);
        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
        target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
        target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", ImageView.class);
        target.img_5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img_5'", ImageView.class);
        target.img_6 = Utils.findRequiredViewAsType(source, R.id.img_6, "field 'img_6'", ImageView.class);
        target.img_7 = Utils.findRequiredViewAsType(source, R.id.img_7, "field 'img_7'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.ViewHolder3_2_3 target = this.target;
        // unbind can run once; the second call sees a null target and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_0 = null;
        target.img_1 = null;
        target.img_2 = null;
        target.img_3 = null;
        target.img_4 = null;
        target.img_5 = null;
        target.img_6 = null;
        // Every field bound in the constructor is cleared here too, so adding an image means
        // editing both lists.
        target.img_7 = null;
    }
}
