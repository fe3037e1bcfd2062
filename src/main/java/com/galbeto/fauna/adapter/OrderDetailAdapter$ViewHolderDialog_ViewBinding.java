/*
 * Attaches the add-remark dialog's text box and its two buttons to the dialog holder, and unbind
 * nulls them again. The cancel button's id is taken from the chat library's R class rather than
 * the app's, so the dialog layout must use that id.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderDetailAdapter$ViewHolderDialog_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ViewHolderDialog target;

  @UiThread
  public OrderDetailAdapter$ViewHolderDialog_ViewBinding(OrderDetailAdapter.ViewHolderDialog target,
      View source) {
    this.target = target;

    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ViewHolderDialog target = this.target;
    // The first call nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkText = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
