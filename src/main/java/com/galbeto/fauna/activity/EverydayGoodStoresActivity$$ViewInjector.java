/*
 * Looks up the activity's views in the given source by resource id and casts each one to its field
 * type. Clicks on four of those views go to the activity's single OnClickListener method through a
 * debouncing listener. inject needs the layout holding these ids to exist already, because
 * findRequiredView fails when an id is missing. The description strings only appear in the
 * finder's error message when a view is missing or has the wrong type. reset clears the same eight
 * fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class EverydayGoodStoresActivity$$ViewInjector<T extends EverydayGoodStoresActivity>implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // The one local variable is reused for each view that needs both a field and a click
        // listener, so the listener goes onto the same view that was just cast and stored.
        View view;
        view = (View) finder.findRequiredView(source, 2131493014, "field \'headLeftText\' and method \'OnClickListener\'");
        target.headLeftText = (TextView) finder.castView(view, 2131493014, "field \'headLeftText\'");
        // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has
        // been handled, so fast double taps lead to a single call of target.OnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });
        // The banner gets no listener, so its lookup and cast are done in one expression without
        // the shared local variable.
        target.convenientBanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, 2131493076, "field \'convenientBanner\'"), 2131493076, "field \'convenientBanner\'");
        view = (View) finder.findRequiredView(source, 2131493545, "field \'progressView\' and method \'OnClickListener\'");
        target.progressView = (LinearLayout) finder.castView(view, 2131493545, "field \'progressView\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });
        view = (View) finder.findRequiredView(source, 2131493546, "field \'progressBar\' and method \'OnClickListener\'");
        target.progressBar = (LinearLayout) finder.castView(view, 2131493546, "field \'progressBar\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });
        // The three error-area views below are only assigned to fields; the error button is the
        // one view in the error area that gets a click listener.
        target.loadingErrorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493169, "field \'loadingErrorView\'"), 2131493169, "field \'loadingErrorView\'");
        target.loadingErrorMsgText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493171, "field \'loadingErrorMsgText\'"), 2131493171, "field \'loadingErrorMsgText\'");
        target.loadingErrorImg = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131493170, "field \'loadingErrorImg\'"), 2131493170, "field \'loadingErrorImg\'");
        view = (View) finder.findRequiredView(source, 2131493172, "field \'loadingErrorBtn\' and method \'OnClickListener\'");
        target.loadingErrorBtn = (Button) finder.castView(view, 2131493172, "field \'loadingErrorBtn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnClickListener(v);
                }
            });
    }

    @Override
    public void reset(T target) {
        target.headLeftText = null;
        target.convenientBanner = null;
        target.progressView = null;
        target.progressBar = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorImg = null;
        target.loadingErrorBtn = null;
    }
}
