/*
 * Binds the views of a ShopOrderListActivity layout to the activity's fields and wires up their
 * clicks. inject looks up each view by id through the Finder, casts it to the field's type and
 * stores it on the target. Four of those views also get a debouncing listener that forwards to the
 * target's OnClickListener, which tells them apart by view id. reset clears every field that
 * inject sets, so the activity holds no views after unbinding.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class ShopOrderListActivity$$ViewInjector<T extends ShopOrderListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs both a field and a listener, so the view is
        // looked up once and the same object gets cast and wired.
        View view;
        // findRequiredView throws with the quoted field name when the id is not found in source,
        // and castView throws when the view is not of the field's type, so a layout mismatch shows
        // up here rather than as a null field later.
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'headerTitle'"), R.id.head_title, "field 'headerTitle'");
        view = (View) finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
        // All four listeners call the same target method, which switches on v.getId(); the
        // debouncing base drops a repeat click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.ptrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrFrameLayout'"), R.id.ptr_layout, "field 'ptrFrameLayout'");
        target.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView((View) finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'"), R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
        view = (View) finder.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
        target.progressView = (LinearLayout) finder.castView(view, R.id.progress_view, "field 'progressView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.loadingErrorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadingErrorView, "field 'loadingErrorView'"), R.id.loadingErrorView, "field 'loadingErrorView'");
        target.loadingErrorImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loadingErrorImg, "field 'loadingErrorImg'"), R.id.loadingErrorImg, "field 'loadingErrorImg'");
        target.loadingErrorMsgText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'"), R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'");
        view = (View) finder.findRequiredView(source, R.id.loadingErrorBtn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = (Button) finder.castView(view, R.id.loadingErrorBtn, "field 'loadingErrorBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.m_progress_bar, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = (LinearLayout) finder.castView(view, R.id.m_progress_bar, "field 'mProgressBar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Must stay in step with the fields set in inject; a field assigned there but not cleared
        // here would keep its view after reset.
        target.headerTitle = null;
        target.headLeftText = null;
        target.listView = null;
        target.ptrFrameLayout = null;
        target.loadMoreListViewContainer = null;
        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingErrorImg = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorBtn = null;
        target.mProgressBar = null;
    }
}
