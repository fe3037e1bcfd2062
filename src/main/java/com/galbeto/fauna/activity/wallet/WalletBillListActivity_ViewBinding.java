/*
 * Binds WalletBillListActivity's annotated view fields to views in the layout and routes clicks on
 * the loading-error button to the activity's OnClickListener method. The one-argument constructor
 * searches the activity window's decor view. unbind nulls every field and removes the click
 * listener, and a second call to unbind throws.
 */
package com.galbeto.fauna.activity.wallet;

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
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class WalletBillListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletBillListActivity target;

  private View loadingErrorBtnView;

  @UiThread
  public WalletBillListActivity_ViewBinding(WalletBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBillListActivity_ViewBinding(final WalletBillListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all eight views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    // Kept so that unbind can still remove the click listener after target.loadingErrorBtn has
    // been nulled.
    loadingErrorBtnView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before its reset has
    // run, so a quick double tap calls OnClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletBillListActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrFrameLayout = null;
    target.progressView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.loadingErrorView = null;
    target.progress = null;

    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    super.unbind();
  }
}
