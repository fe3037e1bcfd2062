/*
 * Wires OrderDetailActivity's fields to the views of its layout: twelve views are looked up and
 * assigned. Two of them, the progress overlay and the loading error button, also get listeners
 * that forward to target.OnClickListener. Those two are kept in private fields so unbind can
 * detach the listeners after clearing the target's fields. Every lookup is required, so the layout
 * must contain each id before the constructor runs, and unbind may be called only once.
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

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  /**
   * Only these two views carry listeners here; the progress_view container is bound as a field
   * without one.
   */
  private View progressBarTarget;
  private View loadingErrorBtnTarget;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The activity's decor view is the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.detailBottomLayout = Utils.findRequiredViewAsType(source, R.id.detail_bottom_layout, "field 'detailBottomLayout'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // One lookup serves both the field and the listener: the view is cast to LinearLayout for the
    // field and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressBarTarget = view;
    // Both listeners forward to the same method on the target, which has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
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
    // These four views are fields only; this binding attaches no listener to them.
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.sendToSqmall = Utils.findRequiredViewAsType(source, R.id.send_to_sqmall, "field 'sendToSqmall'", TextView.class);
    target.returnGoodsBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_btn, "field 'returnGoodsBtn'", TextView.class);
    target.paymentSearchText = Utils.findRequiredViewAsType(source, R.id.payment_search_text, "field 'paymentSearchText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.detailBottomLayout = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.btnLayout = null;
    target.sendToSqmall = null;
    target.returnGoodsBtn = null;
    target.paymentSearchText = null;

    // Listeners are removed through the views kept in the constructor, since the target's fields
    // were just nulled.
    progressBarTarget.setOnClickListener(null);
    progressBarTarget = null;
    loadingErrorBtnTarget.setOnClickListener(null);
    loadingErrorBtnTarget = null;

    super.unbind();
  }
}
