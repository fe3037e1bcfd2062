/*
 * Fills TopicSquareItemAdapter.ViewHolder's itemImg from a row view and clears it again on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class TopicSquareItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicSquareItemAdapter.ViewHolder target;

    @UiThread
    public TopicSquareItemAdapter$ViewHolder_ViewBinding(TopicSquareItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // The row layout must contain item_img as an ImageView, or the lookup fails.
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSquareItemAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemImg = null;
    }
}
