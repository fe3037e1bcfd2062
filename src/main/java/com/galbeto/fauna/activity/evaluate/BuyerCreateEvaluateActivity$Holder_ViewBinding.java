/*
 * Binds the activity's per-goods Holder to one inflated item view with ButterKnife. The
 * constructor finds each of the nine child views by id, checks its type and stores it in a Holder
 * field; unbind later sets those fields back to null. Utils.findRequiredViewAsType throws, naming
 * the quoted field, if an id is missing from the layout or its view has a different type.
 */
package com.galbeto.fauna.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CustomRadioButton;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.NoScrollGridView;

public class BuyerCreateEvaluateActivity$Holder_ViewBinding implements Unbinder {
  private BuyerCreateEvaluateActivity.Holder target;

  @UiThread
  public BuyerCreateEvaluateActivity$Holder_ViewBinding(BuyerCreateEvaluateActivity.Holder target,
      View source) {
    // The target is kept so that unbind can clear the same Holder later.
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'goodsImg'", ImageView.class);
    target.evaDesc = Utils.findRequiredViewAsType(source, R.id.eva_desc, "field 'evaDesc'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.hot_key_container, "field 'flowLayout'", FlowLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.highOpinion = Utils.findRequiredViewAsType(source, R.id.high_opinion, "field 'highOpinion'", CustomRadioButton.class);
    target.middleOpinion = Utils.findRequiredViewAsType(source, R.id.middle_opinion, "field 'middleOpinion'", CustomRadioButton.class);
    target.lowOpinion = Utils.findRequiredViewAsType(source, R.id.low_opinion, "field 'lowOpinion'", CustomRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerCreateEvaluateActivity.Holder target = this.target;
    // The target is set to null just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.evaDesc = null;
    target.flowLayout = null;
    target.gridView = null;
    target.tipText = null;
    target.radioGroup = null;
    target.highOpinion = null;
    target.middleOpinion = null;
    target.lowOpinion = null;
  }
}
