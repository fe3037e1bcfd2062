/*
 * Binds InvoiceItemActivity's views by id into its fields, wires its click targets, and clears the
 * fields again on reset. inject must run before the activity touches any bound field. Every lookup
 * is required, so a missing view stops injection with an error rather than leaving a null field.
 * Every click, from the back text and from three further views, goes to the single
 * target.onClickListener, which decides by view id what to do.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class InvoiceItemActivity$$ViewInjector<T extends InvoiceItemActivity>
    implements Injector<T> {

    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
        target.headerTitle = (TextView) view;
        // One lookup serves both the headLeftText field and a click listener. The plain View keeps
        // the listener and the cast copy goes into the field.
        view = (View) finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'onClickListener'");
        target.headLeftText = (TextView) finder.castView(view, 2131493014, "field 'headLeftText'");
        // ButterKnife's debouncing listener drops clicks that follow one another too quickly, so a
        // double tap does not run onClickListener twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onClickListener(v);
                    }
                });
        view = finder.castView((View) finder.findRequiredView(source, 2131493165, "field 'itemLayout'"), 2131493165, "field 'itemLayout'");
        target.itemLayout = (LinearLayout) view;
        // The progress, fail and error panels are the three states the activity switches between
        // while loading, so all three must exist in the layout.
        view = finder.castView((View) finder.findRequiredView(source, 2131493545, "field 'progressView'"), 2131493545, "field 'progressView'");
        target.progressView = (LinearLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131493173, "field 'loadingFailView'"), 2131493173, "field 'loadingFailView'");
        target.loadingFailView = (LinearLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'");
        target.loadingErrorView = (LinearLayout) view;
        // The three views wired after this one are click targets only; none of them is stored in a
        // field.
        view = finder.castView((View) finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'");
        target.loadingErrorMsgText = (TextView) view;
        ((View) finder.findRequiredView(source, 2131493037, "method 'onClickListener'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onClickListener(v);
                    }
                });
        ((View) finder.findRequiredView(source, 2131493174, "method 'onClickListener'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onClickListener(v);
                    }
                });
        ((View) finder.findRequiredView(source, 2131493172, "method 'onClickListener'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onClickListener(v);
                    }
                });
    }

    /**
     * Nulls only the seven stored fields; the click listeners set in inject stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.itemLayout = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
    }
}
