/*
 * Binds the annual-fee members screen's views to the fields of an AnnualFeeMembersActivity and
 * routes clicks on seven views to that activity's single OnClickListener method. The one-argument
 * constructor uses the window's decor view as the root. The two-argument one looks up each view by
 * id through ButterKnife's Utils, which throws if a required view is missing or has the wrong
 * type. The binding keeps its own references to the seven clickable views so that unbind can
 * detach their listeners. unbind works once: afterwards the activity's bound fields are null, and
 * a second call throws.
 */
package com.galbeto.fauna.activity.vipStore;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class AnnualFeeMembersActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AnnualFeeMembersActivity target;

  /**
   * The clickable views are held here only so unbind can clear their listeners; the service
   * container, renew button and contract container have no field on the activity, so these
   * references are the only ones the binding keeps.
   */
  private View annualFeeLayoutView;

  private View invoiceContainerView;

  private View adServiceLayoutView;

  private View renewBtnTopView;

  private View serviceContainerView;

  private View renewBtnView;

  private View contractContainerView;

  @UiThread
  public AnnualFeeMembersActivity_ViewBinding(AnnualFeeMembersActivity target) {
    // Binding against the decor view means every id looked up below must exist somewhere in the
    // activity's window, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualFeeMembersActivity_ViewBinding(final AnnualFeeMembersActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.vipLevelImg = Utils.findRequiredViewAsType(source, R.id.vip_level_img, "field 'vipLevelImg'", ImageView.class);
    target.timeInfo = Utils.findRequiredViewAsType(source, R.id.time_info, "field 'timeInfo'", TextView.class);
    // The description names both the field and the click method, so a lookup failure reported by
    // Utils tells which binding needed this view.
    view = Utils.findRequiredView(source, R.id.annual_fee_layout, "field 'annualFeeLayout' and method 'OnClickListener'");
    target.annualFeeLayout = Utils.castView(view, R.id.annual_fee_layout, "field 'annualFeeLayout'", LinearLayout.class);
    annualFeeLayoutView = view;
    // The debouncing listener filters out rapid repeated clicks, and it passes the clicked view on
    // so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_container, "field 'invoiceContainer' and method 'OnClickListener'");
    target.invoiceContainer = Utils.castView(view, R.id.invoice_container, "field 'invoiceContainer'", LinearLayout.class);
    invoiceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_service_layout, "field 'adServiceLayout' and method 'OnClickListener'");
    target.adServiceLayout = Utils.castView(view, R.id.ad_service_layout, "field 'adServiceLayout'", LinearLayout.class);
    adServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    // The dividers are bound as plain View, so no type check is made for them.
    target.adDivider = Utils.findRequiredView(source, R.id.ad_divider, "field 'adDivider'");
    target.invoiceDivider = Utils.findRequiredView(source, R.id.invoice_divider, "field 'invoiceDivider'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceText'", TextView.class);
    target.priceTipText = Utils.findRequiredViewAsType(source, R.id.price_tip, "field 'priceTipText'", TextView.class);
    target.invoiceTipText = Utils.findRequiredViewAsType(source, R.id.invoice_tip_text, "field 'invoiceTipText'", TextView.class);
    target.renewTipContainer = Utils.findRequiredViewAsType(source, R.id.renew_tip_container, "field 'renewTipContainer'", LinearLayout.class);
    target.adServiceOverdueLayout = Utils.findRequiredViewAsType(source, R.id.ad_service_overdue_layout, "field 'adServiceOverdueLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.renew_btn_top, "field 'renewBtnTop' and method 'OnClickListener'");
    target.renewBtnTop = Utils.castView(view, R.id.renew_btn_top, "field 'renewBtnTop'", Button.class);
    renewBtnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    target.adTipText = Utils.findRequiredViewAsType(source, R.id.ad_tip_text, "field 'adTipText'", TextView.class);
    // This view is bound for clicks only; the activity has no field for it, so only the binding
    // holds a reference.
    view = Utils.findRequiredView(source, R.id.service_container, "method 'OnClickListener'");
    serviceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_btn, "method 'OnClickListener'");
    renewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_container, "method 'OnClickListener'");
    contractContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }

  @Override
  public void unbind() {
    AnnualFeeMembersActivity target = this.target;
    // The target is cleared before anything else, so a second call to unbind finds null here and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.vipLevelImg = null;
    target.timeInfo = null;
    target.annualFeeLayout = null;
    target.invoiceContainer = null;
    target.adServiceLayout = null;
    target.adDivider = null;
    target.invoiceDivider = null;
    target.divider = null;
    target.priceText = null;
    target.priceTipText = null;
    target.invoiceTipText = null;
    target.renewTipContainer = null;
    target.adServiceOverdueLayout = null;
    target.renewBtnTop = null;
    target.adTipText = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity after unbind.
    annualFeeLayoutView.setOnClickListener(null);
    annualFeeLayoutView = null;
    invoiceContainerView.setOnClickListener(null);
    invoiceContainerView = null;
    adServiceLayoutView.setOnClickListener(null);
    adServiceLayoutView = null;
    renewBtnTopView.setOnClickListener(null);
    renewBtnTopView = null;
    serviceContainerView.setOnClickListener(null);
    serviceContainerView = null;
    renewBtnView.setOnClickListener(null);
    renewBtnView = null;
    contractContainerView.setOnClickListener(null);
    contractContainerView = null;

    // The parent's cleanup runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
