/*
 * Binds a PersonalTableAdapter.Holder to the icon image, name text, full-tile image and clickable
 * container of one tile, and releases them in unbind(). Each lookup throws if its view is absent
 * or of the wrong type, and unbind() throws when called a second time.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PersonalTableAdapter$Holder_ViewBinding implements Unbinder {
  private PersonalTableAdapter.Holder target;

  @UiThread
  public PersonalTableAdapter$Holder_ViewBinding(PersonalTableAdapter.Holder target, View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    // The field itemText is filled from the item_name id, not from an id matching its own name.
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemText'", TextView.class);
    target.itemSingleImg = Utils.findRequiredViewAsType(source, R.id.item_single_img, "field 'itemSingleImg'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTableAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemText = null;
    target.itemSingleImg = null;
    target.container = null;
  }
}
