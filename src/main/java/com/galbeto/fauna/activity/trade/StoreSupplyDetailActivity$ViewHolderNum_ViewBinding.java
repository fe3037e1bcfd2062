/*
 * Binds the six view fields of StoreSupplyDetailActivity.ViewHolderNum, the holder for the
 * number-entry dialog, and clears them on unbind; a second unbind throws.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class StoreSupplyDetailActivity$ViewHolderNum_ViewBinding implements Unbinder {
  private StoreSupplyDetailActivity.ViewHolderNum target;

  @UiThread
  public StoreSupplyDetailActivity$ViewHolderNum_ViewBinding(StoreSupplyDetailActivity.ViewHolderNum target,
      View source) {
    this.target = target;

    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", ImageButton.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    // The same total_amount_num id is bound as an EditText here, so the number dialog layout must
    // supply an editable view under it, while the buy dialog binding only needs a TextView.
    target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.total_amount_num, "field 'totalAmountNum'", EditText.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'dialogLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StoreSupplyDetailActivity.ViewHolderNum target = this.target;
    // this.target is nulled before the fields, so repeated unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMinus = null;
    target.btnPlus = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.totalAmountNum = null;
    target.dialogLayout = null;
  }
}
