/*
 * Binds the order search screen's views into an OrderSearchActivity: each required view is looked
 * up by id in the source view, cast to its field type and stored on the target. The grid's item
 * clicks and the clicks on four other views are wired to the activity's OnItemClickListener and
 * OnClickListener. The views that carry listeners are also kept in this object's own fields so
 * that unbind can detach those listeners. A lookup fails when a required view is missing or has
 * the wrong type. unbind may run only once after construction, because a second call throws.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class OrderSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind sets it to null, which makes it the flag for whether the
   * bindings are still live.
   */
  private OrderSearchActivity target;

  /**
   * Each of these View fields keeps a view that got a listener, so unbind can remove that listener
   * without searching by id again.
   */
  private View gridViewView;

  private View headRightView;

  private View searchDeleteView;

  private View clearAllHistoryView;

  private View headLeftView;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // The source defaults to the window's decor view, so the ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    // The base binding is built first so the superclass fields are bound before this class's
    // fields.
    super(target, source.getContext());

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    View view;
    // Views that need both a field and a listener are found as plain View first, so the same
    // reference can be cast for the field and kept for the listener; the description string is
    // used in the failure message.
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'OnItemClickListener'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, item view and row id are dropped.
        target.OnItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightBtn' and method 'OnClickListener'");
    target.headRightBtn = Utils.castView(view, R.id.head_right_text, "field 'headRightBtn'", Button.class);
    headRightView = view;
    // The debouncing listener drops a quick repeat tap, so one tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same activity handler serves all four click targets and must tell them apart by the
        // clicked view's id.
        target.OnClickListener(clicked);
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = Utils.castView(view, R.id.head_left_text, "field 'headLeftText'", LinearLayout.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
    target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.searchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'searchHistoryContainer'", LinearLayout.class);
    target.searchResultContainer = Utils.findRequiredViewAsType(source, R.id.search_result_container, "field 'searchResultContainer'", NestFullListView.class);
    target.container = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.container, "field 'container'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
    // clear_all_history is bound only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.clear_all_history, "method 'OnClickListener'");
    clearAllHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind hits the guard above.
    this.target = null;

    // Nulling every bound field stops the activity from keeping views after unbind.
    target.rootView = null;
    target.gridView = null;
    target.headRightBtn = null;
    target.searchText = null;
    target.headLeftText = null;
    target.headerContainer = null;
    target.searchDeleteLayout = null;
    target.searchHistoryContainer = null;
    target.searchResultContainer = null;
    target.container = null;
    target.progress = null;

    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    // Each listener is removed before its view reference is dropped; the cast works because
    // gridViewView is the same AdapterView that got the item listener.
    gridViewView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    clearAllHistoryView.setOnClickListener(null);
    clearAllHistoryView = null;

    // The base unbind runs last, after this class has released all of its own references.
    super.unbind();
  }
}
