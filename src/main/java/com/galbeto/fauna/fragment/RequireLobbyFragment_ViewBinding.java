/*
 * Connects RequireLobbyFragment's fields and click handlers to the views under a layout root, and
 * later releases them. The constructor looks up each required view by id and casts it into the
 * fragment's field. Item clicks are forwarded to OnItemClickListener, and clicks on the error
 * button, search container and delete layout go to OnClickListener. The views carrying listeners
 * are kept so unbind can detach them; unbind clears everything and may run only once.
 */
package com.galbeto.fauna.fragment;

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
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class RequireLobbyFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private RequireLobbyFragment target;

    /**
     * Views that carry listeners, kept so unbind can remove those listeners.
     */
    private View listViewRoot;
    private View loadingErrorBtnRoot;
    private View searchContainerRoot;
    private View searchDeleteLayoutRoot;

    @UiThread
    public RequireLobbyFragment_ViewBinding(final RequireLobbyFragment target, View source) {
        // The parent binding handles the base fragment's own fields first.
        super(target, source.getContext());

        this.target = target;

        View view;
        // The description string names the field and handler and is used when the view is missing.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClickListener'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        listViewRoot = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is forwarded; the fragment looks the entry up in its adapter.
                target.OnItemClickListener(position);
            }
        });
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreContainer, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnRoot = view;
        // Debouncing suppresses rapid repeated clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer' and method 'OnClickListener'");
        target.searchContainer = Utils.castView(view, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
        searchContainerRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
        target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
        searchDeleteLayoutRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        RequireLobbyFragment target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.listView = null;
        target.ptrFrameLayout = null;
        target.loadMoreContainer = null;
        target.progressView = null;
        target.progressBar = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;
        target.loadingErrorBtn = null;
        target.inputText = null;
        target.searchContainer = null;
        target.searchDeleteLayout = null;

        ((AdapterView<?>) listViewRoot).setOnItemClickListener(null);
        listViewRoot = null;
        // Listeners are removed before the roots are dropped, so detached views no longer call
        // back into the fragment.
        loadingErrorBtnRoot.setOnClickListener(null);
        loadingErrorBtnRoot = null;
        searchContainerRoot.setOnClickListener(null);
        searchContainerRoot = null;
        searchDeleteLayoutRoot.setOnClickListener(null);
        searchDeleteLayoutRoot = null;

        // The parent's unbind runs last to release the base fragment's fields.
        super.unbind();
    }
}
