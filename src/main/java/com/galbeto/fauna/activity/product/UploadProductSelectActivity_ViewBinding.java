/*
 * Connects the activity's view fields to the views found by id and sends clicks on five views to
 * the activity's OnClickListener method, then undoes all of this in unbind. The constructor that
 * takes only the activity uses the window's decor view as the root to search. Each clickable view
 * is kept in a field of its own so that unbind can later detach its listener. Clicks pass through
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.SideBar;

public class UploadProductSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadProductSelectActivity target;

  private View viewSearchDeleteLayout;

  private View viewLoadingAgainBtn;

  private View viewClose;

  private View viewBackLayout;

  private View viewSearch;

  @UiThread
  public UploadProductSelectActivity_ViewBinding(UploadProductSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProductSelectActivity_ViewBinding(final UploadProductSelectActivity target,
      View source) {
    // Runs the base class binding first, passing it the context of the root view.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mdialogTextView = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mdialogTextView'", TextView.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    // search_delete_layout is both a field and a click target, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
    target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
    viewSearchDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.searchResultContainer = Utils.findRequiredViewAsType(source, R.id.search_result_container, "field 'searchResultContainer'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    // This view and the three after it only receive clicks and are not stored in activity fields;
    // only the binding keeps them.
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'OnClickListener'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'OnClickListener'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'OnClickListener'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  /**
   * Clears target first, so a second unbind throws instead of running again; then it nulls the
   * activity's view fields and removes each click listener.
   */
  @Override
  public void unbind() {
    UploadProductSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mSideBar = null;
    target.mdialogTextView = null;
    target.inputText = null;
    target.searchDeleteLayout = null;
    target.scrollView = null;
    target.searchResultContainer = null;
    target.headerContainer = null;

    viewSearchDeleteLayout.setOnClickListener(null);
    viewSearchDeleteLayout = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // The base class unbinds last, after this class has released its own views.
    super.unbind();
  }
}
