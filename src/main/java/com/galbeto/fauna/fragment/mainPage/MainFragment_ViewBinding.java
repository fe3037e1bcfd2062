/*
 * Binds the views of a MainFragment to its fields from an inflated view tree and wires two of
 * those views to the fragment's click handler. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. The two clickable views are also
 * kept in this object so unbind can detach their listeners. unbind may run only once: it clears
 * every bound field, removes both listeners and then hands off to the base binding.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class MainFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
    private MainFragment target;

    /**
     * Held only so unbind can clear the listener set on it; the same view is also stored in the
     * fragment's progressBar field.
     */
    private View viewProgress;

    private View viewLoadingErrorBtn;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        // The base binding is given the context of the source view rather than the view itself.
        super(target, source.getContext());

        this.target = target;

        View view;
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.ptr_classic_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.list, "field 'listView'", RecyclerView.class);
        // findRequiredView throws if the id is absent, so a layout missing any of these views
        // fails here rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
        target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
        viewProgress = view;
        // The debouncing listener drops a second click that arrives before the first is handled.
        // The progress view and the retry button share the fragment's one handler, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg, "field 'loadingErrorMsgText'", TextView.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
        view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_btn, "field 'loadingErrorBtn'", Button.class);
        viewLoadingErrorBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.anniversaryTopRecyclerView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.anniversary_bottom_layout, "field 'anniversaryTopRecyclerView'", RecyclerView.class);
        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.bottom_recycler_view, "field 'bottomRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second call fails fast instead of clearing an already cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.listView = null;
        target.progressBar = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;
        target.loadingErrorBtn = null;
        target.anniversaryTopRecyclerView = null;
        target.bottomRecyclerView = null;

        viewProgress.setOnClickListener(null);
        viewProgress = null;
        viewLoadingErrorBtn.setOnClickListener(null);
        viewLoadingErrorBtn = null;

        // The base class releases its own bindings last, after this level's fields and listeners
        // are cleared.
        super.unbind();
    }
}
