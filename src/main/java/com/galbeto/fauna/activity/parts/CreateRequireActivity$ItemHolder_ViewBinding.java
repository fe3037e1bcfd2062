/*
 * Binds the views of one part card to the fields of an ItemHolder, and later releases them. The
 * constructor looks up each view by id inside the card's root view and stores it in the matching
 * holder field. unbind clears the same fields and drops the holder reference. The constructor must
 * run before unbind, and each binding object can be unbound only once.
 */
package com.galbeto.fauna.activity.parts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class CreateRequireActivity$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private CreateRequireActivity.ItemHolder target;

  @UiThread
  public CreateRequireActivity$ItemHolder_ViewBinding(CreateRequireActivity.ItemHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. ButterKnife's helper throws if the id is missing from the card
    // layout or the view has another type, and the quoted field name appears in the error message.
    target.flowContainer = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flowContainer'", NoScrollGridView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    target.minusBtn = Utils.findRequiredViewAsType(source, R.id.minus_btn, "field 'minusBtn'", ImageView.class);
    target.plusBtn = Utils.findRequiredViewAsType(source, R.id.plus_btn, "field 'plusBtn'", ImageView.class);
    target.goodsNumberText = Utils.findRequiredViewAsType(source, R.id.goods_num_text, "field 'goodsNumberText'", TextView.class);
    target.inputGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name_input_text, "field 'inputGoodsName'", EditText.class);
    target.addRemarkText = Utils.findRequiredViewAsType(source, R.id.add_remark_text, "field 'addRemarkText'", TextView.class);
    target.remarkContainer = Utils.findRequiredViewAsType(source, R.id.remark_container, "field 'remarkContainer'", LinearLayout.class);
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.remark_input, "field 'remarkInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRequireActivity.ItemHolder target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared, so the holder no longer keeps the card's
    // views reachable through these fields.
    target.flowContainer = null;
    target.deleteImg = null;
    target.gridView = null;
    target.tipText = null;
    target.minusBtn = null;
    target.plusBtn = null;
    target.goodsNumberText = null;
    target.inputGoodsName = null;
    target.addRemarkText = null;
    target.remarkContainer = null;
    target.remarkInput = null;
  }
}
