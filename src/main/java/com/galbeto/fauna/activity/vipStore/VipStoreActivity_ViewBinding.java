/*
 * Resolves two color resources into VipStoreActivity's RED_1 and BLACK_1 fields during
 * construction. It looks up no views, so each constructor ends in the Context one.
 */
package com.galbeto.fauna.activity.vipStore;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class VipStoreActivity_ViewBinding extends BaseActivity_ViewBinding {

    @UiThread
    public VipStoreActivity_ViewBinding(VipStoreActivity target) {
        // The activity serves as its own Context for the color lookup.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public VipStoreActivity_ViewBinding(VipStoreActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public VipStoreActivity_ViewBinding(VipStoreActivity target, Context context) {
        super(target, context);
        target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
        target.BLACK_1 = ContextCompat.getColor(context, R.color.black_1);
    }
}
