/*
 * Binds TopicManagementActivity's bottom button bar into its field and routes debounced clicks
 * from the cancel and confirm buttons to its OnClickListener, which switches on view id. unbind
 * nulls the field, detaches both listeners through the references kept here and then releases the
 * parent binding.
 */
package com.galbeto.fauna.activity.topic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class TopicManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicManagementActivity target;

  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public TopicManagementActivity_ViewBinding(TopicManagementActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicManagementActivity_ViewBinding(final TopicManagementActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.bottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'bottomBtnLayout'", LinearLayout.class);
    // The buttons are not stored on the activity; only these references keep them, and unbind uses
    // them.
    cancelBtnView = Utils.findRequiredView(source, R.id.cancel_btn, "method 'OnClickListener'");
    cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
    confirmBtnView = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClickListener'");
    confirmBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
  }

  @Override
  public void unbind() {
    TopicManagementActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBtnLayout = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }
}
