/*
 * Binds views from an AddMainCarActivity's layout into its fields and sends taps on the add_text
 * view to its OnClickListener method. unbind later clears those fields and that listener. The
 * constructor looks up every view by id under one root view and fails at once if any view is
 * missing or has the wrong type. unbind must run at most once, after construction.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class AddMainCarActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddMainCarActivity target;
    /**
     * Kept so that unbind can detach the listener from the same view that received it.
     */
    private View addTextView;

    @UiThread
    public AddMainCarActivity_ViewBinding(AddMainCarActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMainCarActivity_ViewBinding(final AddMainCarActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout, and
        // the quoted text names the field in that error.
        target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
        // This id comes from the com.easemob.chat resource class rather than the app's R.
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_text, "method 'OnClickListener'");
        addTextView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches OnClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddMainCarActivity target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carContainer = null;
        target.mProgressBar = null;
        target.loadingFailView = null;
        target.progressView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        addTextView.setOnClickListener(null);
        addTextView = null;

        super.unbind();
    }
}
