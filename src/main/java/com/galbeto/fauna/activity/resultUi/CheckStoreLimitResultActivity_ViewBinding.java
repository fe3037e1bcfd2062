/*
 * Connects CheckStoreLimitResultActivity's three text fields to views in its layout and routes
 * clicks on the left and right texts to its OnClickListener method, which tells them apart by view
 * id. Every lookup is required, so the layout must already be set and contain each id, or
 * construction throws with the quoted description in the message. unbind reverses the wiring and
 * may run only once.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CheckStoreLimitResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CheckStoreLimitResultActivity target;

  private View leftTextView;

  private View rightTextView;

  @UiThread
  public CheckStoreLimitResultActivity_ViewBinding(CheckStoreLimitResultActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckStoreLimitResultActivity_ViewBinding(final CheckStoreLimitResultActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_text, "field 'leftText' and method 'OnClickListener'");
    target.leftText = Utils.castView(view, R.id.left_text, "field 'leftText'", TextView.class);
    leftTextView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the previous one, so a fast double tap runs OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'OnClickListener'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.tipMsgText = Utils.findRequiredViewAsType(source, R.id.tip_msg_text, "field 'tipMsgText'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckStoreLimitResultActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of touching
    // already-released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightText = null;
    target.tipMsgText = null;

    // Only the two clickable views are kept; removing their listeners drops the anonymous
    // listeners' references to the activity.
    leftTextView.setOnClickListener(null);
    leftTextView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    super.unbind();
  }
}
