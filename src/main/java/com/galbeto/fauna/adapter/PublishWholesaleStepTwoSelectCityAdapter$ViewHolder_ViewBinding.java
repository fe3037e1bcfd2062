/*
 * Looks up the three views of one city list row in the given view tree and stores them in the
 * holder's fields, then nulls those fields on unbind so the holder no longer references the views.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PublishWholesaleStepTwoSelectCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishWholesaleStepTwoSelectCityAdapter.ViewHolder target;

  @UiThread
  public PublishWholesaleStepTwoSelectCityAdapter$ViewHolder_ViewBinding(
      PublishWholesaleStepTwoSelectCityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the error names the quoted field.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemCityText = Utils.findRequiredViewAsType(source, R.id.item_city_text, "field 'itemCityText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishWholesaleStepTwoSelectCityAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.itemImg = null;
    target.itemCityText = null;
  }
}
