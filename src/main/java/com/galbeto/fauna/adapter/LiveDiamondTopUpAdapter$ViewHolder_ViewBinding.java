/*
 * Connects a LiveDiamondTopUpAdapter.ViewHolder to its row. The constructor looks up the item
 * layout and the two text views by id and stores them in the holder's fields, and unbind clears
 * those fields again. unbind works only once per instance; a second call throws.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class LiveDiamondTopUpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveDiamondTopUpAdapter.ViewHolder target;

  @UiThread
  public LiveDiamondTopUpAdapter$ViewHolder_ViewBinding(LiveDiamondTopUpAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type, and names
    // the quoted field in the message.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.diamondType = Utils.findRequiredViewAsType(source, R.id.diamond_type, "field 'diamondType'", TextView.class);
    target.diamondPrice = Utils.findRequiredViewAsType(source, R.id.diamond_price, "field 'diamondPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDiamondTopUpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.diamondType = null;
    target.diamondPrice = null;
  }
}
