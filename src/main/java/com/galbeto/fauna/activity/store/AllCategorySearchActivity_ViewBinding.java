/*
 * Binds AllCategorySearchActivity's views into its fields and routes clicks on loading_error_btn
 * and search_layout to its OnClickListener method. unbind reverses this. Every view must exist
 * under the root with the expected type, or construction throws. unbind may run only once.
 */
package com.galbeto.fauna.activity.store;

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
import com.galbeto.fauna.widget.SideBar;

public class AllCategorySearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AllCategorySearchActivity target;
    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View loadingErrorBtnView;
    private View searchLayoutView;

    @UiThread
    public AllCategorySearchActivity_ViewBinding(AllCategorySearchActivity target) {
        // The decor view as root lets ids be found anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCategorySearchActivity_ViewBinding(final AllCategorySearchActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text_search, "field 'searchText'", TextView.class);
        target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialogText'", TextView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        // This id is taken from the com.easemob.chat resource class, not the app's R.
        target.progress = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        // One lookup serves both the field and the click handler; castView then throws unless the
        // view is a Button.
        view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
        // search_layout has only a click handler and no field, so it is looked up without a type
        // check.
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'OnClickListener'");
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AllCategorySearchActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.searchText = null;
        target.dialogText = null;
        target.sideBar = null;
        target.progress = null;
        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingErrorBtn = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;

        // Removing the listeners drops their references to the activity, which lets it be
        // collected after this binding is cleared.
        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;

        // The base class unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
