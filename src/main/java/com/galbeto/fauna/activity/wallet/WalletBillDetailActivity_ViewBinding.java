/*
 * Binds WalletBillDetailActivity's annotated view fields in the style of ButterKnife: the
 * constructor looks up each view by id in the given root and assigns it to the activity, and it
 * routes clicks on loading_error_btn to onClickListener. unbind clears those fields and the click
 * listener, then calls the base binding's unbind. A second unbind throws because target has
 * already been cleared.
 */
package com.galbeto.fauna.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class WalletBillDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private WalletBillDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View loadingErrorBtnView;

  @UiThread
  public WalletBillDetailActivity_ViewBinding(WalletBillDetailActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBillDetailActivity_ViewBinding(final WalletBillDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tradeTypeText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.trade_type_text, "field 'tradeTypeText'", TextView.class);
    target.tradeTypeImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.trade_type_img, "field 'tradeTypeImg'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    View view;
    // Looked up as a plain View because it is used both as a field and as the click source; the
    // description names both for the error ButterKnife raises if the view is missing.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'onClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.cardInfo = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.card_info, "field 'cardInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tradeTypeText = null;
    target.tradeTypeImg = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.cardInfo = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    super.unbind();
  }
}
