/*
 * Connects StoreCategorySearchActivity's annotated fields and click handler to views in a layout,
 * and undoes this on unbind. Each view is looked up by id under the source root, cast to its field
 * type and stored on the target. The three clickable views get listeners that forward to
 * target.OnClickListener. References to those views are kept so that unbind can detach their
 * listeners afterwards.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class StoreCategorySearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreCategorySearchActivity target;

  private View viewSearchDeleteLayout;

  private View viewRightText;

  private View viewBackLayout;

  /**
   * The one-argument form searches from the activity window's decor view, so the activity's
   * content must already be set.
   */
  @UiThread
  public StoreCategorySearchActivity_ViewBinding(StoreCategorySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCategorySearchActivity_ViewBinding(final StoreCategorySearchActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // text names the field in that error.
    target.searchResultContainer = Utils.findRequiredViewAsType(source, R.id.search_result_container, "field 'searchResultContainer'", LinearLayout.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
        target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
    viewSearchDeleteLayout = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'OnClickListener'");
        target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    // back_layout has no field. Only its listener is attached, and the view is kept so unbind can
    // remove it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'OnClickListener'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreCategorySearchActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultContainer = null;
    target.inputText = null;
    target.searchDeleteLayout = null;
    target.rightText = null;
    target.mProgressBar = null;

    // Listeners are detached so these views stop holding callbacks that reference the activity.
    viewSearchDeleteLayout.setOnClickListener(null);
    viewSearchDeleteLayout = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;

    super.unbind();
  }
}
