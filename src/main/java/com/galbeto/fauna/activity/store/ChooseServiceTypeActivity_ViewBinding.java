/*
 * Binds ChooseServiceTypeActivity's list, progress overlay and failure view. Clicks on the overlay
 * and on the retry button go to the activity's OnClickListener. Both clicked views are kept only
 * so that unbind can detach their listeners.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.ListRecyclerView;

public class ChooseServiceTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseServiceTypeActivity target;

  private View progressViewRef;
  private View loadingAgainBtnRef;

  @UiThread
  public ChooseServiceTypeActivity_ViewBinding(ChooseServiceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseServiceTypeActivity_ViewBinding(final ChooseServiceTypeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.listview, "field 'listView'", ListRecyclerView.class);
    // The progress view is bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    // Looked up only for its click handler; no activity field holds it.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it clears the three fields, detaches both click listeners,
   * and then releases the base binding.
   */
  @Override
  public void unbind() {
    ChooseServiceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mProgressBar = null;
    target.loadingFailView = null;

    progressViewRef.setOnClickListener(null);
    progressViewRef = null;
    loadingAgainBtnRef.setOnClickListener(null);
    loadingAgainBtnRef = null;

    super.unbind();
  }
}
