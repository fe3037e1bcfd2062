/*
 * Binds the header title, back text and list view found by id in the given source onto the
 * activity, and sends clicks on the back text and the bottom button to the activity's single
 * OnClickListener method, which tells them apart by view id. inject must run before the activity
 * reads these fields. reset clears only the three fields and leaves the click listeners on the
 * views.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class ShopOrderFillExpressActivity$$ViewInjector<T extends ShopOrderFillExpressActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
        // This one view both fills headLeftText and gets a click listener, so the description
        // names the field and the method together for the error raised when the id is not found.
        view = (View) finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        // The bottom button is never stored in a field and only gets the listener, which is why
        // reset has no line for it.
        view = (View) finder.findRequiredView(source, R.id.button_bottom_activity, "method 'OnClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.listView = null;
    }
}
