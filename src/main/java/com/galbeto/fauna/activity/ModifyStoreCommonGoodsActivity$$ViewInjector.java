/*
 * Binds the views of ModifyStoreCommonGoodsActivity's layout to its fields and routes clicks on
 * three of them to its OnClickListener method. inject finds each required view in source by id and
 * casts it into the matching target field. For the back text, progress bar and add button it also
 * attaches a DebouncingOnClickListener. reset nulls the six fields again, so the activity must not
 * touch them after that.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class ModifyStoreCommonGoodsActivity$$ViewInjector<T extends ModifyStoreCommonGoodsActivity>
        implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it still holds the view just bound, so each
        // setOnClickListener call acts on the field assigned on the line before.
        View view;
        // The description string is what findRequiredView reports when the id is absent from
        // source, so it names the field and method that needed that view.
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.header_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = finder.castView(view, R.id.header_left_text, "field 'headLeftText'");
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so a double tap on the back text calls OnClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView,
                "field 'listView'");
        // The progress bar gets a click listener too; OnClickListener has no case for its id, so
        // its taps end in the default branch.
        view = finder.findRequiredView(source, R.id.m_progress_bar,
                "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = finder.castView(view, R.id.m_progress_bar, "field 'mProgressBar'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        }
        );
        // The load-failure view is bound only as a field, with no listener.
        view = finder.findRequiredView(source, R.id.loading_fail_view,
                "field 'loadingFailView'");
        target.loadingFailView = finder.castView(view, R.id.loading_fail_view,
                "field 'loadingFailView'");
        view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'OnClickListener'");
        target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        }
        );
    }

    /**
     * Clears the fields only; the listeners attached in inject stay on their views.
     */
    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.listView = null;
        target.mProgressBar = null;
        target.loadingFailView = null;
        target.addBtn = null;
    }
}
