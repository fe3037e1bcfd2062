/*
 * Binds the settings screen's views to SettingActivity's fields and sends clicks on five views to
 * its single OnClickListener method. inject finds each view in source by numeric id, casts it to
 * the field's type and stores it on target. The description string is the text ButterKnife reports
 * when a view is missing or has the wrong type. Every listener calls back into target with the
 * clicked View, so the handler must tell the views apart by id. reset clears the six stored
 * fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by SettingActivity, so this injector also serves subclasses. The fields it writes
 * must stay non-private, because this class assigns them directly.
 */
public class SettingActivity$$ViewInjector<T extends SettingActivity> implements Injector<T>
{
    /**
     * Source must already hold the inflated layout, because each findRequiredView call fails on a
     * missing id instead of leaving a null field.
     */
    @Override
    public void inject(final Finder finder, final T target, final Object source) {
        target.headerTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
        // The view is kept in a local so the same instance both fills headLeftText and receives
        // the listener. The description names both uses for the error text.
        final View view = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView)finder.castView(view, 2131493014, "field 'headLeftText'");
        // ButterKnife's debouncing listener ignores a repeat tap that arrives before clicks are
        // re-enabled, so a fast double tap reaches OnClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
        target.versionText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493588, "field 'versionText'"), 2131493588, "field 'versionText'");
        final View view2 = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = (LinearLayout)finder.castView(view2, 2131493546, "field 'mProgressBar'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
        final View view3 = (View)finder.findRequiredView(source, 2131493589, "field 'logoutLayout' and method 'OnClickListener'");
        target.logoutLayout = (LinearLayout)finder.castView(view3, 2131493589, "field 'logoutLayout'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
        // The last two lookups keep no field, because those views only forward clicks; reset
        // therefore has nothing to clear for them.
        target.cacheSizeText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493587, "field 'cacheSizeText'"), 2131493587, "field 'cacheSizeText'");
        ((View)finder.findRequiredView(source, 2131493584, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
        ((View)finder.findRequiredView(source, 2131493585, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
    }
    
    /**
     * Only the field references are nulled. The click listeners set in inject stay attached to
     * their views.
     */
    @Override
    public void reset(final T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.versionText = null;
        target.mProgressBar = null;
        target.logoutLayout = null;
        target.cacheSizeText = null;
    }
}
