/*
 * Binds the feedback screen's five views to SettingFeedbackActivity's fields and routes clicks on
 * the back text, the progress overlay and the confirm button to its OnClickListener. Each view is
 * found in source by numeric id and cast to its field's type, with the description string used in
 * ButterKnife's failure message. reset nulls all five fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The injector writes the target's fields directly, so they must stay non-private. The T bound
 * lets subclasses reuse it.
 */
public class SettingFeedbackActivity$$ViewInjector<T extends SettingFeedbackActivity> implements Injector<T>
{
    @Override
    public void inject(final Finder finder, final T target, final Object source) {
        target.headerTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
        final View view = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView)finder.castView(view, 2131493014, "field 'headLeftText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
        target.feedbackText = (EditText)finder.castView((View)finder.findRequiredView(source, 2131493590, "field 'feedbackText'"), 2131493590, "field 'feedbackText'");
        final View view2 = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = (LinearLayout)finder.castView(view2, 2131493546, "field 'mProgressBar'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
        // The confirm button gets ButterKnife's debounce here and also the activity's
        // isFastDoubleClick check, two separate guards against repeated submits.
        final View view3 = (View)finder.findRequiredView(source, 2131493037, "field 'confirmBtn' and method 'OnClickListener'");
        target.confirmBtn = (Button)finder.castView(view3, 2131493037, "field 'confirmBtn'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.OnClickListener(v);
            }
        });
    }
    
    /**
     * Only the field references are cleared; the click listeners stay on the views.
     */
    @Override
    public void reset(final T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.feedbackText = null;
        target.mProgressBar = null;
        target.confirmBtn = null;
    }
}
