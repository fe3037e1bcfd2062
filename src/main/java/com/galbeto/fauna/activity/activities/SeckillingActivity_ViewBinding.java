/*
 * Binds SeckillingActivity's annotated fields and click handler to views found under a root view,
 * and unbind undoes it. The constructor assigns listViewLayout and ptrFrameLayout. It then wires
 * the retry button, back button and progress view to the same OnClickListener method through
 * debouncing listeners. unbind reverses those steps and then calls the base unbind.
 */
package com.galbeto.fauna.activity.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class SeckillingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SeckillingActivity target;

    private View backButtonView;
    private View loadingAgainView;
    private View progressView;

    @UiThread
    public SeckillingActivity_ViewBinding(SeckillingActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeckillingActivity_ViewBinding(final SeckillingActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // findRequired lookups throw when the id is missing, and the message names the field or
        // method being bound.
        target.listViewLayout = Utils.findRequiredViewAsType(source, R.id.list_view_layout, "field 'listViewLayout'", LinearLayout.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
        loadingAgainView = view;
        // ButterKnife's debouncing listener drops taps that follow another too quickly, so a
        // double tap does not reload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button, "method 'OnClickListener'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.progress, "method 'OnClickListener'");
        progressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SeckillingActivity target = this.target;
        // A second unbind fails here instead of working on references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listViewLayout = null;
        target.ptrFrameLayout = null;

        // Removing the listeners drops their references to the activity.
        loadingAgainView.setOnClickListener(null);
        loadingAgainView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        progressView.setOnClickListener(null);
        progressView = null;

        super.unbind();
    }
}
