/*
 * Binds CardDetailActivity's four view fields to views looked up by id, either in the window's
 * decor view or in a given root, and clears them again on unbind. findRequiredViewAsType throws an
 * exception naming the field when a view is missing or of the wrong type.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardDetailActivity target;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.dayLimit = Utils.findRequiredViewAsType(source, R.id.day_limit, "field 'dayLimit'", TextView.class);
    target.monthLimit = Utils.findRequiredViewAsType(source, R.id.month_limit, "field 'monthLimit'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayLimit = null;
    target.monthLimit = null;
    target.layoutContainer = null;
    target.progressView = null;

    // This class clears its fields before the base binding releases its own.
    super.unbind();
  }
}
