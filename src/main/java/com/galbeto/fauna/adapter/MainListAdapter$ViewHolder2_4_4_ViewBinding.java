/*
 * Binds a three-line image block: three LinearLayout rows and their image views, two in the first
 * line and four in each of the second and third, ten images in all. The constructor fills every
 * field from source at once and unbind nulls the same thirteen fields, so the holder can use them
 * only between those two calls.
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

public class MainListAdapter$ViewHolder2_4_4_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolder2_4_4 target;

    @UiThread
    public MainListAdapter$ViewHolder2_4_4_ViewBinding(MainListAdapter.ViewHolder2_4_4 target, View source) {
        this.target = target;

        // Each lookup searches the whole source tree on its own, so the order of these lines
        // carries no dependency; a missing or mistyped id throws with the quoted field name.
        target.line1Layout = Utils.findRequiredViewAsType(source, R.id.line_1_layout, "field 'line1Layout'", LinearLayout.class);
        target.line2Layout = Utils.findRequiredViewAsType(source, R.id.line_2_layout, "field 'line2Layout'", LinearLayout.class);
        target.line3Layout = Utils.findRequiredViewAsType(source, R.id.line_3_layout, "field 'line3Layout'", LinearLayout.class);
        // Image fields pair with ids by line number and index, for example line2Img3 with
        // line_2_img_3; a new image needs the field on the holder plus a matching line here and in
        // unbind.
        target.line1Img0 = Utils.findRequiredViewAsType(source, R.id.line_1_img_0, "field 'line1Img0'", ImageView.class);
        target.line1Img1 = Utils.findRequiredViewAsType(source, R.id.line_1_img_1, "field 'line1Img1'", ImageView.class);
        target.line2Img0 = Utils.findRequiredViewAsType(source, R.id.line_2_img_0, "field 'line2Img0'", ImageView.class);
        target.line2Img1 = Utils.findRequiredViewAsType(source, R.id.line_2_img_1, "field 'line2Img1'", ImageView.class);
        target.line2Img2 = Utils.findRequiredViewAsType(source, R.id.line_2_img_2, "field 'line2Img2'", ImageView.class);
        target.line2Img3 = Utils.findRequiredViewAsType(source, R.id.line_2_img_3, "field 'line2Img3'", ImageView.class);
        target.line3Img0 = Utils.findRequiredViewAsType(source, R.id.line_3_img_0, "field 'line3Img0'", ImageView.class);
        target.line3Img1 = Utils.findRequiredViewAsType(source, R.id.line_3_img_1, "field 'line3Img1'", ImageView.class);
        target.line3Img2 = Utils.findRequiredViewAsType(source, R.id.line_3_img_2, "field 'line3Img2'", ImageView.class);
        target.line3Img3 = Utils.findRequiredViewAsType(source, R.id.line_3_img_3, "field 'line3Img3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.ViewHolder2_4_4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.line1Layout = null;
        target.line2Layout = null;
        target.line3Layout = null;
        target.line1Img0 = null;
        target.line1Img1 = null;
        target.line2Img0 = null;
        target.line2Img1 = null;
        target.line2Img2 = null;
        target.line2Img3 = null;
        target.line3Img0 = null;
        target.line3Img1 = null;
        target.line3Img2 = null;
        target.line3Img3 = null;
    }
}
