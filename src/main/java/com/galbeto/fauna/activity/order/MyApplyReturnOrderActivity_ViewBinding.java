/*
 * Connects MyApplyReturnOrderActivity's view fields to the views in its layout and sends
 * error-button clicks to its OnClickListener method; unbind undoes both in reverse and can run
 * only once.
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

public class MyApplyReturnOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyApplyReturnOrderActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View viewLoadingErrorBtn;

  @UiThread
  public MyApplyReturnOrderActivity_ViewBinding(MyApplyReturnOrderActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyReturnOrderActivity_ViewBinding(final MyApplyReturnOrderActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type, so
    // every field here must exist in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.detailBottomLayout = Utils.findRequiredViewAsType(source, R.id.detail_bottom_layout, "field 'detailBottomLayout'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);

    // The error button is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession before calling the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClickListener(v);
      }
    });

  }

  @Override
  public void unbind() {
    MyApplyReturnOrderActivity target = this.target;
    // Calling unbind a second time throws.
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

    // The listener is removed from the saved view, because the activity's field has already been
    // set to null above.
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;

    super.unbind();
  }
}
