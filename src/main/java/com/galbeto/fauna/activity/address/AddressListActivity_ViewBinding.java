/*
 * Wires the address-list screen's views into its activity's fields and sends clicks from five
 * views to the activity's clickListener. The constructor looks up each view by id under the given
 * root. It throws if a required view is missing or has the wrong type, and it keeps each clickable
 * view so unbind can detach its listener. unbind may run only once per binding: it clears the
 * activity's fields, then the listeners, then calls the base binding.
 */
package com.galbeto.fauna.activity.address;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class AddressListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddressListActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. Each is set once in
   * the constructor.
   */
  private View viewProgressView;

  private View viewProgress;

  private View viewCreateAddressBtn;

  private View viewLoadingAgainBtn;

  private View viewLoadingErrorBtn;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView. The
    // quoted text names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // progress_view is both stored in a field and made clickable, so it is found once and then
    // cast, and the field and the listener use the same view.
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'clickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps reach clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // This id comes from another package's R class, not the app's own R.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'clickListener'");
    target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // These three buttons have no field. They are looked up only to attach the shared click
    // handler, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.create_address_btn, "method 'clickListener'");
    viewCreateAddressBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'clickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "method 'clickListener'");
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;

    // Detaching each listener drops the view's reference to an anonymous class that captures the
    // activity.
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewCreateAddressBtn.setOnClickListener(null);
    viewCreateAddressBtn = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;

    // The base cleanup runs last, after this class's own fields are gone.
    super.unbind();
  }
}
