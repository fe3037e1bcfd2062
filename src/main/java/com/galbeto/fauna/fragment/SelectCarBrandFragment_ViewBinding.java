/*
 * Binds a SelectCarBrandFragment's layout views to its fields: the list, the status views, the
 * letter sidebar and its pop-up text. List item clicks go to OnItemClickListener with the raw
 * position, header rows included. The constructor looks up and casts each view and fails if one is
 * absent or of the wrong type. unbind releases the fields and the listener once and throws on a
 * second call.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.SideBar;

public class SelectCarBrandFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private SelectCarBrandFragment target;

  /**
   * The only view given a listener, kept so unbind can detach that listener after the fragment's
   * listView field is nulled.
   */
  private View listViewAnchor;

  @UiThread
  public SelectCarBrandFragment_ViewBinding(final SelectCarBrandFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewAnchor = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed, so the fragment must subtract the header rows itself.
        target.OnItemClickListener(p2);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mdialogTextView = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mdialogTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCarBrandFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeat call hits the check above.
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mSideBar = null;
    target.mdialogTextView = null;

    ((AdapterView<?>) listViewAnchor).setOnItemClickListener(null);
    listViewAnchor = null;

    // The base class releases its bindings last.
    super.unbind();
  }
}
