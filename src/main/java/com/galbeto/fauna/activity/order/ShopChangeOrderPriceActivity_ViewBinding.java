/*
 * Binds ten fields of ShopChangeOrderPriceActivity to layout views, throwing as soon as an id is
 * missing or has the wrong type. It wires three clickable views, the two progress overlays and the
 * error button, to the activity's OnClickListener through debouncing listeners. unbind nulls the
 * fields, detaches those three listeners and then unbinds the base class.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.jsbridge.BridgeWebView;

public class ShopChangeOrderPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind, which makes a second unbind throw.
     */
    private ShopChangeOrderPriceActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View progressViewView;
    private View progressBarView;
    private View loadingErrorBtnView;

    @UiThread
    public ShopChangeOrderPriceActivity_ViewBinding(ShopChangeOrderPriceActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopChangeOrderPriceActivity_ViewBinding(final ShopChangeOrderPriceActivity target, View source) {
        // The base class binding runs first.
        super(target, source.getContext());

        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the view is missing or is not the
        // given type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.detailBottomLayout = Utils.findRequiredViewAsType(source, R.id.detail_bottom_layout, "field 'detailBottomLayout'", LinearLayout.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
        // Found and cast in two steps so the raw view can also receive the click listener.
        view = Utils.findRequiredView(source, R.id.progressView, "field 'progressView' and method 'OnClickListener'");
        target.progressView = Utils.castView(view, R.id.progressView, "field 'progressView'", LinearLayout.class);
        progressViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        // The id "progress" fills the field progressBar, which must be a LinearLayout in the
        // layout.
        view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
        target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
        progressBarView = view;
        // Clicks on either overlay reach the default case of the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnView = view;
        // This listener drives the reload or close choice, which depends on the button's current
        // text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        // The layout must hold a BridgeWebView here, since applyChangePriceParam calls handlers on
        // it.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        ShopChangeOrderPriceActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the activity's null checks on progressView, progressBar
        // and webView keep late callbacks from failing.
        target.recyclerView = null;
        target.detailBottomLayout = null;
        target.btnLayout = null;
        target.progressView = null;
        target.progressBar = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;
        target.loadingErrorBtn = null;
        target.webView = null;

        // The listeners are removed so the views no longer call into the released activity.
        progressViewView.setOnClickListener(null);
        progressViewView = null;
        progressBarView.setOnClickListener(null);
        progressBarView = null;
        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;

        // The base class is unbound last, mirroring the constructor order.
        super.unbind();
    }
}
