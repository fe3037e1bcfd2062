/*
 * Generated ButterKnife binder for StoreProductManageActivity. inject looks up each view by id in
 * obj through finder, casts it to the type of the activity field and stores it there. The two
 * header buttons, both progress views, the error button, the search delete area and the four tab
 * layouts also get a click listener that forwards to the activity's single OnClickListener. reset
 * clears the stored view fields again.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

/**
 * T is the activity or a subclass, so the fields this code writes and the OnClickListener it calls
 * must stay visible to this package.
 */
public class StoreProductManageActivity$$ViewInjector<T extends StoreProductManageActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, T t, Object obj) {
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so every id used here must exist in the bound layout. The same view is then stored
        // in a field and also given a click listener.
        View view = (View) finder.findRequiredView(obj, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
        t.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so quick repeated taps reach OnClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        // Fields without a click binding are looked up and cast in one expression. A view of
        // another type makes castView fail, naming the field in the message.
        t.onBorderText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.on_border_text, "field 'onBorderText'"), R.id.on_border_text, "field 'onBorderText'");
        t.underPassingText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.under_passing_text, "field 'underPassingText'"), R.id.under_passing_text, "field 'underPassingText'");
        t.unPassedText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.un_passed_text, "field 'unPassedText'"), R.id.un_passed_text, "field 'unPassedText'");
        t.ptrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(obj, R.id.ptr_frame_layout, "field 'ptrFrameLayout'"), R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        t.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView((View) finder.findRequiredView(obj, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'"), R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
        t.listView = (ListView) finder.castView((View) finder.findRequiredView(obj, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        // The local view is reused for each field that also needs a listener, since the listener
        // must be set on the same instance that was stored.
        view = (View) finder.findRequiredView(obj, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
        t.progressView = (LinearLayout) finder.castView(view, R.id.progress_view, "field 'progressView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        view = (View) finder.findRequiredView(obj, R.id.progress_bar, "field 'progressBar' and method 'OnClickListener'");
        t.progressBar = (LinearLayout) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        t.loadingErrorView = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.loading_error_view, "field 'loadingErrorView'"), R.id.loading_error_view, "field 'loadingErrorView'");
        t.loadingErrorMsgText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'"), R.id.loading_error_msg_text, "field 'loadingErrorMsgText'");
        t.loadingErrorImg = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.loading_error_img, "field 'loadingErrorImg'"), R.id.loading_error_img, "field 'loadingErrorImg'");
        view = (View) finder.findRequiredView(obj, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        t.loadingErrorBtn = (Button) finder.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        t.offBorderText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.off_border_text, "field 'offBorderText'"), R.id.off_border_text, "field 'offBorderText'");
        t.searchText = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'");
        view = (View) finder.findRequiredView(obj, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
        t.searchDeleteLayout = (LinearLayout) finder.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        view = (View) finder.findRequiredView(obj, R.id.head_right_text, "field 'headRightText' and method 'OnClickListener'");
        t.headRightText = (Button) finder.castView(view, R.id.head_right_text, "field 'headRightText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        // After this image, the four tab layouts are fetched only to attach listeners. No field
        // keeps them, so reset has nothing to clear for them.
        t.searchDeleteImg = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.search_delete_img, "field 'searchDeleteImg'"), R.id.search_delete_img, "field 'searchDeleteImg'");
        ((View) finder.findRequiredView(obj, R.id.on_border_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(obj, R.id.under_passing_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(obj, R.id.un_passed_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(obj, R.id.off_border_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.OnClickListener(view);
            }
        });
    }

    /**
     * Nulls each of the eighteen fields set by inject, so the activity no longer holds its views.
     * The click listeners stay attached to the views themselves.
     */
    @Override
    public void reset(T t) {
        t.headLeftText = null;
        t.onBorderText = null;
        t.underPassingText = null;
        t.unPassedText = null;
        t.ptrFrameLayout = null;
        t.loadMoreListViewContainer = null;
        t.listView = null;
        t.progressView = null;
        t.progressBar = null;
        t.loadingErrorView = null;
        t.loadingErrorMsgText = null;
        t.loadingErrorImg = null;
        t.loadingErrorBtn = null;
        t.offBorderText = null;
        t.searchText = null;
        t.searchDeleteLayout = null;
        t.headRightText = null;
        t.searchDeleteImg = null;
    }
}
