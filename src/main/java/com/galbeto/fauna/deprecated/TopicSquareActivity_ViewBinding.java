/*
 * Connects TopicSquareActivity's bound fields to the views of its layout and routes fab clicks to
 * the activity's OnClickListener method. The constructor looks up each view by id and assigns it
 * straight into the activity's fields. It keeps the fab view so that unbind can later detach its
 * click listener. unbind clears every binding once and then lets BaseActivity_ViewBinding release
 * its own.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class TopicSquareActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicSquareActivity target;

    private View fabView;

    @UiThread
    public TopicSquareActivity_ViewBinding(TopicSquareActivity target) {
        // This constructor searches the window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicSquareActivity_ViewBinding(final TopicSquareActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that failure.
        target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'horizontalRecyclerView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'OnClickListener'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        this.fabView = view;
        // Clicks are debounced and then forwarded to the activity's fab handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
        target.hotTopicHeader = Utils.findRequiredViewAsType(source, R.id.hot_topic_header, "field 'hotTopicHeader'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    }

    /**
     * May run only once: a second call finds target null and throws IllegalStateException. The
     * fields are nulled and the fab listener removed before the base binding is released.
     */
    @Override
    public void unbind() {
        TopicSquareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.horizontalRecyclerView = null;
        target.recyclerView = null;
        target.fab = null;
        target.ptrFrameLayout = null;
        target.bannerImg = null;
        target.hotTopicHeader = null;
        target.coordinatorLayout = null;
        target.appBarLayout = null;

        this.fabView.setOnClickListener(null);
        this.fabView = null;

        super.unbind();
    }
}
