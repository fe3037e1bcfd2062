/*
 * Binds CommonGoodsChooseTypeActivity's three views and routes clicks on both the progress view
 * and the retry button through debouncing listeners to its clickListener method. R.id.progress
 * resolves through the imported com.easemob.chat.R, while the other ids are written out with
 * com.galbeto.fauna.R. unbind clears the fields, detaches both listeners and then calls the base
 * unbind.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CommonGoodsChooseTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommonGoodsChooseTypeActivity target;

    /**
     * Both click sources are kept so that unbind can remove their listeners.
     */
    private View progressBarView;
    private View loadingAgainBtnView;

    @UiThread
    public CommonGoodsChooseTypeActivity_ViewBinding(CommonGoodsChooseTypeActivity target) {
        // Uses the window's decor view as the search root for all the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonGoodsChooseTypeActivity_ViewBinding(final CommonGoodsChooseTypeActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // The progress view is bound both as the mProgressBar field and as a click source, because
        // it is listed in the activity's @OnClick.
        view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'clickListener'");
        target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        progressBarView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickListener(p0);
            }
        });
        target.mExpandableListView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.common_goods_type_list, "field 'mExpandableListView'", ExpandableListView.class);
        target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
        // The retry button has no field in the activity; it is found only to attach the click
        // handler.
        view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'clickListener'");
        loadingAgainBtnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommonGoodsChooseTypeActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mExpandableListView = null;
        target.loadingFailView = null;

        progressBarView.setOnClickListener(null);
        progressBarView = null;
        loadingAgainBtnView.setOnClickListener(null);
        loadingAgainBtnView = null;

        // The base binding is released only after this class's own fields and listeners.
        super.unbind();
    }
}
