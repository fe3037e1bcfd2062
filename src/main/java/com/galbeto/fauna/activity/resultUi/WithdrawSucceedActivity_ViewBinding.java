/*
 * Connects WithdrawSucceedActivity's bound fields to views looked up by id in a source view. It
 * also sends clicks on the two buttons to the activity's OnClickListnener. Construction uses the
 * required-view helpers, which throw if an id is missing or the view has the wrong type. unbind
 * undoes all of this by setting each field to null and removing both click listeners. The parent
 * binding is built first and unbound last.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class WithdrawSucceedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawSucceedActivity target;

  private View backWalletBtnView;

  private View backMainPageBtnView;

  @UiThread
  public WithdrawSucceedActivity_ViewBinding(WithdrawSucceedActivity target) {
    // The one-argument form uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSucceedActivity_ViewBinding(final WithdrawSucceedActivity target, View source) {
    // The parent receives only the context, not the source view.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.tipInfoText = Utils.findRequiredViewAsType(source, R.id.tip_info_text, "field 'tipInfoText'", TextView.class);
    target.startInterestTime = Utils.findRequiredViewAsType(source, R.id.start_interest_time, "field 'startInterestTime'", TextView.class);
    target.interestReceiveTime = Utils.findRequiredViewAsType(source, R.id.interest_receive_time, "field 'interestReceiveTime'", TextView.class);
    // The local view variable is reused for both buttons. Each button is also kept in its own
    // field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.back_wallet_btn, "field 'backWalletBtn' and method 'OnClickListnener'");
    target.backWalletBtn = Utils.castView(view, R.id.back_wallet_btn, "field 'backWalletBtn'", TextView.class);
    backWalletBtnView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, which
    // prevents double navigation from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListnener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_main_page_btn, "field 'backMainPageBtn' and method 'OnClickListnener'");
    target.backMainPageBtn = Utils.castView(view, R.id.back_main_page_btn, "field 'backMainPageBtn'", TextView.class);
    backMainPageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListnener(v);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.date_container, "field 'dateContainer'", LinearLayout.class);
    target.tipInfoContainer = Utils.findRequiredViewAsType(source, R.id.tip_info_container, "field 'tipInfoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawSucceedActivity target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipInfoText = null;
    target.startInterestTime = null;
    target.interestReceiveTime = null;
    target.backWalletBtn = null;
    target.backMainPageBtn = null;
    target.progressView = null;
    target.dateContainer = null;
    target.tipInfoContainer = null;

    backWalletBtnView.setOnClickListener(null);
    backWalletBtnView = null;
    backMainPageBtnView.setOnClickListener(null);
    backMainPageBtnView = null;

    // The parent is unbound after this class's own fields have been cleared.
    super.unbind();
  }
}
