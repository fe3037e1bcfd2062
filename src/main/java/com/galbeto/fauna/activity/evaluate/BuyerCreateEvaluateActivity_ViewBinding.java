/*
 * Binds BuyerCreateEvaluateActivity's views into its fields: the goods container, three StarView
 * ratings, and the progress and loading-error views. Clicks on loading_error_btn and next_step_btn
 * go to the activity's OnClickListener through a debouncing listener. unbind nulls every field and
 * removes both listeners, and throws if it is called a second time.
 */
package com.galbeto.fauna.activity.evaluate;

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
import com.galbeto.fauna.widget.StarView;

public class BuyerCreateEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BuyerCreateEvaluateActivity target;

  private View loadingErrorBtnView;

  private View nextStepBtnView;

  @UiThread
  public BuyerCreateEvaluateActivity_ViewBinding(BuyerCreateEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerCreateEvaluateActivity_ViewBinding(final BuyerCreateEvaluateActivity target,
      View source) {
    // The base binding is set up first with the same target and the source's context.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.goodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goodsContainer'", LinearLayout.class);
    target.describeMark = Utils.findRequiredViewAsType(source, R.id.describe_mark, "field 'describeMark'", StarView.class);
    target.sendSpeed = Utils.findRequiredViewAsType(source, R.id.send_speed, "field 'sendSpeed'", StarView.class);
    target.serviceAttitude = Utils.findRequiredViewAsType(source, R.id.service_attitude, "field 'serviceAttitude'", StarView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // The progress id is bound as a LinearLayout, so the layout must use that type there or the
    // lookup throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // This button is both a field and a click target, so the view is found once, cast to Button,
    // and kept in loadingErrorBtnView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // next_step_btn has no field; only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'OnClickListener'");
    nextStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyerCreateEvaluateActivity target = this.target;
    // target is nulled before anything else, so a second unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsContainer = null;
    target.describeMark = null;
    target.sendSpeed = null;
    target.serviceAttitude = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;

    super.unbind();
  }
}
