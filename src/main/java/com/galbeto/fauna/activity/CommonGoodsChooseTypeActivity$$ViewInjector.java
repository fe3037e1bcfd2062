/*
 * Wires CommonGoodsChooseTypeActivity's progress bar, expandable list, failure layout, header
 * title and back text into its fields. Taps on the progress bar, the back text and the retry
 * button are routed to clickListener. Every lookup goes through findRequiredView, which throws,
 * naming the field, if the id is absent, and castView then checks the view's type. reset nulls the
 * five fields and leaves the listeners in place.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class CommonGoodsChooseTypeActivity$$ViewInjector<T extends CommonGoodsChooseTypeActivity> implements Injector<T> {
  @Override
  public void inject(Finder finder, T t, Object obj) {
    // The local view holds the progress bar so the same lookup serves both the field and the
    // listener.
    View view = (View) finder.findRequiredView(obj, R.id.mProgressBar, "field 'mProgressBar' and method 'clickListener'");
    t.mProgressBar = (LinearLayout) finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    // The progress bar gets a listener so that it stays clickable and takes taps while it is
    // showing.
    // Click handler bound to mProgressBar. It passes the view to clickListener, whose switch sends
    // it to the default case, so nothing happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.clickListener(view);
      }
    });
    // The expandable list gets a field only. Its group and child listeners are set in the
    // activity's initViews.
    t.mExpandableListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(obj, R.id.ExpandableListView, "field 'mExpandableListView'"), R.id.ExpandableListView, "field 'mExpandableListView'");
    t.loadingFailView = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.layout_loading_failed, "field 'loadingFailView'"), R.id.layout_loading_failed, "field 'loadingFailView'");
    t.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    // view is reassigned to the back text, which also needs a field and a click listener.
    view = (View) finder.findRequiredView(obj, R.id.head_left_text, "field 'headLeftText' and method 'clickListener'");
    t.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
    // Debouncing drops a repeated tap that comes before the first one has run, so back fires
    // closeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.clickListener(view);
      }
    });
    ((View) finder.findRequiredView(obj, R.id.error_retry, "method 'clickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      // The retry button gets only this listener. Its id reaches clickListener, which reloads the
      // first-level types.
      @Override
      public void doClick(View view) {
        t.clickListener(view);
      }
    });
  }

  @Override
  public void reset(T t) {
    t.mProgressBar = null;
    t.mExpandableListView = null;
    t.loadingFailView = null;
    t.headerTitle = null;
    t.headLeftText = null;
  }
}
