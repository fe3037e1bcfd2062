/*
 * Connects OrderDelaySendActivity's fields and its single click method to the views of its layout,
 * and undoes that on unbind. Six views are looked up, five are stored in target fields, and five
 * get listeners forwarding to target.OnClickListener, which switches on the view id. Each
 * clickable view is also kept in a private field so unbind can remove its listener. The
 * constructor needs the layout already set, and unbind may run only once.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class OrderDelaySendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDelaySendActivity target;

  /**
   * Views holding listeners, kept solely so unbind can detach them; each matches one listener set
   * in the constructor.
   */
  private View delayTimeClickTarget;
  private View progressViewTarget;
  private View progressTarget;
  private View loadingAgainTarget;
  private View confirmTarget;

  @UiThread
  public OrderDelaySendActivity_ViewBinding(OrderDelaySendActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDelaySendActivity_ViewBinding(final OrderDelaySendActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and castView throws when the view is not of
    // the stated type, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.delay_time_text, "field 'delayTimeText' and method 'OnClickListener'");
    target.delayTimeText = Utils.castView(view, R.id.delay_time_text, "field 'delayTimeText'", TextView.class);
    delayTimeClickTarget = view;
    // The debouncing wrapper drops a click that comes too soon after another, so a quick double
    // tap does not reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'progress' and method 'OnClickListener'");
    target.progress = Utils.castView(view, R.id.progress, "field 'progress'", LinearLayout.class);
    progressTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "field 'loadingAgainBtn' and method 'OnClickListener'");
    target.loadingAgainBtn = Utils.castView(view, R.id.loading_again_btn, "field 'loadingAgainBtn'", Button.class);
    loadingAgainTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The confirm button has no field on the target, only a listener, so confirmTarget is its sole
    // reference here.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClickListener'");
    confirmTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDelaySendActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delayTimeText = null;
    target.progressView = null;
    target.progress = null;
    target.loadingFailView = null;
    target.loadingAgainBtn = null;

    delayTimeClickTarget.setOnClickListener(null);
    delayTimeClickTarget = null;
    progressViewTarget.setOnClickListener(null);
    progressViewTarget = null;
    progressTarget.setOnClickListener(null);
    progressTarget = null;
    loadingAgainTarget.setOnClickListener(null);
    loadingAgainTarget = null;
    confirmTarget.setOnClickListener(null);
    confirmTarget = null;

    super.unbind();
  }
}
