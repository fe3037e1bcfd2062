/*
 * Binds the step-three screen's views into the activity's fields and sends clicks on four views to
 * its one OnClickListener handler. inject looks up each view by resource id in source, casts it to
 * the field's type and stores it on target. The quoted strings name the field or method involved
 * and are used only in the error raised when a lookup or cast fails. reset clears the four field
 * references, so the fields must be injected again before they are used.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.swipemenulistview.SwipeMenuListView;

public class UploadProductStepThreeActivity$$ViewInjector<T extends UploadProductStepThreeActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493013, "field \'headerTitle\'"), 2131493013, "field \'headerTitle\'");
        // The view is kept in a local because it needs both a field assignment and a click
        // listener; completeBtn follows the same pattern.
        View headLeftView = (View) finder.findRequiredView(source, 2131493014, "field \'headLeftText\' and method \'OnClickListener\'");
        target.headLeftText = (TextView) finder.castView(headLeftView, 2131493014, "field \'headLeftText\'");
        // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so
        // each tap reaches the handler once.
        headLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        // The last two lookups attach only a click listener and set no field, so the activity sees
        // those views only through the id passed to OnClickListener.
        target.listView = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, 2131492995, "field \'listView\'"), 2131492995, "field \'listView\'");
        View completeView = (View) finder.findRequiredView(source, 2131493764, "field \'completeBtn\' and method \'OnClickListener\'");
        target.completeBtn = (Button) finder.castView(completeView, 2131493764, "field \'completeBtn\'");
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131493762, "method \'OnClickListener\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131493763, "method \'OnClickListener\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.listView = null;
        target.completeBtn = null;
    }
}
