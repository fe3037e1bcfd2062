/*
 * Binding adapters that set a TextView's paint flags and text color.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.textview;

import android.databinding.BindingAdapter;
import android.widget.TextView;

public class ViewBindingAdapter {

    /** Adds the paint flags (e.g. 16, strike-through) to the text's own. */
    @BindingAdapter(value = "paintFlags", requireAll = false)
    public static void setPaintFlags(TextView textView, int flags) {
        // OR keeps the flags already set; a bound 0 changes nothing.
        textView.setPaintFlags(textView.getPaintFlags() | flags);
    }

    @BindingAdapter(value = "textColor", requireAll = false)
    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }
}
