/*
 * Looks up each view the activity declares by id, casts it to the field's type, and assigns it to
 * that field. It attaches listeners that forward grid item taps to OnItemClickListener, and taps
 * on the confirm button, phone number and help text to OnClickListener. Each view that has a
 * listener is also kept in its own field so unbind can detach it later. unbind clears the
 * activity's fields and listeners once, then lets the base class clear its own bindings.
 */
package com.galbeto.fauna.activity.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class QuestionFeedbackSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private QuestionFeedbackSubmitActivity target;

  private View viewGridView;

  private View viewConfirmBtn;

  private View viewPhoneNumText;

  private View viewHelpText;

  @UiThread
  public QuestionFeedbackSubmitActivity_ViewBinding(QuestionFeedbackSubmitActivity target) {
    // With no root view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionFeedbackSubmitActivity_ViewBinding(final QuestionFeedbackSubmitActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'OnItemClickListener'");
    target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    viewGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
        target.OnItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'confirmBtn' and method 'OnClickListener'");
    target.confirmBtn = Utils.castView(view, R.id.next_step_btn, "field 'confirmBtn'", TextView.class);
    viewConfirmBtn = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_num_text, "field 'phoneNumText' and method 'OnClickListener'");
    target.phoneNumText = Utils.castView(view, R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    viewPhoneNumText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    target.phoneTipText = Utils.findRequiredViewAsType(source, R.id.phone_tip_text, "field 'phoneTipText'", TextView.class);
    // help_text has no field, only a handler, so it is only stored for detaching.
    view = Utils.findRequiredView(source, R.id.help_text, "method 'OnClickListener'");
    viewHelpText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFeedbackSubmitActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
    target.gridView = null;
    target.confirmBtn = null;
    target.phoneNumText = null;
    target.progressView = null;
    target.phoneTipText = null;

    ((AdapterView<?>) viewGridView).setOnItemClickListener(null);
    viewGridView = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewPhoneNumText.setOnClickListener(null);
    viewPhoneNumText = null;
    viewHelpText.setOnClickListener(null);
    viewHelpText = null;

    // The base class unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
