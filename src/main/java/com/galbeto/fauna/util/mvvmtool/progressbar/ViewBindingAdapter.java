/*
 * Sets a ProgressBar's progress, maximum and layout params from layout attributes.
 */
package com.galbeto.fauna.util.mvvmtool.progressbar;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ViewBindingAdapter {

    /** A max of 0 keeps the bar's own maximum. */
    @BindingAdapter(value = {"progress", "maxProgress"}, requireAll = false)
    public static void progressBar(ProgressBar progressBar, int progress, int max) {
        if (max > 0) {
            progressBar.setMax(max);
        }
        // Set after the max so it is measured against the new one. With an old max of 100,
        // progress 150 and max 200 would otherwise be clamped to 100.
        progressBar.setProgress(progress);
    }

    @BindingAdapter(value = "progressLayoutParams", requireAll = false)
    public static void setRelativeLayoutParam(ProgressBar progressBar, ViewGroup.LayoutParams params) {
        // A null value keeps the current params.
        if (params != null) {
            progressBar.setLayoutParams(params);
        }
    }
}
