/*
 * ButterKnife binding for the card-choice activity: it finds the required list view in a given
 * root or in the window's decor view, and unbind clears the field again. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class WalletWithDrawChooseCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletWithDrawChooseCardActivity target;

  @UiThread
  public WalletWithDrawChooseCardActivity_ViewBinding(WalletWithDrawChooseCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithDrawChooseCardActivity_ViewBinding(WalletWithDrawChooseCardActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if list_view is missing from the layout or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    WalletWithDrawChooseCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
