/*
 * Binds PublishWholesaleStepOneActivity's grid, label, error button and three state views. It
 * connects grid item taps to OnItemClickListener and three buttons to OnClickListener. Views given
 * listeners are also held here so that unbind can detach them. unbind clears the activity's fields
 * and throws if it is called a second time.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PublishWholesaleStepOneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishWholesaleStepOneActivity target;

  /**
   * These fields are used only by unbind. gridItemClickView is the same view as the activity's
   * gridView.
   */
  private View gridItemClickView;
  private View loadingErrorBtnClickView;
  private View nextStepClickView;
  private View loadingAgainClickView;

  @UiThread
  public PublishWholesaleStepOneActivity_ViewBinding(PublishWholesaleStepOneActivity target) {
    // The decor view is the root, so every id must be found in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishWholesaleStepOneActivity_ViewBinding(final PublishWholesaleStepOneActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'OnItemClickListener'");
    target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", GridView.class);
    gridItemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the row view and the row id are dropped.
        target.OnItemClickListener(position);
      }
    });
    target.chooseProductText = Utils.findRequiredViewAsType(source, R.id.choose_product_line, "field 'chooseProductText'", TextView.class);
    // loading_error_btn is both a field and a click source, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    // next_step_btn and loading_again_btn have no activity field; they are looked up only to
    // attach their click listeners.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'OnClickListener'");
    nextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep using the activity after this.target is cleared to mark
    // the binding as released.
    PublishWholesaleStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.chooseProductText = null;
    target.loadingErrorBtn = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingFailView = null;

    ((AdapterView<?>) gridItemClickView).setOnItemClickListener(null);
    // The cast above is needed because the grid's listener was set with
    // AdapterView.setOnItemClickListener, not setOnClickListener.
    gridItemClickView = null;
    loadingErrorBtnClickView.setOnClickListener(null);
    loadingErrorBtnClickView = null;
    nextStepClickView.setOnClickListener(null);
    nextStepClickView = null;
    loadingAgainClickView.setOnClickListener(null);
    loadingAgainClickView = null;

    // The base binding is released only after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
