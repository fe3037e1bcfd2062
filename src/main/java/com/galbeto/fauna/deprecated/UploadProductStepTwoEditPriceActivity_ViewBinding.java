/*
 * Connects the edit-price activity to its views as ButterKnife binding code. It looks up the
 * required list view and routes taps on the unified-fee container to the activity's
 * OnClickListener method. unbind may run only once: it clears the field and the click listener,
 * then lets the base binding clean up.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class UploadProductStepTwoEditPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadProductStepTwoEditPriceActivity target;

  private View unifiedFeeContainerView;

  @UiThread
  public UploadProductStepTwoEditPriceActivity_ViewBinding(
      UploadProductStepTwoEditPriceActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProductStepTwoEditPriceActivity_ViewBinding(
      final UploadProductStepTwoEditPriceActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.unified_fee_container, "method 'OnClickListener'");
    unifiedFeeContainerView = view;
    // ButterKnife's debouncing listener ignores repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadProductStepTwoEditPriceActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    unifiedFeeContainerView.setOnClickListener(null);
    unifiedFeeContainerView = null;

    super.unbind();
  }
}
