package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ReturnStepOneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind, which makes a second unbind throw.
     */
    private ReturnStepOneActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still detach the click listeners after
     * those fields are nulled.
     */
    private View type1ContainerView;
    private View type2ContainerView;

    @UiThread
    public ReturnStepOneActivity_ViewBinding(ReturnStepOneActivity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnStepOneActivity_ViewBinding(final ReturnStepOneActivity target, View source) {
        // The base class binding runs before this class's own fields are looked up.
        super(target, source.getContext());

        this.target = target;

        View view;
        // Throws if the id is absent. The description string becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.type_1_container, "field 'type1Container' and method 'OnClickListener'");
        target.type1Container = Utils.castView(view, R.id.type_1_container, "field 'type1Container'", LinearLayout.class);
        type1ContainerView = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a double tap cannot push two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_2_container, "field 'type2Container' and method 'OnClickListener'");
        target.type2Container = Utils.castView(view, R.id.type_2_container, "field 'type2Container'", LinearLayout.class);
        type2ContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        // The divider is only bound as a plain View, and it receives no click handling.
        target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
        target.bottomTipText = Utils.findRequiredViewAsType(source, R.id.bottom_tip_text, "field 'bottomTipText'", TextView.class);
    }

    @Override
    public void unbind() {
        ReturnStepOneActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type1Container = null;
        target.type2Container = null;
        target.dividerView = null;
        target.bottomTipText = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        type1ContainerView.setOnClickListener(null);
        type1ContainerView = null;
        type2ContainerView.setOnClickListener(null);
        type2ContainerView = null;

        // The base class is unbound last, mirroring the constructor order.
        super.unbind();
    }
}
