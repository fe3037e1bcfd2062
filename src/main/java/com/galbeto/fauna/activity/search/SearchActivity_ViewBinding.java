/*
 * Links SearchActivity's fields to views found under the window's decor view. Clicks on the search
 * button, clear layout, progress overlay and back area all go to its OnClickListener through
 * debouncing listeners. unbind reverses this: it nulls the activity's view fields, detaches each
 * listener, and then lets the base binding finish. A second unbind call throws because target has
 * already been cleared.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null here marks the binding as already released.
   */
  private SearchActivity target;

  /**
   * These four views keep references only so that unbind can remove their click listeners.
   */
  private View searchBtnView;
  private View searchDeleteLayoutView;
  private View progressLayoutView;
  private View leftLayoutView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'OnClickListener'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    searchBtnView = view;
    // A DebouncingOnClickListener ignores further clicks until the first one has been released, so
    // a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete_layout,
      "field 'searchDeleteLayout' and method 'OnClickListener'");
    target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'",
      LinearLayout.class);
    searchDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // These views have no click method, so they are only looked up and type-checked.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text_search, "field 'searchText'",
      EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'",
      ScrollView.class);
    target.searchResultContainer = Utils.findRequiredViewAsType(source, R.id.search_result_container,
      "field 'searchResultContainer'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container,
      "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress, "field 'progressView'", LinearLayout.class);
    progressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // left_layout is bound for its click only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'OnClickListener'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBtn = null;
    target.searchDeleteLayout = null;
    target.searchText = null;
    target.scrollView = null;
    target.searchResultContainer = null;
    target.fragmentContainer = null;
    target.progressView = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchDeleteLayoutView.setOnClickListener(null);
    searchDeleteLayoutView = null;
    progressLayoutView.setOnClickListener(null);
    progressLayoutView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;

    // The base cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
