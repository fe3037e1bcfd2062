/*
 * Binds a PersonalInformationActivity's view fields and click handling to views found in a view
 * source, using ButterKnife's Finder. inject looks up each view by resource id and casts it into
 * the matching field. Clickable views get a DebouncingOnClickListener that forwards to the
 * activity's single OnClickListener(View), which then switches on the view id. reset nulls the
 * same fields so the activity stops holding those views. inject must run before any of these
 * fields are read.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.widget.CircleImageView;

/**
 * The type parameter lets one injector serve the activity and any subclass, since every field is
 * written through T.
 */
public class PersonalInformationActivity$$ViewInjector<T extends PersonalInformationActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView throws if the source has no view with this id, and castView throws if
        // the view is not the field's type; the quoted description goes into that error. A layout
        // missing a view therefore fails here, at inject time, rather than later as a null field.
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
        // The view is kept in a local because it is both stored in a field and given a listener,
        // so it is looked up only once.
        View headLeftText = (View) finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView) finder.castView(headLeftText, 2131493014, "field 'headLeftText'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap runs doClick once; the anonymous class keeps a
        // reference to target for as long as the view holds the listener.
        headLeftText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        target.informationMyGenderText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493527, "field 'informationMyGenderText'"), 2131493527, "field 'informationMyGenderText'");
        View informationMyIconLayout = (View) finder.findRequiredView(source, 2131493517, "field 'informationMyIconLayout' and method 'OnClickListener'");
        target.informationMyIconLayout = (LinearLayout) finder.castView(informationMyIconLayout, 2131493517, "field 'informationMyIconLayout'");
        informationMyIconLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        target.informationMyNickname = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493521, "field 'informationMyNickname'"), 2131493521, "field 'informationMyNickname'");
        target.informationMyIcon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, 2131493518, "field 'informationMyIcon'"), 2131493518, "field 'informationMyIcon'");
        // The overlay views get a listener too; a view with a click listener becomes clickable and
        // takes the taps that land on it instead of passing them to the views beneath.
        View progressView = (View) finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
        target.progressView = (LinearLayout) finder.castView(progressView, 2131493545, "field 'progressView'");
        progressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        target.loadingFailView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493173, "field 'loadingFailView'"), 2131493173, "field 'loadingFailView'");
        target.loadingErrorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'");
        target.loadingErrorMsgText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'");
        View birthdayLayout = (View) finder.findRequiredView(source, 2131493523, "field 'birthdayLayout' and method 'OnClickListener'");
        target.birthdayLayout = (LinearLayout) finder.castView(birthdayLayout, 2131493523, "field 'birthdayLayout'");
        birthdayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        target.birthdayText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493524, "field 'birthdayText'"), 2131493524, "field 'birthdayText'");
        View mProgressBar = (View) finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = (LinearLayout) finder.castView(mProgressBar, 2131493546, "field 'mProgressBar'");
        mProgressBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131493520, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            // This listener and the following ones belong to views bound only by method: each view
            // must still exist in the layout, but it is stored in no field and reset does not
            // touch it.
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131493526, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131493174, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131493172, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    /**
     * reset clears the same thirteen fields that inject assigns, but leaves the click listeners
     * attached to the views.
     */
    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.informationMyGenderText = null;
        target.informationMyIconLayout = null;
        target.informationMyNickname = null;
        target.informationMyIcon = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.birthdayLayout = null;
        target.birthdayText = null;
        target.mProgressBar = null;
    }
}
