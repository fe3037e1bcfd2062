/*
 * Connects ModifyStoreServiceTypeActivity to its layout by filling the listView, mProgressBar,
 * loadingFailView and addBtn fields from views under the given root. It routes clicks on the
 * progress view, the add button and the retry button to the activity's OnClickListener, each
 * through DebouncingOnClickListener, which ignores a second click arriving in quick succession.
 * unbind clears the four fields and the three listeners and throws if called twice.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.ListRecyclerView;

public class ModifyStoreServiceTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyStoreServiceTypeActivity target;

  private View progressView;

  private View addBtnView;

  private View loadingAgainBtnView;

  @UiThread
  public ModifyStoreServiceTypeActivity_ViewBinding(ModifyStoreServiceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStoreServiceTypeActivity_ViewBinding(final ModifyStoreServiceTypeActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The list, failure and add views use the app's R written out in full; plain R here is the
    // imported class, used only for the progress id.
    target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.listView, "field 'listView'", ListRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    // Each clickable view is kept so unbind can detach its listener.
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.add_btn, "field 'addBtn' and method 'OnClickListener'");
    target.addBtn = Utils.castView(view, com.galbeto.fauna.R.id.add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // The retry button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyStoreServiceTypeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields is why the activity's refreshTitleBar checks them for null.
    target.listView = null;
    target.mProgressBar = null;
    target.loadingFailView = null;
    target.addBtn = null;

    // Listeners are detached so these views no longer call into the activity.
    progressView.setOnClickListener(null);
    progressView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    loadingAgainBtnView.setOnClickListener(null);
    loadingAgainBtnView = null;

    super.unbind();
  }
}
