/*
 * Binds the sales-area settings screen's views, one click handler and two strings to the
 * activity's fields, and can clear them again. The constructor looks up each required view under
 * the given root. It hooks the right button to the activity's OnClickListener and reads the
 * pack-up and expand strings from resources. unbind reverses this only once and then hands off to
 * the base binding.
 */
package com.galbeto.fauna.activity.product;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class SalesAreaSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind. A null here is what marks the binding as cleared, so a
   * second unbind throws.
   */
  private SalesAreaSettingActivity target;

  /**
   * Kept apart from target.rightText so the listener can still be removed after the activity's
   * field is nulled.
   */
  private View viewRightText;

  @UiThread
  public SalesAreaSettingActivity_ViewBinding(SalesAreaSettingActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SalesAreaSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tipContainer = null;
    target.rightText = null;
    target.webView = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable.
    viewRightText.setOnClickListener(null);
    viewRightText = null;

    super.unbind();
  }

  @UiThread
  public SalesAreaSettingActivity_ViewBinding(final SalesAreaSettingActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.nest_full_list_view, "field 'container'", NestFullListView.class);
    target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'tipContainer'", LinearLayout.class);
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightText' and method 'OnClickListener'");
    target.rightText = Utils.castView(view, R.id.right_btn, "field 'rightText'", TextView.class);
    viewRightText = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap calls OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are resolved once, at bind time, from the root view's context.
    target.packUpStr = res.getString(R.string.pack_up);
    target.expandStr = res.getString(R.string.expand_str);
  }
}
