/*
 * Binds CreateRequireResultActivity's two buttons, tip text, result text and result image from its
 * layout, and sends clicks on either button to OnClickListener, which tells them apart by view id.
 * Every lookup is required, so a layout missing any of these ids makes construction throw with the
 * quoted field or method description. unbind clears the fields and listeners once, and a second
 * call throws.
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

public class CreateRequireResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateRequireResultActivity target;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public CreateRequireResultActivity_ViewBinding(CreateRequireResultActivity target) {
    // Searches from the decor view so the whole window layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRequireResultActivity_ViewBinding(final CreateRequireResultActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each button is found once, then cast into its field and given the listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'OnClickListener'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    leftButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks delivered before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'OnClickListener'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    // The resultText field is bound to the require_result_text id, not to an id of the same name.
    target.resultText = Utils.findRequiredViewAsType(source, R.id.require_result_text, "field 'resultText'", TextView.class);
    target.resultImg = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateRequireResultActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.rightButton = null;
    target.tipText = null;
    target.resultText = null;
    target.resultImg = null;

    // Only the two clickable views are kept; removing their listeners releases the activity
    // references held by the anonymous listeners.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    super.unbind();
  }
}
