/*
 * Binds the four view fields of ModifyStoreMainCarModelActivity and routes clicks on the progress
 * view, add button and reload button to its OnClickListener method. Lookups throw if an id is
 * missing or the view is of the wrong type. unbind clears the fields, detaches the three listeners
 * and may run only once.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.ListRecyclerView;

public class ModifyStoreMainCarModelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyStoreMainCarModelActivity target;

  /**
   * Kept so unbind can remove the listener; the reload button has no activity field, so
   * loadingAgainView is its only reference.
   */
  private View progressClickView;

  private View addBtnView;

  private View loadingAgainView;

  @UiThread
  public ModifyStoreMainCarModelActivity_ViewBinding(ModifyStoreMainCarModelActivity target) {
    // Decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStoreMainCarModelActivity_ViewBinding(final ModifyStoreMainCarModelActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The bare R in this file is the imported library R class. This app's ids are written as
    // com.galbeto.fauna.R. Swapping one for the other gives a different id, and the required
    // lookup may throw.
    target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.listView, "field 'listView'", ListRecyclerView.class);
    // The progress view uses the library id and gets a click listener too, so it takes taps even
    // though the activity has no case for it.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.add_btn, "field 'addBtn' and method 'OnClickListener'");
    target.addBtn = Utils.castView(view, com.galbeto.fauna.R.id.add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyStoreMainCarModelActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mProgressBar = null;
    target.loadingFailView = null;
    target.addBtn = null;

    progressClickView.setOnClickListener(null);
    progressClickView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    loadingAgainView.setOnClickListener(null);
    loadingAgainView = null;

    // The base class unbinds after this subclass has released its own references.
    super.unbind();
  }
}
