/*
 * Binds the views of ModifyStoreServiceTypeActivity to its fields and wires up their clicks.
 * inject looks up each view by resource id in source and casts it into the matching field of
 * target. It also attaches, to four of those views, a listener that forwards clicks to the
 * target's OnClickListener. reset later clears the six stored fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.widget.ListRecyclerView;

public class ModifyStoreServiceTypeActivity$$ViewInjector<T extends ModifyStoreServiceTypeActivity>
        implements Injector<T> {


    /**
     * findRequiredView fails with an error naming the quoted description when a view is absent, so
     * a layout missing any of these ids stops injection instead of leaving a null field.
     */
    @Override
    public void inject(Finder finder, final T target, Object source) {
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
        // This view both fills a field and gets a click listener, so it is looked up once and
        // reused through localView.
        View localView = (View) finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView) finder.castView(localView, 2131493014, "field 'headLeftText'");
        // DebouncingOnClickListener lets only the first of clicks arriving in quick succession
        // reach doClick, so a fast double tap calls the target once.
        localView.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(View paramView)
                    {
                        target.OnClickListener(paramView);
                    }
                }
                );
        target.listView = (ListRecyclerView) finder.castView((View) finder.findRequiredView(source,2131492995, "field 'listView'"), 2131492995, "field 'listView'");
        localView = (View) finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = (LinearLayout) finder.castView(localView, 2131493546, "field 'mProgressBar'");
        localView.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(View paramView)
                    {
                        target.OnClickListener(paramView);
                    }
                }
                );
        target.loadingFailView = (LinearLayout) finder.castView((View) finder.findRequiredView(source,2131493173, "field 'loadingFailView'"), 2131493173, "field 'loadingFailView'");
        localView = (View) finder.findRequiredView(source, 2131493336, "field 'addBtn' and method 'OnClickListener'");
        target.addBtn = (Button) finder.castView(localView, 2131493336, "field 'addBtn'");
        localView.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(View paramView)
                    {
                        target.OnClickListener(paramView);
                    }
                }
                );
        ((View) finder.findRequiredView(source, 2131493174, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener()
            {
                // This view is stored in no field, so reset has nothing to clear for it; its
                // listener only forwards the click.
                @Override
                public void doClick(View paramView)
                {
                target.OnClickListener(paramView);
                }
            }
        );
    }

    /**
     * Drops the six view references so the target no longer holds views from a discarded layout;
     * listeners already attached stay on their views.
     */
    @Override
    public void reset(T target)
    {
        target.headerTitle = null;
        target.headLeftText = null;
        target.listView = null;
        target.mProgressBar = null;
        target.loadingFailView = null;
        target.addBtn = null;
    }
}
