/*
 * Binds LiveDiamondBillActivity to its layout. The constructor finds the tab layout and pager in
 * the source view and resolves the two colors into the activity's fields. unbind clears the view
 * fields and may run only once.
 */
package com.galbeto.fauna.activity.live;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class LiveDiamondBillActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LiveDiamondBillActivity target;

    @UiThread
    public LiveDiamondBillActivity_ViewBinding(LiveDiamondBillActivity target) {
        // When only the activity is given, the views are searched for in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveDiamondBillActivity_ViewBinding(LiveDiamondBillActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // If a required view is absent or has another type, the lookup throws, so a layout without
        // these ids fails at bind time rather than later.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        Context context = source.getContext();
        // Colors are resolved once, here; unbind does not reset these int fields.
        target.BLACK_1 = ContextCompat.getColor(context, R.color.black_1);
        target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
    }

    @Override
    public void unbind() {
        LiveDiamondBillActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
