/*
 * Connects MyPurchaseOrderActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id and casts it into the matching field. For clickable views
 * it also stores the view and attaches a listener that forwards to OnClickLisntener; for the list
 * it passes the item position to OnItemClickListener. unbind reverses this: it nulls the
 * activity's fields, detaches the listeners, then lets the base binding unbind, and a second call
 * throws.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class MyPurchaseOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyPurchaseOrderActivity target;

    /**
     * Views that received a listener are kept here so unbind can detach them after the activity's
     * fields are cleared.
     */
    private View viewPurchaseHistory;
    private View viewInPurchase;
    private View viewListView;
    private View viewProgressView;
    private View viewLoadErrorBtn;
    private View viewProgress;

    @UiThread
    public MyPurchaseOrderActivity_ViewBinding(MyPurchaseOrderActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPurchaseOrderActivity_ViewBinding(final MyPurchaseOrderActivity target, View source) {
        // The base binding receives only the context taken from the root view.
        super(target, source.getContext());

        this.target = target;

        View view;
        // findRequiredView throws when the id is not found and puts the description string in the
        // message; the string names both the field and the method bound to the view.
        view = Utils.findRequiredView(source, R.id.purchase_history, "field 'purchaseHistory' and method 'OnClickLisntener'");
        target.purchaseHistory = Utils.castView(view, R.id.purchase_history, "field 'purchaseHistory'", RadioButton.class);
        viewPurchaseHistory = view;
        // DebouncingOnClickListener ignores a click that arrives before its previous click's
        // re-enable post has run, so a fast double tap calls OnClickLisntener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickLisntener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.in_purchase, "field 'inPurchase' and method 'OnClickLisntener'");
        target.inPurchase = Utils.castView(view, R.id.in_purchase, "field 'inPurchase'", RadioButton.class);
        viewInPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickLisntener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'OnItemClickListener'");
        target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
        viewListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.OnItemClickListener(position);
            }
        });
        // Views without handlers are found and cast in one call and are not kept for unbind.
        target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'frameLayout'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickLisntener'");
        target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        viewProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickLisntener(v);
            }
        });
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.load_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'loadingErrorMsgText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.load_error_btn, "field 'loadErrorBtn' and method 'OnClickLisntener'");
        target.loadErrorBtn = Utils.castView(view, R.id.load_error_btn, "field 'loadErrorBtn'", Button.class);
        viewLoadErrorBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickLisntener(v);
            }
        });
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.load_error_img, "field 'loadingErrorImg'", ImageView.class);
        // The progress overlay also gets a click listener, although the activity's handler takes
        // no action for its id.
        view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickLisntener'");
        target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
        viewProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickLisntener(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyPurchaseOrderActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so the check above fails on any later call.
        this.target = null;

        target.purchaseHistory = null;
        target.inPurchase = null;
        target.listView = null;
        target.loadMoreContainer = null;
        target.frameLayout = null;
        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadErrorBtn = null;
        target.loadingErrorImg = null;
        target.progressBar = null;

        // Listeners are removed through the stored views, which stay reachable here after the
        // activity's fields are nulled.
        viewPurchaseHistory.setOnClickListener(null);
        viewPurchaseHistory = null;
        viewInPurchase.setOnClickListener(null);
        viewInPurchase = null;
        ((AdapterView<?>) viewListView).setOnItemClickListener(null);
        viewListView = null;
        viewProgressView.setOnClickListener(null);
        viewProgressView = null;
        viewLoadErrorBtn.setOnClickListener(null);
        viewLoadErrorBtn = null;
        viewProgress.setOnClickListener(null);
        viewProgress = null;

        // The base binding is released last, after this class's own bindings.
        super.unbind();
    }
}
