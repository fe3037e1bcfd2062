/*
 * Connects MyRequireFragment's view fields, item-click handler and button-click handler to the
 * inflated layout in the Butter Knife binding style. unbind later detaches them.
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

public class MyRequireFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
    /**
     * Set to null by unbind, which uses it to detect a second unbind call.
     */
    private MyRequireFragment target;

    /**
     * These two views are kept only so unbind can remove the listeners attached here.
     */
    private View listViewItemClickView;
    private View loadingErrorBtnClickView;

    @UiThread
    public MyRequireFragment_ViewBinding(final MyRequireFragment target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws when the id is missing from the layout, so every
        // view listed here must exist.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClickListener'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        listViewItemClickView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row position is forwarded; the clicked view and row id are dropped.
                target.OnItemClickListener(p2);
            }
        });
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        // This id comes from the com.easemob.chat R class, not the app's own R.
        target.progressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressBar'", LinearLayout.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnClickView = view;
        // Butter Knife's debouncing listener ignores a further click that arrives before the
        // previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyRequireFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every bound field so the fragment keeps no references to the old views.
        this.target = null;
        target.listView = null;
        target.ptrFrameLayout = null;
        target.loadMoreContainer = null;
        target.progressView = null;
        target.progressBar = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;
        target.loadingErrorBtn = null;

        ((AdapterView<?>) listViewItemClickView).setOnItemClickListener(null);
        listViewItemClickView = null;
        loadingErrorBtnClickView.setOnClickListener(null);
        loadingErrorBtnClickView = null;

        // The parent binding's own cleanup runs last.
        super.unbind();
    }
}
