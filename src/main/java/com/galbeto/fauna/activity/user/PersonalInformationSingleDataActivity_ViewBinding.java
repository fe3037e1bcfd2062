/*
 * Connects the single-field editing page to its layout. It assigns the edit text, edit row, clear
 * button, progress view and save button to the activity's fields, and routes clicks on the clear
 * button, progress view and save button to the activity's OnClickListener method. The three
 * clickable views are also kept in fields of their own, so unbind can detach their listeners after
 * the activity's fields are cleared. The one-argument constructor binds against the window's decor
 * view, so the layout must already be set.
 */
package com.galbeto.fauna.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PersonalInformationSingleDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalInformationSingleDataActivity target;

  /**
   * Held separately from the activity's fields, because unbind nulls those before it removes the
   * listeners.
   */
  private View deleteClickView;
  private View progressClickView;
  private View saveClickView;

  @UiThread
  public PersonalInformationSingleDataActivity_ViewBinding(
      PersonalInformationSingleDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PersonalInformationSingleDataActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleDataEditText = null;
    target.singleDataDelete = null;
    target.singleDataEditLayout = null;
    target.mProgressBar = null;
    target.saveBtn = null;

    // Removing the listeners drops each view's reference to its listener object, which points back
    // at the activity.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    progressClickView.setOnClickListener(null);
    progressClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    super.unbind();
  }

  @UiThread
  public PersonalInformationSingleDataActivity_ViewBinding(PersonalInformationSingleDataActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    target.singleDataEditText = Utils.findRequiredViewAsType(source, R.id.single_data_edit_text, "field 'singleDataEditText'", EditText.class);
    View view;
    // findRequiredView followed by castView splits the lookup, so the same untyped view can be
    // kept for listener cleanup. The description names both the field and the click method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.single_data_delete, "field 'singleDataDelete' and method 'OnClickListener'");
    target.singleDataDelete = Utils.castView(view, R.id.single_data_delete, "field 'singleDataDelete'", LinearLayout.class);
    deleteClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debouncing view until the main
    // thread has handled the first one, so a rapid double tap calls OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view4) {
        target.OnClickListener(view4);
      }
    });
    target.singleDataEditLayout = Utils.findRequiredViewAsType(source, R.id.single_data_edit_layout, "field 'singleDataEditLayout'", LinearLayout.class);
    // The progress view gets a click listener too, but OnClickListener gives it no action.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view4) {
        target.OnClickListener(view4);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_data_save_btn, "field 'saveBtn' and method 'OnClickListener'");
    target.saveBtn = Utils.castView(view, R.id.single_data_save_btn, "field 'saveBtn'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view4) {
        target.OnClickListener(view4);
      }
    });
  }
}
