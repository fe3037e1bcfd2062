/*
 * Connects ExpressListActivity's annotated fields to the views in its layout and routes
 * loading_error_btn clicks to OnClickListener. The constructor looks up every id and fails at once
 * if one is missing. unbind reverses this by clearing the fields and the click listener.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.SideBar;

public class ExpressListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressListActivity target;

  private View loadingErrorBtnView;

  @UiThread
  public ExpressListActivity_ViewBinding(ExpressListActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressListActivity_ViewBinding(ExpressListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // The button is looked up once, then used both as the field value and as the click target. It
    // is kept in loadingErrorBtnView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // DebouncingOnClickListener drops taps that arrive too close together, which keeps a quick
    // double tap from starting two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mdialogTextView = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mdialogTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpressListActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails at this check instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.mSideBar = null;
    target.mdialogTextView = null;

    // Detaching the listener stops the anonymous class from holding onto target after unbind.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    super.unbind();
  }
}
