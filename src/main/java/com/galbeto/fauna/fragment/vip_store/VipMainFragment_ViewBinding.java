/*
 * Wires a VipMainFragment to its inflated layout: the constructor fills the fragment's view fields
 * by id and routes error button clicks to its OnClickListener(View) method. unbind nulls those
 * fields, detaches that listener and then releases the base binding, and a second call throws.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class VipMainFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private VipMainFragment target;

  /**
   * Only the error button gets a listener, so it is the only view this binding keeps for unbind.
   */
  private View errorBtnView;

  @UiThread
  public VipMainFragment_ViewBinding(final VipMainFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws when its id is missing from source or the view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    View view;
    // The same found view is cast into errorBtn and given a debouncing listener that folds fast
    // repeated taps into a single call.
    target.errorBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.error_btn, "field 'errorBtn' and method 'OnClickListener'"), R.id.error_btn, "field 'errorBtn'", Button.class);
    errorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipMainFragment target = this.target;
    // The null target marks a binding that was already cleared, so a second call fails here before
    // touching the view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerContainer = null;
    target.progress = null;
    target.errorBtn = null;
    target.errorImg = null;
    target.errorText = null;
    target.errorView = null;
    target.rootView = null;

    // Detaching the listener drops the anonymous class that captures the fragment.
    errorBtnView.setOnClickListener(null);
    errorBtnView = null;

    super.unbind();
  }
}
