/*
 * Stores the item_text view of an item in its holder's itemText field and clears it on unbind. A
 * missing or wrongly typed view makes the lookup fail with a message naming the field.
 */
package com.galbeto.fauna.kotlin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

/**
 * Binds one scrolled section item's text.
 */
public class MainPageScrolledSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainPageScrolledSectionAdapter.ViewHolder target;

  @UiThread
  public MainPageScrolledSectionAdapter$ViewHolder_ViewBinding(MainPageScrolledSectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageScrolledSectionAdapter.ViewHolder target = this.target;
    // Unbinding twice throws; the target is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemText = null;
  }
}
