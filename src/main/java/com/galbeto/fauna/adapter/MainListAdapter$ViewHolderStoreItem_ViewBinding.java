/*
 * Binds a ViewHolderStoreItem to its item view: a header image, a store name layout and its text,
 * a goods layout, a container and a flagship icon are found by id in source and assigned to the
 * holder. unbind drops the binding's holder reference and then nulls those six fields; a second
 * call throws IllegalStateException.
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

public class MainListAdapter$ViewHolderStoreItem_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderStoreItem holder;

  @UiThread
  public MainListAdapter$ViewHolderStoreItem_ViewBinding(MainListAdapter.ViewHolderStoreItem holder,
      View source) {
    this.holder = holder;

    holder.headerImg = Utils.findRequiredViewAsType(source, R.id.layout_activity_1_4_img1, "field 'headerImg'", ImageView.class);
    holder.storeNameLayout = Utils.findRequiredViewAsType(source, R.id.store_name_layout, "field 'storeNameLayout'", LinearLayout.class);
    holder.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    holder.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    // Unlike the other ids here, which use the imported app R, the container id is fully qualified
    // to the library R class.
    holder.container = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.container, "field 'container'", LinearLayout.class);
    holder.flagshipIcon = Utils.findRequiredViewAsType(source, R.id.flagship_icon, "field 'flagshipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderStoreItem holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clears the fields in the same order in which the constructor bound them.
    holder.headerImg = null;
    holder.storeNameLayout = null;
    holder.storeName = null;
    holder.goodsLayout = null;
    holder.container = null;
    holder.flagshipIcon = null;
  }
}
