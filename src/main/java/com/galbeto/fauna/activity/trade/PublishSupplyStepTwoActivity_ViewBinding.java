/*
 * Binds the views of PublishSupplyStepTwoActivity's layout into that activity's fields and routes
 * clicks on seven views to its one OnClickListener method. The constructor looks each view up by
 * id under the given root. Through ButterKnife's Utils, it fails at once when a required view is
 * absent or has the wrong type. The seven clickable views are also kept in this object so that
 * unbind can detach their listeners. Construction must happen after the layout exists, and unbind
 * may run only once; after it, the activity's bound fields are null.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PublishSupplyStepTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected and rejected.
   */
  private PublishSupplyStepTwoActivity target;

  /**
   * These hold the views that received click listeners, only so that unbind can remove those
   * listeners. Four of them are also stored on the activity, while the receive-area, dispatch-area
   * and next-step views are not.
   */
  private View brandTextClickView;
  private View prePayLayoutClickView;
  private View dateLayoutClickView;
  private View sellUnitClickView;
  private View receiveAreaClickView;
  private View dispatchAreaClickView;
  private View nextStepClickView;

  @UiThread
  public PublishSupplyStepTwoActivity_ViewBinding(PublishSupplyStepTwoActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSupplyStepTwoActivity_ViewBinding(final PublishSupplyStepTwoActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The description string goes into the exception Utils throws when the id is missing, so it
    // names both the field and the method this view feeds.
    view = Utils.findRequiredView(source, R.id.brand_text, "field 'brandText' and method 'OnClickListener'");
    target.brandText = Utils.castView(view, R.id.brand_text, "field 'brandText'", TextView.class);
    brandTextClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here forwards the
    // clicked view itself, and the activity tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // Views with no click handler are found and type-checked in one call. A view of another class
    // fails here at bind time instead of later at first use.
    target.productText = Utils.findRequiredViewAsType(source, R.id.product_text, "field 'productText'", EditText.class);
    target.receiveAreaText = Utils.findRequiredViewAsType(source, R.id.receive_area_text, "field 'receiveAreaText'", TextView.class);
    // Three parallel rows, numbered 0, 1 and 2, each bind an amount, a price, a unit and a
    // price-unit view.
    target.sellAmount0Text = Utils.findRequiredViewAsType(source, R.id.sell_amount0_text, "field 'sellAmount0Text'", EditText.class);
    target.sellPrice0Text = Utils.findRequiredViewAsType(source, R.id.sell_price0_text, "field 'sellPrice0Text'", EditText.class);
    target.sellUnit0Text = Utils.findRequiredViewAsType(source, R.id.sell_unit0_text, "field 'sellUnit0Text'", TextView.class);
    target.sellPrice0UnitText = Utils.findRequiredViewAsType(source, R.id.sell_price0_unit_text, "field 'sellPrice0UnitText'", TextView.class);
    target.sellAmount1Text = Utils.findRequiredViewAsType(source, R.id.sell_amount1_text, "field 'sellAmount1Text'", EditText.class);
    target.sellPrice1Text = Utils.findRequiredViewAsType(source, R.id.sell_price1_text, "field 'sellPrice1Text'", EditText.class);
    target.sellUnit1Text = Utils.findRequiredViewAsType(source, R.id.sell_unit1_text, "field 'sellUnit1Text'", TextView.class);
    target.sellPrice1UnitText = Utils.findRequiredViewAsType(source, R.id.sell_price1_unit_text, "field 'sellPrice1UnitText'", TextView.class);
    target.sellAmount2Text = Utils.findRequiredViewAsType(source, R.id.sell_amount2_text, "field 'sellAmount2Text'", EditText.class);
    target.sellPrice2Text = Utils.findRequiredViewAsType(source, R.id.sell_price2_text, "field 'sellPrice2Text'", EditText.class);
    target.sellUnit2Text = Utils.findRequiredViewAsType(source, R.id.sell_unit2_text, "field 'sellUnit2Text'", TextView.class);
    target.sellPrice2UnitText = Utils.findRequiredViewAsType(source, R.id.sell_price2_unit_text, "field 'sellPrice2UnitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_pay_percentage_layout, "field 'prePayPrecentageLayout' and method 'OnClickListener'");
    target.prePayPrecentageLayout = Utils.castView(view, R.id.pre_pay_percentage_layout, "field 'prePayPrecentageLayout'", LinearLayout.class);
    prePayLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.sellPercentageText = Utils.findRequiredViewAsType(source, R.id.sell_percentage_text, "field 'sellPercentageText'", TextView.class);
    target.dispatchAreaText = Utils.findRequiredViewAsType(source, R.id.dispatch_area_text, "field 'dispatchAreaText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'OnClickListener'");
    target.dateLayout = Utils.castView(view, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    dateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.validateDataText = Utils.findRequiredViewAsType(source, R.id.validate_date_text, "field 'validateDataText'", TextView.class);
    target.formattedDateText = Utils.findRequiredViewAsType(source, R.id.formatted_date_text, "field 'formattedDateText'", TextView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.sellTotalAmountText = Utils.findRequiredViewAsType(source, R.id.sell_total_amount_text, "field 'sellTotalAmountText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sell_unit_text, "field 'sellUnitText' and method 'OnClickListener'");
    target.sellUnitText = Utils.castView(view, R.id.sell_unit_text, "field 'sellUnitText'", TextView.class);
    sellUnitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.rateContainer = Utils.findRequiredViewAsType(source, R.id.rate_container, "field 'rateContainer'", LinearLayout.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.rate_text, "field 'rateText'", TextView.class);
    // The three views below take clicks but have no activity field, so the holder field is their
    // only reference in this binding.
    view = Utils.findRequiredView(source, R.id.receive_area_layout, "method 'OnClickListener'");
    receiveAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatch_area_layout, "method 'OnClickListener'");
    dispatchAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'OnClickListener'");
    nextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. The rest of the method can still reach
    // the activity, while any later unbind sees null and throws.
    PublishSupplyStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views once unbinding is done.
    target.brandText = null;
    target.productText = null;
    target.receiveAreaText = null;
    target.sellAmount0Text = null;
    target.sellPrice0Text = null;
    target.sellUnit0Text = null;
    target.sellPrice0UnitText = null;
    target.sellAmount1Text = null;
    target.sellPrice1Text = null;
    target.sellUnit1Text = null;
    target.sellPrice1UnitText = null;
    target.sellAmount2Text = null;
    target.sellPrice2Text = null;
    target.sellUnit2Text = null;
    target.sellPrice2UnitText = null;
    target.prePayPrecentageLayout = null;
    target.sellPercentageText = null;
    target.dispatchAreaText = null;
    target.dateLayout = null;
    target.validateDataText = null;
    target.formattedDateText = null;
    target.tipsText = null;
    target.sellTotalAmountText = null;
    target.sellUnitText = null;
    target.rateContainer = null;
    target.rateText = null;

    // The anonymous listeners capture target, so each one is detached before its holder is
    // cleared. Otherwise a view would keep the activity reachable.
    brandTextClickView.setOnClickListener(null);
    brandTextClickView = null;
    prePayLayoutClickView.setOnClickListener(null);
    prePayLayoutClickView = null;
    dateLayoutClickView.setOnClickListener(null);
    dateLayoutClickView = null;
    sellUnitClickView.setOnClickListener(null);
    sellUnitClickView = null;
    receiveAreaClickView.setOnClickListener(null);
    receiveAreaClickView = null;
    dispatchAreaClickView.setOnClickListener(null);
    dispatchAreaClickView = null;
    nextStepClickView.setOnClickListener(null);
    nextStepClickView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
