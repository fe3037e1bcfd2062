/*
 * Binds the image, message and two buttons of ExecuteReturnOrderResultActivity, then attaches
 * click listeners to the left and right button containers, both of which call its OnClickListener.
 * The containers are not fields of the activity, so their views are kept here only so that unbind
 * can detach the listeners. Each lookup is required and throws with the quoted field or method
 * description when an id is missing. unbind works only once.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ExecuteReturnOrderResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExecuteReturnOrderResultActivity target;

  private View leftBtnContainerView;

  private View rightBtnContainerView;

  @UiThread
  public ExecuteReturnOrderResultActivity_ViewBinding(ExecuteReturnOrderResultActivity target) {
    // Uses the window's decor view as the search root, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecuteReturnOrderResultActivity_ViewBinding(final ExecuteReturnOrderResultActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.tipImg = Utils.findRequiredViewAsType(source, R.id.order_complete_image, "field 'tipImg'", ImageView.class);
    target.tipMsgText = Utils.findRequiredViewAsType(source, R.id.order_complete_msg, "field 'tipMsgText'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    // The description names only the method because no field receives the container view.
    view = Utils.findRequiredView(source, R.id.left_btn_container, "method 'OnClickListener'");
    leftBtnContainerView = view;
    // DebouncingOnClickListener discards repeat clicks arriving before the main thread has
    // processed the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn_container, "method 'OnClickListener'");
    rightBtnContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExecuteReturnOrderResultActivity target = this.target;
    // Clearing target before the fields makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipImg = null;
    target.tipMsgText = null;
    target.leftBtn = null;
    target.rightBtn = null;

    // Detaching the container listeners drops their references to the activity; the fields were
    // nulled just above.
    leftBtnContainerView.setOnClickListener(null);
    leftBtnContainerView = null;
    rightBtnContainerView.setOnClickListener(null);
    rightBtnContainerView = null;

    super.unbind();
  }
}
