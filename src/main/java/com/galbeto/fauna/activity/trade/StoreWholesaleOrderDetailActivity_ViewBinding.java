/*
 * Binds the order detail activity's layout to its fields and wires its clickable views to the
 * activity. The constructor looks up each required view by id under the given root, assigns it to
 * the matching field on the activity, and keeps a separate reference to every view that receives a
 * click listener. All five listeners forward to the same target.OnClickListener, so that method
 * has to tell the buttons apart by view id. unbind undoes the work by clearing the activity's
 * fields and then detaching the listeners, and it may run only once per binding.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class StoreWholesaleOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, which is how a second call is
   * detected.
   */
  private StoreWholesaleOrderDetailActivity target;

  /**
   * This field and the four below hold the raw views that received click listeners, so unbind can
   * still detach them after the activity's own fields have been nulled.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  private View loadingErrorBtnView;

  private View customerServiceView;

  private View chatServiceView;

  @UiThread
  public StoreWholesaleOrderDetailActivity_ViewBinding(StoreWholesaleOrderDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreWholesaleOrderDetailActivity_ViewBinding(final StoreWholesaleOrderDetailActivity target,
      View source) {
    // The base binding gets the context from the root view, so a root passed in from elsewhere
    // must already be attached to a context.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // description names the failing field in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.supplySnText = Utils.findRequiredViewAsType(source, R.id.supply_sn_text, "field 'supplySnText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
    target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.product_name_text, "field 'productNameText'", TextView.class);
    target.sellAmount = Utils.findRequiredViewAsType(source, R.id.sell_amount, "field 'sellAmount'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextView.class);
    target.sellUnit = Utils.findRequiredViewAsType(source, R.id.sell_unit, "field 'sellUnit'", TextView.class);
    target.prePercentageText = Utils.findRequiredViewAsType(source, R.id.pre_percentage_text, "field 'prePercentageText'", TextView.class);
    target.commissionLayout = Utils.findRequiredViewAsType(source, R.id.commission_layout, "field 'commissionLayout'", LinearLayout.class);
    target.commissionText = Utils.findRequiredViewAsType(source, R.id.commission_text, "field 'commissionText'", TextView.class);
    target.briefText = Utils.findRequiredViewAsType(source, R.id.brief_text, "field 'briefText'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    // A clickable view is first fetched as a plain View and then cast, so that one reference
    // serves both the field and the listener; its description names both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'OnClickListener'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // The debouncing listener drops a repeated click that arrives before the previous click's
    // reset has run on the main thread, which keeps a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'OnClickListener'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'customerService' and method 'OnClickListener'");
    target.customerService = Utils.castView(view, R.id.customer_service_layout, "field 'customerService'", LinearLayout.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The field name chatServicContainer is spelled this way on the activity, and this binding
    // must match it exactly.
    view = Utils.findRequiredView(source, R.id.chat_service_container, "field 'chatServicContainer' and method 'OnClickListener'");
    target.chatServicContainer = Utils.castView(view, R.id.chat_service_container, "field 'chatServicContainer'", LinearLayout.class);
    chatServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The conversation container is bound as a field only and gets no click listener.
    target.conversationContainer = Utils.findRequiredViewAsType(source, R.id.conversation_container, "field 'conversationContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still reach it while any later call fails at the check below.
    StoreWholesaleOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.supplySnText = null;
    target.dateText = null;
    target.tagCategory = null;
    target.tagBrand = null;
    target.productNameText = null;
    target.sellAmount = null;
    target.sellPrice = null;
    target.sellUnit = null;
    target.prePercentageText = null;
    target.commissionLayout = null;
    target.commissionText = null;
    target.briefText = null;
    target.gridView = null;
    target.btnLayout = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.customerService = null;
    target.chatServicContainer = null;
    target.conversationContainer = null;

    // Listeners are removed through the retained views, because the activity's fields were already
    // set to null above.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    chatServiceView.setOnClickListener(null);
    chatServiceView = null;

    // The base binding is cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
