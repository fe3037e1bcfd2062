/*
 * Connects StoreSupplyListActivity to its layout: the constructor looks up each view by id, stores
 * it in the matching activity field, and attaches listeners that forward clicks to OnClickListener
 * and row taps to OnItemClickListener. Views that get listeners are also kept in private fields so
 * unbind can detach those listeners before dropping them. unbind nulls the activity's fields and
 * its own, then calls the base unbind; a second call throws IllegalStateException because target
 * is already null.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class StoreSupplyListActivity_ViewBinding extends BaseActivity_ViewBinding{

    /**
     * Set in the constructor and cleared at the start of unbind; its null state is what marks the
     * bindings as already released.
     */
    private StoreSupplyListActivity target;

    /**
     * Held only so unbind can remove the listeners set on them.
     */
    private View validOrderListView;
    private View invalidOrderListView;

    private View listItemView;
    private View progressLayoutView;
    private View progressBarView;
    private View loadingErrorBtnView;


    /**
     * Binds against the window's decor view, so every id is looked up in the activity's whole view
     * tree.
     */
    @UiThread
    public StoreSupplyListActivity_ViewBinding(StoreSupplyListActivity target){
        this(target, target.getWindow().getDecorView());
    }
    /**
     * Clears target before anything else, so a repeated call throws instead of working on fields
     * that are already null.
     */
    @Override
    public void unbind() {
        StoreSupplyListActivity target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.validOrderList = null;
        target.invalidOrderList = null;

        target.listView = null;
        target.ptrFrameLayout = null;
        target.loadMoreListViewContainer = null;

        target.progressView = null;
        target.progressBar = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;
        target.loadingErrorBtn = null;

        validOrderListView.setOnClickListener(null);
        validOrderListView = null;
        invalidOrderListView.setOnClickListener(null);
        invalidOrderListView = null;

        ((AdapterView<?>) listItemView).setOnItemClickListener(null);
        listItemView = null;

        progressLayoutView.setOnClickListener(null);
        progressLayoutView = null;
        progressBarView.setOnClickListener(null);
        progressBarView = null;
        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;
        super.unbind();
    }
    @UiThread
    public StoreSupplyListActivity_ViewBinding(final StoreSupplyListActivity 
            target,View source){

            // The base binding is set up first with the source's context, before this class binds
            // its own views.
            super(target,source.getContext());
            this.target = target;
            View view;

            // findRequiredView gets the field and method names so a missing id yields a readable
            // error; castView then checks the view against the declared field type.
            view = Utils.findRequiredView(source, R.id.valid_order_list, "field 'validOrderList' " +
                    "and method 'OnClickListener'");
            target.validOrderList = Utils.castView(view, R.id.valid_order_list, 
                "field 'validOrderList'", TextView.class);
            validOrderListView = view;
            // DebouncingOnClickListener drops rapid repeated taps before forwarding; all five
            // clickable views share the activity's one OnClickListener, which switches on the view
            // id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });

            view = Utils.findRequiredView(source, R.id.invalid_order_list, "field 'invalidOrderList' " +
                    "and method 'OnClickListener'");
            target.invalidOrderList = Utils.castView(view, R.id.invalid_order_list, 
                "field 'invalidOrderList'", TextView.class);
            invalidOrderListView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                    }
            });


            view = Utils.findRequiredView(source, R.id.listView, 
                    "field 'listView' and method 'OnItemClickListener'");
            target.listView = Utils.castView(view, R.id.listView, 
                    "field 'listView'", ListView.class);
            listItemView = view;
            ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // Forwards only the position; the activity reads the row's id from its
                        // adapter rather than using the id argument.
                        target.OnItemClickListener(position);
                    }
            });

            // Views without listeners are bound in one step and need no private copy for unbind.
            target.ptrFrameLayout = Utils.findRequiredViewAsType(source,R.id.ptr_frame_layout, 
                    "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
            target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, 
                    R.id.load_more_list_container, "field 'loadMoreListViewContainer'", 
                    LoadMoreListViewContainer.class);

            // The progress views are wired to OnClickListener as well, though its switch has no
            // case for their ids.
            view = Utils.findRequiredView(source, R.id.progress_layout, 
                    "field 'progressView' and method 'OnClickListener'");
            target.progressView = Utils.castView(view, R.id.progress_layout, 
                    "field 'progressView'", LinearLayout.class);
            progressLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });

            view = Utils.findRequiredView(source, R.id.progress, 
                    "field 'progressBar' and method 'OnClickListener'");
            target.progressBar = Utils.castView(view, R.id.progress,
                    "field 'progressBar'", LinearLayout.class);
            progressBarView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });

            target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, 
                    "field 'loadingErrorView'", LinearLayout.class);
            target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg, 
                    "field 'loadingErrorMsgText'", TextView.class);
            target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, 
                    "field 'loadingErrorImg'", ImageView.class);

            view = Utils.findRequiredView(source, R.id.loading_error_btn, 
                    "field 'loadingErrorBtn' and method 'OnClickListener'");
            target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn,
                    "field 'loadingErrorBtn'", Button.class);
            loadingErrorBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });
        }
}
