/*
 * Binds the input field, tag flow layout and star view onto the evaluation form, and routes clicks
 * on the submit button to the activity's OnClickListener(View). The submit view is kept in a
 * private field so unbind can remove its listener.
 */
package com.galbeto.fauna.activity.evaluate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.StarView;

public class StoreCreateEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreCreateEvaluateActivity target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View createEvaBtnView;

  @UiThread
  public StoreCreateEvaluateActivity_ViewBinding(StoreCreateEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCreateEvaluateActivity_ViewBinding(final StoreCreateEvaluateActivity target,
      View source) {
    // The base binding is set up first; unbind releases it last, in the reverse order.
    super(target, source.getContext());

    this.target = target;

    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flowLayout'", FlowLayout.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", StarView.class);
    View view;
    // The submit button has no field on the activity; it is looked up only so its clicks can be
    // routed.
    view = Utils.findRequiredView(source, R.id.create_eva_btn, "method 'OnClickListener'");
    createEvaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreCreateEvaluateActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
    target.flowLayout = null;
    target.scoreView = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the released activity.
    createEvaBtnView.setOnClickListener(null);
    createEvaBtnView = null;

    super.unbind();
  }
}
