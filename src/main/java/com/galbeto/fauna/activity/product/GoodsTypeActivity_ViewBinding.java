/*
 * Binds GoodsTypeActivity's views. The constructor finds each required view in the source view,
 * stores it in the activity's fields, and sends clicks on the progress view and the retry button
 * to clickListener through debouncing listeners. unbind must run only once: it clears those fields
 * and listeners, then lets the base binding unbind. A view missing from the layout makes the Utils
 * lookups fail while the binding is built.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class GoodsTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private GoodsTypeActivity target;
    private View progressView;
    private View loadAgainButton;

    @UiThread
    public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target) {
        // Uses the window's decor view as the source, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        GoodsTypeActivity target = this.target;
        // A second call throws instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listView = null;
        target.container = null;
        target.mProgressBar = null;
        target.loadingFailView = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        progressView.setOnClickListener(null);
        progressView = null;
        loadAgainButton.setOnClickListener(null);
        loadAgainButton = null;
        super.unbind();
    }

    @UiThread
    public GoodsTypeActivity_ViewBinding(final GoodsTypeActivity target, View source) {
        // The base binding receives the source's context, not the view.
        super(target, source.getContext());
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.goods_type_list, "field 'listView'", ExpandableListView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        // The progress view serves as the mProgressBar field and as a click target, so it is found
        // once and then cast to LinearLayout.
        View progressViewLocal = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'clickListener'");
        target.mProgressBar = Utils.castView(progressViewLocal, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        this.progressView = progressViewLocal;
        // The debouncing listener collapses rapid repeat taps before calling clickListener.
        progressViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
        // The retry button is stored only to detach its listener in unbind. No activity field
        // holds it.
        View loadAgainButtonLocal = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'clickListener'");
        loadAgainButton = loadAgainButtonLocal;
        loadAgainButtonLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
    }
}
