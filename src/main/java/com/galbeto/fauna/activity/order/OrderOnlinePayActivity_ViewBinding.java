/*
 * Wires OrderOnlinePayActivity's fields to the views of its layout, assigning eight views. Four of
 * them, the use-new-card row, both progress overlays and the loading error button, get listeners
 * forwarding to target.OnClickListener. Those four are also kept in private fields so unbind can
 * remove their listeners after nulling the target's fields. All lookups are required, so the
 * constructor must run after the layout is set, and unbind may run only once.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class OrderOnlinePayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderOnlinePayActivity target;

  /**
   * One per listener set in the constructor; these references outlive the target's fields so
   * unbind can still reach the views.
   */
  private View useNewCardTarget;
  private View progressViewTarget;
  private View progressBarTarget;
  private View loadingErrorBtnTarget;

  @UiThread
  public OrderOnlinePayActivity_ViewBinding(OrderOnlinePayActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOnlinePayActivity_ViewBinding(final OrderOnlinePayActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The lookup message names both the field and the method, so a missing id reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.use_new_card_layout, "field 'useNewCardLayout' and method 'OnClickListener'");
    target.useNewCardLayout = Utils.castView(view, R.id.use_new_card_layout, "field 'useNewCardLayout'", RelativeLayout.class);
    useNewCardTarget = view;
    // Debounced so a rapid second tap on the row does not reach the activity twice.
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
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressBarTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // These three error views are fields only; just the button below also gets a listener.
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderOnlinePayActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.useNewCardLayout = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    // Each listener is detached before the reference is dropped, so the views stop calling into
    // the unbound activity.
    useNewCardTarget.setOnClickListener(null);
    useNewCardTarget = null;
    progressViewTarget.setOnClickListener(null);
    progressViewTarget = null;
    progressBarTarget.setOnClickListener(null);
    progressBarTarget = null;
    loadingErrorBtnTarget.setOnClickListener(null);
    loadingErrorBtnTarget = null;

    super.unbind();
  }
}
