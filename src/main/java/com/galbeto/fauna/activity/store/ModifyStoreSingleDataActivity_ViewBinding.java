/*
 * Wires the modify-store screen's views and clicks to its activity, in the binding pattern
 * ButterKnife uses. The constructor looks up each required view and stores it in the activity's
 * fields. It gives the delete control, the three toggles and the submit button debounced listeners
 * that all call the activity's OnClickListener. It keeps its own references to those five
 * clickable views so that unbind can detach their listeners, clear the activity's fields and then
 * call the base unbind. unbind may run only once per binding.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ModifyStoreSingleDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ModifyStoreSingleDataActivity boundActivity;

  /**
   * Kept only so unbind can remove the listeners that were attached in the constructor.
   */
  private View deleteView;
  private View qxBtnView;
  private View qpBtnView;
  private View mrBtnView;
  private View storeBtnView;

  @UiThread
  public ModifyStoreSingleDataActivity_ViewBinding(ModifyStoreSingleDataActivity activity) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStoreSingleDataActivity_ViewBinding(final ModifyStoreSingleDataActivity target,
      View source) {
    // Lets the base binding wire its own views first, with the view's context.
    super(target, source.getContext());

    boundActivity = target;

    target.modifyDataText = Utils.findRequiredViewAsType(source, R.id.modify_data_text, "field 'modifyDataText'", EditText.class);
    target.modifyDataUnit = Utils.findRequiredViewAsType(source, R.id.modify_data_unit, "field 'modifyDataUnit'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // and method in that error. The view is then cast and kept so its listener can be cleared
    // later.
    View view = Utils.findRequiredView(source, R.id.modify_data_delete, "field 'modifyDataDelete' and method 'OnClickListener'");
    target.modifyDataDelete = Utils.castView(view, R.id.modify_data_delete, "field 'modifyDataDelete'", LinearLayout.class);
    deleteView = view;
    // The debouncing listener ignores clicks that follow too closely, then forwards the view to
    // the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.modifyStoreSingleLayout = Utils.findRequiredViewAsType(source, R.id.modify_store_single_layout, "field 'modifyStoreSingleLayout'", LinearLayout.class);
    target.modifyStoreTypeLayout = Utils.findRequiredViewAsType(source, R.id.modify_store_type_layout, "field 'modifyStoreTypeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qx_btn, "field 'qxBtn' and method 'OnClickListener'");
    target.qxBtn = Utils.castView(view, R.id.qx_btn, "field 'qxBtn'", Button.class);
    qxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qp_btn, "field 'qpBtn' and method 'OnClickListener'");
    target.qpBtn = Utils.castView(view, R.id.qp_btn, "field 'qpBtn'", Button.class);
    qpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mr_btn, "field 'mrBtn' and method 'OnClickListener'");
    target.mrBtn = Utils.castView(view, R.id.mr_btn, "field 'mrBtn'", Button.class);
    mrBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    // The submit button gets only a listener and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.modify_store_btn, "method 'OnClickListener'");
    storeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyStoreSingleDataActivity target = boundActivity;
    // A second unbind throws instead of clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.modifyDataText = null;
    target.modifyDataUnit = null;
    target.modifyDataDelete = null;
    target.modifyStoreSingleLayout = null;
    target.modifyStoreTypeLayout = null;
    target.qxBtn = null;
    target.qpBtn = null;
    target.mrBtn = null;

    // Removing each listener drops its reference to the activity before the view reference itself
    // is cleared.
    deleteView.setOnClickListener(null);
    deleteView = null;
    qxBtnView.setOnClickListener(null);
    qxBtnView = null;
    qpBtnView.setOnClickListener(null);
    qpBtnView = null;
    mrBtnView.setOnClickListener(null);
    mrBtnView = null;
    storeBtnView.setOnClickListener(null);
    storeBtnView = null;

    // The base class is unbound last, after this class's own views.
    super.unbind();
  }
}
