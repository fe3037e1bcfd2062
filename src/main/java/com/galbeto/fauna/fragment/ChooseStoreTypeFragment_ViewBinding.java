/*
 * Connects ChooseStoreTypeFragment's bound views and its item-click handler to an inflated layout,
 * and removes them on unbind. Each id is found as a required view and cast into the fragment's
 * field. The list view also gets an item-click listener that passes only the clicked position to
 * OnItemClickListener. The list view is kept here so unbind can detach that listener after nulling
 * the fragment's fields.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class ChooseStoreTypeFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private ChooseStoreTypeFragment target;

  private View viewListView;

  @UiThread
  public ChooseStoreTypeFragment_ViewBinding(final ChooseStoreTypeFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.list, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the adapter view, item view and row id are dropped.
        target.OnItemClickListener(position);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorBtn = Utils.findRequiredViewAsType(source, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseStoreTypeFragment target = this.target;
    // A second unbind throws, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    // The listener is detached first so the list no longer references the fragment; then the view
    // reference is dropped before super.unbind.
    viewListView = null;

    super.unbind();
  }
}
