/*
 * Binds the header image, goods row layout, container and flagship icon of an activity block from
 * source into the holder, and nulls all four in unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderActivity_1_4_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolderActivity_1_4 target;

    @UiThread
    public MainListAdapter$ViewHolderActivity_1_4_ViewBinding(MainListAdapter.ViewHolderActivity_1_4 target, View source) {
        this.target = target;

        target.headerImg = Utils.findRequiredViewAsType(source, R.id.layout_activity_1_4_img1, "field 'headerImg'", ImageView.class);
        target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
        // container is the only id here read from the ucrop library's resource class, written out
        // in full; the others use the app's R imported above.
        target.container = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.container, "field 'container'", LinearLayout.class);
        target.flagshipIcon=Utils.findRequiredViewAsType(source,R.id.flagship_icon,"field 'flagshipIcon'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.ViewHolderActivity_1_4 target = this.target;
        // A repeated unbind throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImg = null;
        target.goodsLayout = null;
        target.container = null;
        // flagshipIcon is the last field bound and cleared; both lists must change together when a
        // field is added.
        target.flagshipIcon=null;
    }
}
