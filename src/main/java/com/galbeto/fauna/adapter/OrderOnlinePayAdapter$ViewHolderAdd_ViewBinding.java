/*
 * Binds the eleven views of an add-card row to the matching fields of
 * OrderOnlinePayAdapter.ViewHolderAdd, and releases them later. The constructor runs when the
 * holder calls ButterKnife.bind. It looks up each id under the row view and casts the view to the
 * field's type. unbind then drops every reference, so the holder no longer keeps the views alive.
 * The two calls form a pair: one bind, then at most one unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderOnlinePayAdapter$ViewHolderAdd_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private OrderOnlinePayAdapter.ViewHolderAdd target;

  @UiThread
  public OrderOnlinePayAdapter$ViewHolderAdd_ViewBinding(OrderOnlinePayAdapter.ViewHolderAdd target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, and the quoted field name appears in the message. A layout that lacks any of these ids
    // therefore fails at bind time, not later through a null field.
    target.bankIdText = Utils.findRequiredViewAsType(source, R.id.bank_id_text, "field 'bankIdText'", TextView.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    target.bankInfoLayout = Utils.findRequiredViewAsType(source, R.id.bank_info_layout, "field 'bankInfoLayout'", LinearLayout.class);
    target.bankInfoText = Utils.findRequiredViewAsType(source, R.id.bank_info_text, "field 'bankInfoText'", TextView.class);
    target.bankBriefInfo = Utils.findRequiredViewAsType(source, R.id.bank_brief_info, "field 'bankBriefInfo'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", EditText.class);
    target.idCardText = Utils.findRequiredViewAsType(source, R.id.id_card_text, "field 'idCardText'", EditText.class);
    target.creditContractLayout = Utils.findRequiredViewAsType(source, R.id.credit_contract_layout, "field 'creditContractLayout'", LinearLayout.class);
    target.chooseImgLayout = Utils.findRequiredViewAsType(source, R.id.choose_img_layout, "field 'chooseImgLayout'", RelativeLayout.class);
    target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
    target.serviceText = Utils.findRequiredViewAsType(source, R.id.service_text, "field 'serviceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOnlinePayAdapter.ViewHolderAdd target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of quietly
    // working on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankIdText = null;
    target.nextStepBtn = null;
    target.bankInfoLayout = null;
    target.bankInfoText = null;
    target.bankBriefInfo = null;
    target.nameText = null;
    target.idCardText = null;
    target.creditContractLayout = null;
    target.chooseImgLayout = null;
    target.chooseImg = null;
    target.serviceText = null;
  }
}
