/*
 * Wires ChooseMainBrandActivity's views and handlers after the layout exists, and releases them on
 * unbind. Each required view is looked up under the given root and cast to its field's type. The
 * grid and the error button also get listeners that forward to the activity's annotated methods.
 * Those two views are kept so that unbind can detach their listeners.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ChooseMainBrandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseMainBrandActivity target;

  private View gridViewRef;
  private View errorBtnRef;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public ChooseMainBrandActivity_ViewBinding(ChooseMainBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMainBrandActivity_ViewBinding(final ChooseMainBrandActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'OnItemClickListener'");
    target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", GridView.class);
    gridViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClickListener(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'errorBtn' and method 'OnClickListener'");
    target.errorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'errorBtn'", Button.class);
    errorBtnRef = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables, so one burst
    // of taps does not run the reload or close action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'errorView'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'errorText'", TextView.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'errorImg'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
  }

  /**
   * Must be called at most once; a second call throws because target has already been cleared. The
   * fields are nulled before the listeners are removed, and the base binding is released last.
   */
  @Override
  public void unbind() {
    ChooseMainBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.errorBtn = null;
    target.errorView = null;
    target.errorText = null;
    target.errorImg = null;
    target.progressView = null;

    ((AdapterView<?>) gridViewRef).setOnItemClickListener(null);
    gridViewRef = null;
    errorBtnRef.setOnClickListener(null);
    errorBtnRef = null;

    super.unbind();
  }
}
