/*
 * Links SearchCommonActivity's header, search box, history list and result views to its fields.
 * Clicks on the left and right header text, the search-type layout and the clear layout go to
 * OnClickListener; taps on history list items go to OnItemClickListener with position and id.
 * unbind nulls every field, detaches each listener it set, and then calls the base unbind. The
 * five listened views are stored only so unbind can reach them.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FaunaEditText;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class SearchCommonActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null means the bindings are already released.
   */
  private SearchCommonActivity target;

  private View headLeftTextView;
  private View headRightTextView;
  private View searchTypeLayoutView;
  private View searchHistoryListView;
  private View searchDeleteLayoutView;

  @UiThread
  public SearchCommonActivity_ViewBinding(SearchCommonActivity target) {
    // Starts the lookup from the decor view so that every id in the activity's layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCommonActivity_ViewBinding(final SearchCommonActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The header text is both a field and a click source, so it is fetched once, cast, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = Utils.castView(view, R.id.head_left_text, "field 'headLeftText'", TextView.class);
    headLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The search-type label is only displayed; clicks are handled by the surrounding
    // searchTypeLayout.
    target.searchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchType'",
      TextView.class);
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightText' and method 'OnClickListener'");
    target.headRightText = Utils.castView(view, R.id.head_right_text, "field 'headRightText'", TextView.class);
    headRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_layout,
      "field 'searchTypeLayout' and method 'OnClickListener'");
    target.searchTypeLayout = Utils.castView(view, R.id.search_type_layout, "field 'searchTypeLayout'",
      LinearLayout.class);
    searchTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'",
      FaunaEditText.class);
    target.searchDeleteImg = Utils.findRequiredViewAsType(source, R.id.search_delete_img,
      "field 'searchDeleteImg'", ImageView.class);
    // History rows report only their adapter position and row id; the parent and the row view are
    // dropped.
    view = Utils.findRequiredView(source, R.id.search_history_lv, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.search_history_lv, "field 'listView'", ListView.class);
    searchHistoryListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClickListener(position, id);
      }
    });
    target.searchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container,
      "field 'searchHistoryContainer'", LinearLayout.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'listContainer'",
      LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.searchTypeTriangleDownImg = Utils.findRequiredViewAsType(source, R.id.search_type_triangle_down,
      "field 'searchTypeTriangleDownImg'", ImageView.class);
    // The search_result_container id must hold a NestFullListView here; castView throws if the
    // layout element is of another type.
    target.fullListView = Utils.findRequiredViewAsType(source, R.id.search_result_container,
      "field 'fullListView'", NestFullListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'",
      ScrollView.class);
    // The clear layout takes the clicks, while searchDeleteImg inside it is bound only as a field.
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "method 'OnClickListener'");
    searchDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCommonActivity target = this.target;
    // A repeated unbind fails fast instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeftText = null;
    target.searchType = null;
    target.headRightText = null;
    target.searchTypeLayout = null;
    target.searchText = null;
    target.searchDeleteImg = null;
    target.listView = null;
    target.searchHistoryContainer = null;
    target.listContainer = null;
    target.header = null;
    target.searchTypeTriangleDownImg = null;
    target.fullListView = null;
    target.scrollView = null;

    headLeftTextView.setOnClickListener(null);
    headLeftTextView = null;
    headRightTextView.setOnClickListener(null);
    headRightTextView = null;
    searchTypeLayoutView.setOnClickListener(null);
    searchTypeLayoutView = null;
    ((AdapterView<?>) searchHistoryListView).setOnItemClickListener(null);
    searchHistoryListView = null;
    searchDeleteLayoutView.setOnClickListener(null);
    searchDeleteLayoutView = null;

    // Runs after all of this class's views and listeners are released.
    super.unbind();
  }
}
