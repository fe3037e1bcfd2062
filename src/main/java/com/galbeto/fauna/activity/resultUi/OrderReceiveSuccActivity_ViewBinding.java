/*
 * Binds the five views of the receive-success screen to fields of its activity, and routes clicks
 * on the left and right text views to its OnClickListener method, in the pattern of ButterKnife's
 * generated bindings. The constructor finds each view by id in the source view and throws
 * IllegalStateException if one is missing or has the wrong type. unbind nulls the fields, detaches
 * both listeners and may run only once.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class OrderReceiveSuccActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderReceiveSuccActivity target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View viewRightText;

  private View viewLeftText;

  @UiThread
  public OrderReceiveSuccActivity_ViewBinding(OrderReceiveSuccActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReceiveSuccActivity_ViewBinding(final OrderReceiveSuccActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    // The view is found once, cast for the field, saved for unbind, and given a debouncing
    // listener that ignores rapid repeat taps.
    View view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'OnClickListener'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_text, "field 'leftText' and method 'OnClickListener'");
    target.leftText = Utils.castView(view, R.id.left_text, "field 'leftText'", TextView.class);
    viewLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderReceiveSuccActivity target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusText = null;
    target.tipText = null;
    target.statusImg = null;
    target.rightText = null;
    target.leftText = null;

    // Removing the listeners drops the references to the activity that the anonymous classes
    // captured.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLeftText.setOnClickListener(null);
    viewLeftText = null;

    super.unbind();
  }
}
