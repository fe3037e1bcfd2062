/*
 * Binds the city screen's views to its fields and handlers. Each required view is looked up by id
 * and cast to its field type. The five clickable ids route to OnClickListener through debouncing
 * listeners, and list row taps go to OnItemClickListener with the position only. The view
 * references kept in fields exist so unbind can detach those listeners. unbind nulls every bound
 * field and listener and then defers to the base binding; a second call throws.
 */
package com.galbeto.fauna.activity.mainPages;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FaunaEditText;
import com.galbeto.fauna.widget.SideBarWithHot;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class ChooseCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value is how a repeated unbind is detected.
   */
  private ChooseCityActivity target;

  private View currentLocationBtnView;

  private View listItemsView;

  private View searchDeleteLayoutView;

  private View loadingAgainBtnView;

  private View titleLeftLayoutView;

  private View searchIconView;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The description names the field and method for the error raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.current_location_btn, "field 'currentLocationBtn' and method 'OnClickListener'");
    target.currentLocationBtn = Utils.castView(view, R.id.current_location_btn, "field 'currentLocationBtn'", Button.class);
    currentLocationBtnView = view;
    // Debounced, so rapid repeat taps do not all reach the activity; the current-location case
    // also has its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_items, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.list_items, "field 'listView'", ListView.class);
    listItemsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClickListener(position);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBarWithHot.class);
    target.mdialogTextView = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mdialogTextView'", TextView.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", FaunaEditText.class);
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteContainer' and method 'OnClickListener'");
    target.searchDeleteContainer = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteContainer'", LinearLayout.class);
    searchDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.searchResultContainer = Utils.findRequiredViewAsType(source, R.id.search_result_container, "field 'searchResultContainer'", NestFullListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // This button and the two below have no field; their views are kept only so unbind can clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_layout, "method 'OnClickListener'");
    titleLeftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'OnClickListener'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field reference stops the activity from holding views after unbinding.
    target.currentLocationBtn = null;
    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mSideBar = null;
    target.mdialogTextView = null;
    target.inputText = null;
    target.searchDeleteContainer = null;
    target.searchContainer = null;
    target.searchResultContainer = null;
    target.scrollView = null;

    // Each kept view has its listener removed before the reference is dropped, so the views no
    // longer call into the activity.
    currentLocationBtnView.setOnClickListener(null);
    currentLocationBtnView = null;
    ((AdapterView<?>) listItemsView).setOnItemClickListener(null);
    listItemsView = null;
    searchDeleteLayoutView.setOnClickListener(null);
    searchDeleteLayoutView = null;
    loadingAgainBtnView.setOnClickListener(null);
    loadingAgainBtnView = null;
    titleLeftLayoutView.setOnClickListener(null);
    titleLeftLayoutView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
