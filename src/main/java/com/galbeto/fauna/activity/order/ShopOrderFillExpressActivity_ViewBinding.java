/*
 * Binds ShopOrderFillExpressActivity to a root view. The constructor finds listView and the
 * progress LinearLayout by id and routes clicks on both the progress view and confirm_btn to
 * target.OnClickListener through debouncing listeners. unbind undoes all of this once, clearing
 * the target's fields and the click listeners, and throws if it is called again.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ShopOrderFillExpressActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ShopOrderFillExpressActivity target;

    private View progressView;
    private View confirmButton;

    @UiThread
    public ShopOrderFillExpressActivity_ViewBinding(ShopOrderFillExpressActivity target) {
        // Looks views up under the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ShopOrderFillExpressActivity target = this.target;
        // target is nulled before any other cleanup, so a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.progressLayout = null;

        this.progressView.setOnClickListener(null);
        this.progressView = null;
        this.confirmButton.setOnClickListener(null);
        this.confirmButton = null;

        super.unbind();
    }

    @UiThread
    public ShopOrderFillExpressActivity_ViewBinding(ShopOrderFillExpressActivity target, View view) {
        super(target, view.getContext());
        this.target = target;


        target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);

        // A single lookup serves both the field and the click method, so the error description
        // names both.
        View progressClickView = Utils.findRequiredView(view, R.id.progress, "field 'progressLayout' and method 'OnClickListener'");
        target.progressLayout = Utils.castView(progressClickView, R.id.progress, "field 'progressLayout'", LinearLayout.class);
        this.progressView = progressClickView;
        progressClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });


        this.confirmButton = Utils.findRequiredView(view, R.id.confirm_btn, "method 'OnClickListener'");
        this.confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

}
