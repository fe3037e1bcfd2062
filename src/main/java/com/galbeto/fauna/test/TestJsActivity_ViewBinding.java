/*
 * Binds TestJsActivity's web view, button and goods-number field from a source view by id. The
 * one-argument constructor uses the window's decor view as that source. unbind clears the activity
 * reference, then the three fields, then runs the base unbind, and a second call throws
 * IllegalStateException.
 */
package com.galbeto.fauna.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.jsbridge.BridgeWebView;

public class TestJsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TestJsActivity activity;

    @UiThread
    public TestJsActivity_ViewBinding(TestJsActivity activity) {
        // The decor view is the root of the activity window, so every id in the content layout can
        // be found from it.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        TestJsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.webView = null;
        activity.button = null;
        activity.goodsNumber = null;

        super.unbind();
    }

    @UiThread
    public TestJsActivity_ViewBinding(TestJsActivity activity, View source) {
        // The base binding gets the source's context before the three views are looked up, and
        // each lookup fails if its view is missing or has another type.
        super(activity, source.getContext());
        this.activity = activity;

        activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        activity.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        activity.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", EditText.class);
    }
}
