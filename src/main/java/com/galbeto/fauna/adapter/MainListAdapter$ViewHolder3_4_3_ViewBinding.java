/*
 * Binds ten tiles, each a RelativeLayout with an ImageView and a TextView, thirty views in all,
 * from source into the holder's fields. The constructor binds the ten layouts first, then the
 * image and text of each tile in index order, and unbind nulls the same thirty fields in the same
 * order. Any id missing from the layout, or a view of another class under it, makes the
 * constructor throw and name the quoted field.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolder3_4_3_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolder3_4_3 target;

    /**
     * Takes the holder and the row view that contains every id below; the holder's fields are
     * usable as soon as this returns.
     */
    @UiThread
    public MainListAdapter$ViewHolder3_4_3_ViewBinding(MainListAdapter.ViewHolder3_4_3 target, View source) {
        this.target = target;

        // The ten tile containers are bound as RelativeLayout, so each view under these ids must
        // be a RelativeLayout or a subclass; a LinearLayout there throws at construction.
        target.item0_layout = Utils.findRequiredViewAsType(source, R.id.item0_layout, "field 'item0_layout'", RelativeLayout.class);
        target.item1_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item1_layout'", RelativeLayout.class);
        target.item2_layout = Utils.findRequiredViewAsType(source, R.id.item2_layout, "field 'item2_layout'", RelativeLayout.class);
        target.item3_layout = Utils.findRequiredViewAsType(source, R.id.item3_layout, "field 'item3_layout'", RelativeLayout.class);
        target.item4_layout = Utils.findRequiredViewAsType(source, R.id.item4_layout, "field 'item4_layout'", RelativeLayout.class);
        target.item5_layout = Utils.findRequiredViewAsType(source, R.id.item5_layout, "field 'item5_layout'", RelativeLayout.class);
        target.item6_layout = Utils.findRequiredViewAsType(source, R.id.item6_layout, "field 'item6_layout'", RelativeLayout.class);
        target.item7_layout = Utils.findRequiredViewAsType(source, R.id.item7_layout, "field 'item7_layout'", RelativeLayout.class);
        target.item8_layout = Utils.findRequiredViewAsType(source, R.id.item8_layout, "field 'item8_layout'", RelativeLayout.class);
        target.item9_layout = Utils.findRequiredViewAsType(source, R.id.item9_layout, "field 'item9_layout'", RelativeLayout.class);
        // Image and text for a tile share its index in both field and id, for example item4Img
        // from item_4_img and item4Text from item_4_text; the ids put an underscore between item
        // and index that the field names omit.
        target.item0Img = Utils.findRequiredViewAsType(source, R.id.item_0_img, "field 'item0Img'", ImageView.class);
        target.item0Text = Utils.findRequiredViewAsType(source, R.id.item_0_text, "field 'item0Text'", TextView.class);
        target.item1Img = Utils.findRequiredViewAsType(source, R.id.item_1_img, "field 'item1Img'", ImageView.class);
        target.item1Text = Utils.findRequiredViewAsType(source, R.id.item_1_text, "field 'item1Text'", TextView.class);
        target.item2Img = Utils.findRequiredViewAsType(source, R.id.item_2_img, "field 'item2Img'", ImageView.class);
        target.item2Text = Utils.findRequiredViewAsType(source, R.id.item_2_text, "field 'item2Text'", TextView.class);
        target.item3Img = Utils.findRequiredViewAsType(source, R.id.item_3_img, "field 'item3Img'", ImageView.class);
        target.item3Text = Utils.findRequiredViewAsType(source, R.id.item_3_text, "field 'item3Text'", TextView.class);
        target.item4Img = Utils.findRequiredViewAsType(source, R.id.item_4_img, "field 'item4Img'", ImageView.class);
        target.item4Text = Utils.findRequiredViewAsType(source, R.id.item_4_text, "field 'item4Text'", TextView.class);
        target.item5Img = Utils.findRequiredViewAsType(source, R.id.item_5_img, "field 'item5Img'", ImageView.class);
        target.item5Text = Utils.findRequiredViewAsType(source, R.id.item_5_text, "field 'item5Text'", TextView.class);
        target.item6Img = Utils.findRequiredViewAsType(source, R.id.item_6_img, "field 'item6Img'", ImageView.class);
        target.item6Text = Utils.findRequiredViewAsType(source, R.id.item_6_text, "field 'item6Text'", TextView.class);
        target.item7Img = Utils.findRequiredViewAsType(source, R.id.item_7_img, "field 'item7Img'", ImageView.class);
        target.item7Text = Utils.findRequiredViewAsType(source, R.id.item_7_text, "field 'item7Text'", TextView.class);
        target.item8Img = Utils.findRequiredViewAsType(source, R.id.item_8_img, "field 'item8Img'", ImageView.class);
        target.item8Text = Utils.findRequiredViewAsType(source, R.id.item_8_text, "field 'item8Text'", TextView.class);
        target.item9Img = Utils.findRequiredViewAsType(source, R.id.item_9_img, "field 'item9Img'", ImageView.class);
        // Last lookup; if any lookup throws, the fields already assigned above stay set on the
        // holder, since nothing here rolls them back.
        target.item9Text = Utils.findRequiredViewAsType(source, R.id.item_9_text, "field 'item9Text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the method clear this.target before nulling the fields while still
        // reaching the holder.
        MainListAdapter.ViewHolder3_4_3 target = this.target;
        // Throws on a second call, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the holder keeps no reference to the row's views after unbind;
        // reading any of them later gives null.
        target.item0_layout = null;
        target.item1_layout = null;
        target.item2_layout = null;
        target.item3_layout = null;
        target.item4_layout = null;
        target.item5_layout = null;
        target.item6_layout = null;
        target.item7_layout = null;
        target.item8_layout = null;
        target.item9_layout = null;
        target.item0Img = null;
        target.item0Text = null;
        target.item1Img = null;
        target.item1Text = null;
        target.item2Img = null;
        target.item2Text = null;
        target.item3Img = null;
        target.item3Text = null;
        target.item4Img = null;
        target.item4Text = null;
        target.item5Img = null;
        target.item5Text = null;
        target.item6Img = null;
        target.item6Text = null;
        target.item7Img = null;
        target.item7Text = null;
        target.item8Img = null;
        target.item8Text = null;
        target.item9Img = null;
        // These thirty assignments mirror the thirty in the constructor; a field added there but
        // not here keeps its view after unbind.
        target.item9Text = null;
    }
}
