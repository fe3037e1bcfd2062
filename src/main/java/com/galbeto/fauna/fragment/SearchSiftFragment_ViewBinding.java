/*
 * Wires a SearchSiftFragment's layout views into its fields and sends their events to it. Grid
 * item clicks go to OnItemClickListener with the item position. Taps on the reset text and on the
 * confirm button both go to the one OnClickListener method, which receives the tapped view. The
 * constructor does the binding. unbind clears the fragment's fields and these listeners and then
 * lets the base class unbind; a second call throws.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class SearchSiftFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private SearchSiftFragment target;

  /**
   * The three views that got listeners are kept here so unbind can detach them after the
   * fragment's fields are nulled; reset and confirm have no fragment field of their own.
   */
  private View headerGridView;
  private View resetView;
  private View confirmView;

  @UiThread
  public SearchSiftFragment_ViewBinding(final SearchSiftFragment target, View source) {
    // The base binding receives only the source view's context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    View view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.header_grid, "field 'headerGrid' and method 'OnItemClickListener'");
    target.headerGrid = Utils.castView(view, com.galbeto.fauna.R.id.header_grid, "field 'headerGrid'", NoScrollGridView.class);
    headerGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClickListener(p2);
      }
    });
    target.headerContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.self_support_header_container, "field 'headerContainer'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.reset_text, "method 'OnClickListener'");
    resetView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on reset or confirm reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.confirm_btn, "method 'OnClickListener'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSiftFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else so that a repeat call throws instead of unbinding twice.
    this.target = null;

    target.container = null;
    target.headerGrid = null;
    target.headerContainer = null;
    target.progress = null;

    ((AdapterView<?>) headerGridView).setOnItemClickListener(null);
    headerGridView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base class unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
