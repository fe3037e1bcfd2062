/*
 * ButterKnife binding for one card row's view holder: it finds the five required row views in the
 * inflated item layout and stores them in the holder's fields. unbind sets those fields back to
 * null. Each lookup throws if its id is missing or its view is of another type, and a second
 * unbind throws IllegalStateException.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class WithDrawChooseCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithDrawChooseCardAdapter.ViewHolder target;

  @UiThread
  public WithDrawChooseCardAdapter$ViewHolder_ViewBinding(WithDrawChooseCardAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind clears the same one it filled.
    this.target = target;

    target.bankImg = Utils.findRequiredViewAsType(source, R.id.bank_img, "field 'bankImg'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.cardLast4num = Utils.findRequiredViewAsType(source, R.id.card_last_4num, "field 'cardLast4num'", TextView.class);
    target.chooseedImg = Utils.findRequiredViewAsType(source, R.id.chooseed_img, "field 'chooseedImg'", ImageView.class);
    target.bankInfoContainer = Utils.findRequiredViewAsType(source, R.id.bank_info_container, "field 'bankInfoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawChooseCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.bankImg = null;
    target.bankName = null;
    target.cardLast4num = null;
    target.chooseedImg = null;
    target.bankInfoContainer = null;
  }
}
