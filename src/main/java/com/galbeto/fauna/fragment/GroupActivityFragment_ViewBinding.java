/*
 * Wires the group activity fragment's list and its loading-error widgets to the fragment. The
 * constructor looks up each view by id in the given source view and assigns it to the matching
 * field, and unbind later clears those fields. The base binding is set up first with the source
 * view's context and is torn down last.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class GroupActivityFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GroupActivityFragment target;

  @UiThread
  public GroupActivityFragment_ViewBinding(GroupActivityFragment target, View source) {
    super(target, source.getContext());
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType fails if the id is absent or the view
    // is of another class, and uses the quoted field name in that failure message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", RecyclerView.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_layout, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorBtn = Utils.findRequiredViewAsType(source, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
  }

  @Override
  public void unbind() {
    GroupActivityFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    super.unbind();
  }
}
