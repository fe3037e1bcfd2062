/*
 * Connects UploadProductStepOneActivity's annotated fields and handlers to its layout views. The
 * constructor finds each required view by id, casts it and assigns it to the activity. It installs
 * listeners that forward grid item clicks, with their position, to OnItemClickListener, and clicks
 * on five views to OnClickListener. The source fields keep those views so unbind can detach every
 * listener, null the activity's fields and clear target. A second unbind throws
 * IllegalStateException.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class UploadProductStepOneActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set in the constructor and nulled by unbind, which uses null as its already-unbound check.
     */
    private UploadProductStepOneActivity target;

    /**
     * Views that carry listeners, in binding order: grid, progress_view, progress, next_step_btn,
     * loading_again_btn, back.
     */
    private View source;
    private View source2;
    private View source3;
    private View source4;
    private View source5;
    private View source6;

    @UiThread
    public UploadProductStepOneActivity_ViewBinding(UploadProductStepOneActivity target) {
        // Binds against the whole window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        UploadProductStepOneActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gridView = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.mProgressBar = null;
        target.nextStepBtn = null;
        ((AdapterView<?>) source).setOnItemClickListener(null);
        source = null;
        source2.setOnClickListener(null);
        source2 = null;
        source3.setOnClickListener(null);
        source3 = null;
        source4.setOnClickListener(null);
        source4 = null;
        source5.setOnClickListener(null);
        source5 = null;
        source6.setOnClickListener(null);
        source6 = null;
        super.unbind();
    }

    @UiThread
    public UploadProductStepOneActivity_ViewBinding(final UploadProductStepOneActivity target, View view) {
        // The parent binding receives the view's context.
        super(target, view.getContext());
        this.target = target;
        View view_source;
        // The description names the field and method so a missing id fails with a readable
        // message.
        view_source = Utils.findRequiredView(view, R.id.grid_view, "field 'gridView' and method 'OnItemClickListener'");
        target.gridView = Utils.castView(view_source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
        source = view_source;
        ((AdapterView<?>) view_source).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded; the parent, item view and row id are dropped.
                target.OnItemClickListener(p2);
            }
        });
        view_source = Utils.findRequiredView(view, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
        target.progressView = Utils.castView(view_source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        source2 = view_source;
        // The debouncing listener suppresses rapid repeat clicks before calling the handler.
        source2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        // These three views have no listeners, so no source field keeps them.
        target.loadingFailView = Utils.findRequiredViewAsType(view, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(view, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(view, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
        view_source = Utils.findRequiredView(view, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = Utils.castView(view_source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        source3 = view_source;
        source3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view_source = Utils.findRequiredView(view, R.id.next_step_btn, "field 'nextStepBtn' and method 'OnClickListener'");
        target.nextStepBtn = Utils.castView(view_source, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
        source4 = view_source;
        source4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        // loading_again_btn and back have no activity fields; only their views are kept, for
        // unbind.
        source5 = Utils.findRequiredView(view, R.id.loading_again_btn, "method 'OnClickListener'");
        source5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        source6 = Utils.findRequiredView(view, R.id.back, "method 'OnClickListener'");
        source6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
    }
}
