/*
 * Connects the activity's layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it and assigns it to the target field. It also attaches a
 * DebouncingOnClickListener to five views, and every one routes to target.OnClickListener. The
 * clickable views are also kept in private fields so unbind can later detach their listeners
 * before clearing the target's fields.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.SideBar;

public class UploadProductSelectCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UploadProductSelectCarActivity target;

  private View confirmBtnSmallView;
  private View selectNextBtnView;
  private View confirmBtnLargeView;
  private View loadingAgainBtnView;
  private View backBtnView;

  @UiThread
  public UploadProductSelectCarActivity_ViewBinding(UploadProductSelectCarActivity target) {
    // Uses the window's decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProductSelectCarActivity_ViewBinding(final UploadProductSelectCarActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is of
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn_small, "field 'confirmBtnSmall' and method 'OnClickListener'");
    target.confirmBtnSmall = Utils.castView(view, R.id.confirm_btn_small, "field 'confirmBtnSmall'", Button.class);
    confirmBtnSmallView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_next_btn, "field 'selectNextBtn' and method 'OnClickListener'");
    target.selectNextBtn = Utils.castView(view, R.id.select_next_btn, "field 'selectNextBtn'", Button.class);
    selectNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn_large, "field 'confirmBtnLarge' and method 'OnClickListener'");
    target.confirmBtnLarge = Utils.castView(view, R.id.confirm_btn_large, "field 'confirmBtnLarge'", Button.class);
    confirmBtnLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mdialogTextView = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mdialogTextView'", TextView.class);
    // loading_again_btn and back_btn_parent have no field in the activity; only their views are
    // held here so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn_parent, "method 'OnClickListener'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadProductSelectCarActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.confirmBtnSmall = null;
    target.selectNextBtn = null;
    target.confirmBtnLarge = null;
    target.buttonLayout = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mSideBar = null;
    target.mdialogTextView = null;

    // Removing the listeners stops the views from holding on to the target through their click
    // handlers.
    confirmBtnSmallView.setOnClickListener(null);
    confirmBtnSmallView = null;
    selectNextBtnView.setOnClickListener(null);
    selectNextBtnView = null;
    confirmBtnLargeView.setOnClickListener(null);
    confirmBtnLargeView = null;
    loadingAgainBtnView.setOnClickListener(null);
    loadingAgainBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // The superclass clears its own bindings last, after this class has cleared its own.
    super.unbind();
  }
}
