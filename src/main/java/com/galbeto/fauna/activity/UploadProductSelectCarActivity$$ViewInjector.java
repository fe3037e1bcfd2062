/*
 * Connects the car-selection activity to its layout: inject looks up each required view in source
 * by numeric id, casts it to the field's declared type and stores it on target, and reset later
 * clears those fields. Six clickable views get a debouncing listener that forwards the clicked
 * view to target.OnClickListener, which tells them apart by id. Four of those are also stored in
 * fields, and two are only listened to. The description strings passed along are what the finder
 * reports when a view is missing or has the wrong type.
 */
package com.galbeto.fauna.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * The type bound on T lets one injector serve the activity and any subclass of it. Each field is
 * written directly from this class, so those fields cannot be private.
 */
public class UploadProductSelectCarActivity$$ViewInjector<T extends com.galbeto.fauna.activity.UploadProductSelectCarActivity>
        implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        target.headerTitle = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
        // The view is held in a local because it is used twice: once cast into the field, and once
        // to receive the click listener.
        android.view.View view = (android.view.View) finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (android.widget.TextView) finder.castView(view, 2131493014, "field 'headLeftText'");
        // A debouncing listener drops further clicks on any debounced view until the main thread
        // has run once after the first click. A quick double tap therefore cannot open two child
        // screens.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.OnClickListener(v);
                    }
                }
        );
        target.listView = (android.widget.ListView) finder.castView((android.view.View) finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'");
        android.view.View view1 = (android.view.View) finder.findRequiredView(source, 2131493755, "field 'confirmBtnSmall' and method 'OnClickListener'");
        target.confirmBtnSmall = (android.widget.Button) finder.castView(view1, 2131493755, "field 'confirmBtnSmall'");
        view1.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.OnClickListener(v);
                    }
                }
        );
        android.view.View view2 = (android.view.View) finder.findRequiredView(source, 2131493754, "field 'selectNextBtn' and method 'OnClickListener'");
        target.selectNextBtn = (android.widget.Button) finder.castView(view2, 2131493754, "field 'selectNextBtn'");
        view2.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.OnClickListener(v);
                    }
                }
        );
        android.view.View view3 = (android.view.View) finder.findRequiredView(source, 2131493752, "field 'confirmBtnLarge' and method 'OnClickListener'");
        target.confirmBtnLarge = (android.widget.Button) finder.castView(view3, 2131493752, "field 'confirmBtnLarge'");
        view3.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.OnClickListener(v);
                    }
                }
        );
        // Views from here down are stored without listeners; the activity changes their visibility
        // and text while loading.
        target.buttonLayout = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, 2131493753, "field 'buttonLayout'"), 2131493753, "field 'buttonLayout'");
        target.progressView = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, 2131493545, "field 'progressView'"), 2131493545, "field 'progressView'");
        target.loadingFailView = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, 2131493173, "field 'loadingFailView'"), 2131493173, "field 'loadingFailView'");
        target.loadingErrorView = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'");
        target.loadingErrorMsgText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'");
        target.mSideBar = (com.galbeto.fauna.widget.SideBar) finder.castView((android.view.View) finder.findRequiredView(source, 2131493007, "field 'mSideBar'"), 2131493007, "field 'mSideBar'");
        target.mdialogTextView = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131492899, "field 'mdialogTextView'"), 2131492899, "field 'mdialogTextView'");
        ((android.view.View) finder.findRequiredView(source, 2131493174, "method 'OnClickListener'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    // This view and the next one are found only to attach a listener. With no
                    // matching field, reset has nothing to clear for them.
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.OnClickListener(v);
                    }
                }
        );
        ((android.view.View) finder.findRequiredView(source, 2131493172, "method 'OnClickListener'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.OnClickListener(v);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.listView = null;
        target.confirmBtnSmall = null;
        target.selectNextBtn = null;
        target.confirmBtnLarge = null;
        target.buttonLayout = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.mSideBar = null;
        target.mdialogTextView = null;
    }
}
