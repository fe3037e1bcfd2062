/*
 * Connects CreateCommonGoodsActivity to its layout by looking up the amount field, the
 * clear-amount layout, the type label and the save button. All three clickable views get
 * debouncing listeners that forward to the activity's single OnClickListener. unbind clears the
 * activity's fields and the listeners, then hands off to the parent binding.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CreateCommonGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateCommonGoodsActivity target;

  private View viewCreateCommonGoodsType;

  private View viewModifyCommonGoodsBtn;

  private View viewModifyDataDeleteAmount;

  @UiThread
  public CreateCommonGoodsActivity_ViewBinding(CreateCommonGoodsActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCommonGoodsActivity_ViewBinding(final CreateCommonGoodsActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.createCommonGoodsAmount = Utils.findRequiredViewAsType(source, R.id.create_common_goods_amount, "field 'createCommonGoodsAmount'", EditText.class);
    // The description string appears in the error that findRequiredView raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.modify_data_delete_amount, "field 'modifyDataDeleteAmount' and method 'OnClickListener'");
    target.modifyDataDeleteAmount = Utils.castView(view, R.id.modify_data_delete_amount, "field 'modifyDataDeleteAmount'", LinearLayout.class);
    viewModifyDataDeleteAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_common_goods_type, "field 'createCommonGoodsType' and method 'OnClickListener'");
    target.createCommonGoodsType = Utils.castView(view, R.id.create_common_goods_type, "field 'createCommonGoodsType'", TextView.class);
    viewCreateCommonGoodsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The save button is bound only for clicks and not to a field, so the activity reaches it only
    // through OnClickListener.
    view = Utils.findRequiredView(source, R.id.modify_common_goods_btn, "method 'OnClickListener'");
    viewModifyCommonGoodsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCommonGoodsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createCommonGoodsAmount = null;
    target.modifyDataDeleteAmount = null;
    target.createCommonGoodsType = null;

    // Removing the listeners stops the released views from calling back into the activity.
    viewModifyDataDeleteAmount.setOnClickListener(null);
    viewModifyDataDeleteAmount = null;
    viewCreateCommonGoodsType.setOnClickListener(null);
    viewCreateCommonGoodsType = null;
    viewModifyCommonGoodsBtn.setOnClickListener(null);
    viewModifyCommonGoodsBtn = null;

    super.unbind();
  }
}
