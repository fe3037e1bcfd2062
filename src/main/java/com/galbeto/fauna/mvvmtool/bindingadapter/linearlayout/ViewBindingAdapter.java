/*
 * Binding adapters for a LinearLayout: one starts a bound Animation on any view, the other
 * rebuilds the layout's children from a list, one data-bound row per item.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.linearlayout;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.List;

public class ViewBindingAdapter {

    @BindingAdapter(value = "animation", requireAll = false)
    public static void setAnimation(View view, Animation animation) {
        if (animation != null) {
            view.startAnimation(animation);
        }
    }

    /** One row of itemLayout per item, each bound to its item as the row layout's variable itemVariable. */
    @BindingAdapter(value = {"itemLayout", "itemVariable", "items"}, requireAll = false)
    public static void setItems(LinearLayout layout, int itemLayout, int itemVariable, List<?> items) {
        // Old rows are removed before anything else, so a null list or a zero layout id leaves the
        // layout empty.
        layout.removeAllViews();
        if (items == null || itemLayout == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (Object item : items) {
            // Passing true attaches each row to the layout as it is inflated, so rows appear in
            // list order.
            ViewDataBinding row = DataBindingUtil.inflate(inflater, itemLayout, layout, true);
            row.setVariable(itemVariable, item);
        }
    }
}
