/*
 * Binds the activity's view fields to the views found in the source and sends clicks on four of
 * them to the activity's single OnClickListener method, while reset clears the same fields again.
 * inject must run before the activity uses any of these fields. After reset, all seven fields are
 * null.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalInformationSingleDataActivity$$ViewInjector<T extends PersonalInformationSingleDataActivity>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails when the view is absent, so a layout missing any of these views
        // stops injection instead of leaving a null field; castView then checks that the view has
        // the type the field expects.
        target.headerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'"));
        View headLeftView = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = ((TextView)finder.castView(headLeftView, 2131493014, "field 'headLeftText'"));
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // handling has been released, so a quick double tap triggers one action; every listener
        // here calls the same target method, which picks its action by view id.
        headLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.OnClickListener(view);
            }
        });
        target.singleDataEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493530, "field 'singleDataEditText'"), 2131493530, "field 'singleDataEditText'"));
        View deleteView = (View)finder.findRequiredView(source, 2131493531, "field 'singleDataDelete' and method 'OnClickListener'");
        target.singleDataDelete = ((LinearLayout)finder.castView(deleteView, 2131493531, "field 'singleDataDelete'"));
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.OnClickListener(view);
            }
        });
        target.singleDataEditLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493529, "field 'singleDataEditLayout'"), 2131493529, "field 'singleDataEditLayout'"));
        View progressView = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = ((LinearLayout)finder.castView(progressView, 2131493546, "field 'mProgressBar'"));
        // Giving the progress view a listener makes it clickable, so taps on the overlay are
        // consumed here and do not reach the views beneath it.
        progressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.OnClickListener(view);
            }
        });
        View saveView = (View)finder.findRequiredView(source, 2131493532, "field 'saveBtn' and method 'OnClickListener'");
        target.saveBtn = ((Button)finder.castView(saveView, 2131493532, "field 'saveBtn'"));
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.OnClickListener(view);
            }
        });
    }

    /**
     * Drops the references to the views, but the click listeners set in inject stay attached to
     * those views.
     */
    @Override
    public void reset(T target)
    {
        target.headerTitle = null;
        target.headLeftText = null;
        target.singleDataEditText = null;
        target.singleDataDelete = null;
        target.singleDataEditLayout = null;
        target.mProgressBar = null;
        target.saveBtn = null;
    }
}
