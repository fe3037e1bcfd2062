/*
 * Looks up each view of the logistics-entry screen by resource id inside a given root view, stores
 * it in the activity's fields, and sends clicks on ten views to the activity's single
 * OnClickListener method. The constructor does all the lookups and listener wiring in one pass.
 * unbind undoes that work: it nulls the activity fields, detaches the listeners, then hands off to
 * the base binding. The binding keeps the activity and the ten clickable views so that unbind can
 * reach them, and unbind must run at most once, since a second call throws.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.ToggleButton;
import com.yalantis.ucrop.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class LogisticsDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields receive the views. unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private LogisticsDataActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its click listener. For the last six,
   * which have no activity field, this is the only reference anything holds to them through the
   * binding.
   */
  private View loadingErrorBtnView;

  private View loadingErrorViewView;

  private View phoneLayoutView;

  private View payTypeContainerView;

  private View orderAddressLayoutView;

  private View logiticsCompanyContainerView;

  private View notFoundLogisticsView;

  private View setDefaultLogiticsView;

  private View ruleContainerView;

  private View scanLogiticsView;

  /**
   * Searches the whole window, starting from its decor view, so the activity's content must
   * already be set when this runs; otherwise the required lookups throw.
   */
  @UiThread
  public LogisticsDataActivity_ViewBinding(LogisticsDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing from source, ButterKnife's Utils throws an
   * IllegalStateException whose message carries the quoted field or method description, and any
   * bindings made before that point stay in place.
   */
  @UiThread
  public LogisticsDataActivity_ViewBinding(final LogisticsDataActivity target, View source) {
    // The base binding receives the context of source rather than the view itself.
    super(target, source.getContext());

    this.target = target;

    // The container id is taken from the imported R class, while the other ids are qualified with
    // the app's own R or, for the progress bar, the chat library's R. All of them are searched in
    // the same source view.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    View view;
    // For views that are both fields and click targets, the view is found once, cast to its field
    // type, remembered for unbind, and then given a listener. castView throws if the view's actual
    // class does not match.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    this.loadingErrorBtnView = view;
    // Each listener captures the final target, so the activity stays reachable from the view until
    // unbind clears the listener. The debouncing base class drops clicks that arrive before the
    // main thread runs its re-enable step. That flag is shared by all debouncing listeners, so two
    // of these views tapped in the same instant trigger only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same method with the tapped view, so the activity has to tell
        // them apart by the view's id.
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView' and method 'OnClickListener'");
    target.loadingErrorView = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    this.loadingErrorViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_progress_view, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.logiticsCompanyName = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.logitics_company_name, "field 'logiticsCompanyName'", TextView.class);
    target.logiticsNumEt = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.logitics_num, "field 'logiticsNumEt'", EditText.class);
    target.orderNum = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.order_num, "field 'orderNum'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.contact_name, "field 'contactName'", TextView.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.phone_layout, "field 'phoneLayout' and method 'OnClickListener'");
    target.phoneLayout = Utils.castView(view, com.galbeto.fauna.R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    this.phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.phoneNumText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    target.phoneNumExtLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.phone_num_ext_layout, "field 'phoneNumExtLayout'", LinearLayout.class);
    target.mobilePhoneExtText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.phone_num_ext_text, "field 'mobilePhoneExtText'", TextView.class);
    target.mobilePhoneDesc = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.mobile_phone_desc, "field 'mobilePhoneDesc'", TextView.class);
    target.buyerStoreName = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.buyer_store_name, "field 'buyerStoreName'", TextView.class);
    target.orderAddressText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.order_address_text, "field 'orderAddressText'", TextView.class);
    target.goodsContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.goods_container, "field 'goodsContainer'", LinearLayout.class);
    target.orderInfoContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.order_info_container, "field 'orderInfoContainer'", LinearLayout.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.customLogisticContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.custom_logistic_container, "field 'customLogisticContainer'", LinearLayout.class);
    target.logisticsNameEt = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.logistics_name_text, "field 'logisticsNameEt'", EditText.class);
    // Divider views are bound as plain View with no cast, so any view type is accepted for these
    // ids.
    target.divider = Utils.findRequiredView(source, com.galbeto.fauna.R.id.divider, "field 'divider'");
    target.sendTypeContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.send_type_container, "field 'sendTypeContainer'", LinearLayout.class);
    target.sendTypeNameText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.send_type_name_text, "field 'sendTypeNameText'", TextView.class);
    target.logisticsInfoContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.logistics_info_container, "field 'logisticsInfoContainer'", LinearLayout.class);
    // Two fields use the chat library's ToggleButton rather than an Android widget, so the layout
    // must declare that class for these ids or the cast throws.
    target.toggleButton = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.toggle_button, "field 'toggleButton'", ToggleButton.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.tag_container, "field 'tagContainer'", LinearLayout.class);
    target.insuranceContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.insurance_container, "field 'insuranceContainer'", LinearLayout.class);
    target.tipText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.tip_text, "field 'tipText'", TextView.class);
    target.insureDivider = Utils.findRequiredView(source, com.galbeto.fauna.R.id.insure_divider, "field 'insureDivider'");
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.pay_type_container, "field 'payTypeContainer' and method 'OnClickListener'");
    target.payTypeContainer = Utils.castView(view, com.galbeto.fauna.R.id.pay_type_container, "field 'payTypeContainer'", LinearLayout.class);
    this.payTypeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.payTypeName = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.pay_type_name, "field 'payTypeName'", TextView.class);
    target.insureLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.insure_container, "field 'insureLayout'", LinearLayout.class);
    target.sendTypeDivider = Utils.findRequiredView(source, com.galbeto.fauna.R.id.send_type_divider, "field 'sendTypeDivider'");
    target.needShipButton = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.need_ship_button, "field 'needShipButton'", ToggleButton.class);
    // From here on the views only get listeners. The description names no field, nothing is
    // written to the activity, and the view is kept in this binding solely for unbind.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.scan_logitics_text, "method 'OnClickListener'");
    this.scanLogiticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.logitics_company_container, "method 'OnClickListener'");
    this.logiticsCompanyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.order_address_layout, "method 'OnClickListener'");
    this.orderAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.not_found_logistics_text, "method 'OnClickListener'");
    this.notFoundLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.set_default_logitics_layout, "method 'OnClickListener'");
    this.setDefaultLogiticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.rule_container, "method 'OnClickListener'");
    this.ruleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before any other work, so a second call fails
   * fast with the exception instead of clearing things twice.
   */
  @Override
  public void unbind() {
    LogisticsDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field set in the constructor releases the views from the activity
    // side. After this the activity must not touch these fields.
    target.container = null;
    target.loadingErrorBtn = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.progressView = null;
    target.progressBar = null;
    target.logiticsCompanyName = null;
    target.logiticsNumEt = null;
    target.orderNum = null;
    target.contactName = null;
    target.phoneLayout = null;
    target.phoneNumText = null;
    target.phoneNumExtLayout = null;
    target.mobilePhoneExtText = null;
    target.mobilePhoneDesc = null;
    target.buyerStoreName = null;
    target.orderAddressText = null;
    target.goodsContainer = null;
    target.orderInfoContainer = null;
    target.orderStatusText = null;
    target.customLogisticContainer = null;
    target.logisticsNameEt = null;
    target.divider = null;
    target.sendTypeContainer = null;
    target.sendTypeNameText = null;
    target.logisticsInfoContainer = null;
    target.toggleButton = null;
    target.tagContainer = null;
    target.insuranceContainer = null;
    target.tipText = null;
    target.insureDivider = null;
    target.payTypeContainer = null;
    target.payTypeName = null;
    target.insureLayout = null;
    target.sendTypeDivider = null;
    target.needShipButton = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target. Each of these fields was assigned in the constructor, so none is null on
    // the first unbind.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    loadingErrorViewView.setOnClickListener(null);
    loadingErrorViewView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    payTypeContainerView.setOnClickListener(null);
    payTypeContainerView = null;
    scanLogiticsView.setOnClickListener(null);
    scanLogiticsView = null;
    logiticsCompanyContainerView.setOnClickListener(null);
    logiticsCompanyContainerView = null;
    orderAddressLayoutView.setOnClickListener(null);
    orderAddressLayoutView = null;
    notFoundLogisticsView.setOnClickListener(null);
    notFoundLogisticsView = null;
    setDefaultLogiticsView.setOnClickListener(null);
    setDefaultLogiticsView = null;
    ruleContainerView.setOnClickListener(null);
    ruleContainerView = null;

    // The base binding is released last, after this class has cleared its own references.
    super.unbind();
  }
}
