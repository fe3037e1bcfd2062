/*
 * Finds five views for InvoiceItemActivity's fields and attaches debounced click listeners to the
 * confirm, retry and error buttons. All three listeners call onClickListener, which branches on
 * the view id. unbind clears the fields and detaches the listeners, and it can run only once.
 */
package com.galbeto.fauna.activity.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class InvoiceItemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceItemActivity target;

  private View confirmView;

  private View headLeftView;

  private View closeView;

  @UiThread
  public InvoiceItemActivity_ViewBinding(InvoiceItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceItemActivity_ViewBinding(final InvoiceItemActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // ButterKnife's required lookups throw if a view id is missing from the layout or has the
    // wrong type, so all five panels must exist.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    View view;
    // The confirm button has no activity field. The reference kept here is used only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClickListener'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'onClickListener'");
    // headLeftView holds the loading_again_btn view, whose click reloads the item list.
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "method 'onClickListener'");
    // closeView holds the loading_error_btn view, whose click closes the page.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceItemActivity target = this.target;
    // Throws if the bindings were already cleared, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.loadingFailView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorView = null;
    target.progressView = null;

    // Each listener is removed before its reference is dropped, so the buttons stop holding this
    // binding and the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
