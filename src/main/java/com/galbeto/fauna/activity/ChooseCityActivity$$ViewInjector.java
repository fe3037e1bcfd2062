/*
 * Binds ChooseCityActivity's layout views to its fields and sends clicks on four views to its
 * single OnClickListener method. inject looks up each id through the Finder on the given source,
 * casts the view to the field's type and assigns it. For the clickable views it also attaches a
 * debouncing listener that forwards the view to the target. reset nulls the ten view fields, but
 * the click listeners stay attached to the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class ChooseCityActivity$$ViewInjector<T extends ChooseCityActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // Reused for the two views that need both a field and a click listener, so each is looked
        // up only once.
        View view;
        // The quoted text names the member that needs this id; the Finder uses it in the failure
        // it raises when the layout lacks the view.
        target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        view = (View) finder.findRequiredView(source, R.id.header_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = finder.castView(view, R.id.header_left_text, "field 'headLeftText'");
        // The debouncing listener drops a click that arrives right after another one. Every click
        // is passed to target.OnClickListener, which chooses its action from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.currentLocation_btn, "field 'currentLocationBtn' and method 'OnClickListener'");
        target.currentLocationBtn = finder.castView(view, R.id.currentLocation_btn, "field 'currentLocationBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.ListView, "field 'listView'"), R.id.ListView, "field 'listView'");
        target.progressView = finder.castView((View) finder.findRequiredView(source, R.id.progress_view, "field 'progressView'"), R.id.progress_view, "field 'progressView'");
        target.loadingFailView = finder.castView((View) finder.findRequiredView(source, R.id.loading_fail_view, "field 'loadingFailView'"), R.id.loading_fail_view, "field 'loadingFailView'");
        target.loadingErrorView = finder.castView((View) finder.findRequiredView(source, R.id.loading_error_view, "field 'loadingErrorView'"), R.id.loading_error_view, "field 'loadingErrorView'");
        target.loadingErrorMsgText = finder.castView((View) finder.findRequiredView(source, R.id.tv_errorMsg, "field 'loadingErrorMsgText'"), R.id.tv_errorMsg, "field 'loadingErrorMsgText'");
        target.mSideBar = finder.castView((View) finder.findRequiredView(source, R.id.siderbar, "field 'mSideBar'"), R.id.siderbar, "field 'mSideBar'");
        target.mdialogTextView = finder.castView((View) finder.findRequiredView(source, R.id.dialog, "field 'mdialogTextView'"), R.id.dialog, "field 'mdialogTextView'");
        ((View) finder.findRequiredView(source, R.id.btn_load_again, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_try_again, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.currentLocationBtn = null;
        target.listView = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.mSideBar = null;
        target.mdialogTextView = null;
    }
}
