/*
 * Binds ChooseServiceTypeActivity's layout views to its fields and sends taps on the back text,
 * the progress bar and the retry button to its OnClickListener method. inject looks up each id in
 * obj through the finder, casts the view to the field's type and, for clickable ids, attaches a
 * debouncing listener. reset nulls the same five fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.ListRecyclerView;

public class ChooseServiceTypeActivity$$ViewInjector<T extends ChooseServiceTypeActivity> implements Injector<T> {
  @Override
  public void inject(Finder finder, T t, Object obj) {
    // findRequiredView throws when the id is not in obj. The quoted description is used only in
    // that error message, and castView reports a view of the wrong type the same way.
    t.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    // The local view is reused so that a single lookup both fills headLeftText and receives the
    // click listener.
    View view = (View) finder.findRequiredView(obj, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    t.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
    // DebouncingOnClickListener ignores a further tap that arrives while an earlier one is still
    // pending, so a double tap on back closes the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.OnClickListener(view);
      }
    });
    t.listView = (ListRecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(obj, R.id.mProgressBar, "field 'mProgressBar' and method 'OnClickListener'");
    t.mProgressBar = (LinearLayout) finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    // The progress bar gets a listener so that it stays clickable and takes taps while it is
    // showing.
    // Click handler bound to mProgressBar. It passes the view to OnClickListener, whose switch has
    // no case for it, so the tap does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.OnClickListener(view);
      }
    });
    t.loadingFailView = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.layout_loading_failed, "field 'loadingFailView'"), R.id.layout_loading_failed, "field 'loadingFailView'");
    ((View) finder.findRequiredView(obj, R.id.error_retry, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.OnClickListener(view);
      }
    });
  }

  @Override
  public void reset(T t) {
    t.headerTitle = null;
    t.headLeftText = null;
    t.listView = null;
    t.mProgressBar = null;
    t.loadingFailView = null;
  }
}
