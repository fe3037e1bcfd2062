/*
 * Connects NewTradeActivity's annotated fields to the views in its layout and routes clicks on the
 * error button to its OnClickListener method; unbind releases all of them. Each lookup throws an
 * exception naming the field when the view is missing or has another type, so the layout ids must
 * match these lookups.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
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
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class NewTradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewTradeActivity target;

  private View viewErrorBtn;

  @UiThread
  public NewTradeActivity_ViewBinding(NewTradeActivity target) {
    // The activity's decor view is the search root, so every id must exist somewhere in the
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTradeActivity_ViewBinding(final NewTradeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", NestFullListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error, "field 'loadingErrorView'", LinearLayout.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'errorImg'", ImageView.class);
    target.errorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg, "field 'errorMsgText'", TextView.class);
    // This view is both bound to errorBtn and wired for clicks, so it is also kept in viewErrorBtn
    // for unbind.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'errorBtn' and method 'OnClickListener'");
    target.errorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'errorBtn'", Button.class);
    viewErrorBtn = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls OnClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    target.supplyContainer = Utils.findRequiredViewAsType(source, R.id.supply_container, "field 'supplyContainer'", NestFullListView.class);
  }

  /**
   * Clears target first, so a second unbind throws instead of running twice. It then nulls each
   * bound field and detaches the click listener before the base class releases its own bindings.
   */
  @Override
  public void unbind() {
    NewTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.containerLayout = null;
    target.loadingView = null;
    target.loadingErrorView = null;
    target.errorImg = null;
    target.errorMsgText = null;
    target.errorBtn = null;
    target.progressView = null;
    target.supplyContainer = null;

    viewErrorBtn.setOnClickListener(null);
    viewErrorBtn = null;

    super.unbind();
  }
}
