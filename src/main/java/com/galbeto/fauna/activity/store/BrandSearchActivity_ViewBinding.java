/*
 * Binds BrandSearchActivity's views into its fields and attaches handlers. Row taps on listView go
 * to OnItemClickListener with the position, and taps on five views go to OnClickListener. unbind
 * clears every field and listener set here, then calls the base unbind. The constructor throws if
 * a required view is missing or has the wrong type, and unbind throws on a second call.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class BrandSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BrandSearchActivity target;

    /**
     * Each view that received a listener is kept here so that unbind can remove it.
     */
    private View brandListView;
    private View headRightView;
    private View headLeftView;
    private View loadingErrorBtnView;
    private View searchDeleteView;
    private View loadingAgainView;

    @UiThread
    public BrandSearchActivity_ViewBinding(BrandSearchActivity target) {
        // The decor view as root makes every id in the activity window reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandSearchActivity_ViewBinding(final BrandSearchActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // castView below requires a ListView, and the cast to AdapterView relies on that.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClickListener'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        brandListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.OnItemClickListener(position);
            }
        });
        // This id is bound to the Button field headRightBtn, and the same view also gets the click
        // handler.
        view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightBtn' and method 'OnClickListener'");
        target.headRightBtn = Utils.castView(view, R.id.head_right_text, "field 'headRightBtn'", Button.class);
        headRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
        // castView throws unless head_left_text is a TextView.
        view = Utils.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = Utils.castView(view, R.id.head_left_text, "field 'headLeftText'", TextView.class);
        headLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        target.loadFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadFailView'", LinearLayout.class);
        // search_delete_layout and loading_again_btn have click handlers but no fields, so no type
        // is checked.
        view = Utils.findRequiredView(source, R.id.search_delete_layout, "method 'OnClickListener'");
        searchDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
        loadingAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BrandSearchActivity target = this.target;
        // Because target is nulled next, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping the views alive through this binding.
        target.listView = null;
        target.headRightBtn = null;
        target.searchText = null;
        target.headLeftText = null;
        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;
        target.loadingErrorBtn = null;
        target.loadFailView = null;

        ((AdapterView<?>) brandListView).setOnItemClickListener(null);
        brandListView = null;
        headRightView.setOnClickListener(null);
        headRightView = null;
        headLeftView.setOnClickListener(null);
        headLeftView = null;
        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
        loadingAgainView.setOnClickListener(null);
        loadingAgainView = null;

        // The base unbind runs after every field and listener here has been cleared.
        super.unbind();
    }
}
