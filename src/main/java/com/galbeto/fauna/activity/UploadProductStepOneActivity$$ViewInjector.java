/*
 * Binds the activity's views and click handling. inject looks up each required view in source
 * through the ButterKnife Finder, casts it into the matching field on target, and gives the
 * clickable ones a DebouncingOnClickListener that forwards to target.OnClickListener. reset nulls
 * the same fields again. inject must run before any code reads these fields, and after reset the
 * fields stay null until inject runs once more.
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

/**
 * The type parameter lets the same binder fill any subclass of the activity, because it only
 * touches fields and the click method the activity declares.
 */
public class UploadProductStepOneActivity$$ViewInjector<T extends UploadProductStepOneActivity> implements Injector<T> {
    public UploadProductStepOneActivity$$ViewInjector() {
    }

    @Override
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView fails with the description string when no view with that ID exists in
        // source. A layout missing any of these views therefore fails here, at binding time,
        // instead of later with a null field.
        View view = (View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
        target.headerTitle = (TextView)finder.castView(view, 2131493013, "field 'headerTitle'");
        // One view instance is both stored in the field and given the listener. Its clicks reach
        // OnClickListener, which switches on the view's ID to choose the action.
        view = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView)finder.castView(view, 2131493014, "field 'headLeftText'");
        // The debouncing listener ignores further clicks until the previous one has been
        // dispatched, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        view = (View)finder.findRequiredView(source, 2131493760, "field 'productPic'");
        target.productPic = (ImageView)finder.castView(view, 2131493760, "field 'productPic'");
        view = (View)finder.findRequiredView(source, 2131493761, "field 'takePicBtn' and method 'OnClickListener'");
        target.takePicBtn = (TextView)finder.castView(view, 2131493761, "field 'takePicBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        // Setting a listener makes these progress overlays clickable. OnClickListener does nothing
        // for their IDs, so taps on them are absorbed instead of reaching views underneath.
        view = (View)finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
        target.progressView = (LinearLayout)finder.castView(view, 2131493545, "field 'progressView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        // Views bound without a listener are only shown, hidden or given text by the activity's
        // network callbacks.
        view = (View)finder.findRequiredView(source, 2131493173, "field 'loadingFailView'");
        target.loadingFailView = (LinearLayout)finder.castView(view, 2131493173, "field 'loadingFailView'");
        view = (View)finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'");
        target.loadingErrorView = (LinearLayout)finder.castView(view, 2131493169, "field 'loadingErrorView'");
        view = (View)finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'");
        target.loadingErrorMsgText = (TextView)finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
        view = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = (LinearLayout)finder.castView(view, 2131493546, "field 'mProgressBar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        view = (View)finder.findRequiredView(source, 2131493091, "field 'nextStepBtn' and method 'OnClickListener'");
        target.nextStepBtn = (Button)finder.castView(view, 2131493091, "field 'nextStepBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        // The reload and error-back buttons are looked up only to attach listeners. No field holds
        // them, so reset has nothing of theirs to clear.
        View reloadBtn = (View)finder.findRequiredView(source, 2131493174, "method 'OnClickListener'");
        reloadBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        View errorBackBtn = (View)finder.findRequiredView(source, 2131493172, "method 'OnClickListener'");
        errorBackBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears exactly the ten fields inject assigned. Listeners already set on the views are
        // left in place.
        target.headerTitle = null;
        target.headLeftText = null;
        target.productPic = null;
        target.takePicBtn = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.mProgressBar = null;
        target.nextStepBtn = null;
    }
}
