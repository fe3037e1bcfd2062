package com.galbeto.fauna.mvvmtool.bindingadapter.linearlayout;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.animation.Animation;

public class ViewBindingAdapter {

    @BindingAdapter(value = "animation", requireAll = false)
    public static void setAnimation(View view, Animation animation) {
        if (animation != null) {
            view.startAnimation(animation);
        }
    }
}
