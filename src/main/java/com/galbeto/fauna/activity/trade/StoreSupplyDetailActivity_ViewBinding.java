/*
 * Connects StoreSupplyDetailActivity's view fields and click handler to its layout, and later
 * releases them. The constructor looks up each required view by id with a type check, and routes
 * clicks on the loading-error button, the customer-service row and the chat-service container to
 * the activity's single OnClickListener method through debouncing listeners. unbind may run only
 * once: it nulls every field, detaches the three listeners and finally calls the base binding's
 * unbind.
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
import com.galbeto.fauna.widget.ExpandableTextView;
import com.galbeto.fauna.widget.NoScrollGridView;

public class StoreSupplyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity currently bound; set to null by unbind so a repeated call can be detected.
   */
  private StoreSupplyDetailActivity boundActivity;

  /**
   * The three click-target views are stored here too, because unbind clears their listeners after
   * the activity's fields have already been set to null.
   */
  private View loadingErrorBtnView;

  private View customerServiceView;

  private View chatServiceView;

  @UiThread
  public StoreSupplyDetailActivity_ViewBinding(StoreSupplyDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSupplyDetailActivity_ViewBinding(final StoreSupplyDetailActivity target, View source) {
    // The base binding gets the view tree's context before any field is assigned.
    super(target, source.getContext());

    boundActivity = target;

    View view;
    // Every lookup is required: findRequiredViewAsType throws IllegalStateException naming the
    // field when the id is absent or the view has another type, so the layout must contain all of
    // these ids.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.supplySnText = Utils.findRequiredViewAsType(source, R.id.supply_sn_text, "field 'supplySnText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
    target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.product_name_text, "field 'productNameText'", TextView.class);
    // Bound as ExpandableTextView here, so the layout must use that widget for this id rather than
    // a plain TextView.
    target.receiveAreaText = Utils.findRequiredViewAsType(source, R.id.receive_area_text, "field 'receiveAreaText'", ExpandableTextView.class);
    target.supplyExclusiveLayout = Utils.findRequiredViewAsType(source, R.id.supply_exclusive_layout, "field 'supplyExclusiveLayout'", LinearLayout.class);
    target.stepPriceLayout = Utils.findRequiredViewAsType(source, R.id.step_price_layout, "field 'stepPriceLayout'", LinearLayout.class);
    target.haveSoldAmount = Utils.findRequiredViewAsType(source, R.id.have_sold_amount, "field 'haveSoldAmount'", TextView.class);
    target.haveSoldUnit = Utils.findRequiredViewAsType(source, R.id.have_sold_unit, "field 'haveSoldUnit'", TextView.class);
    target.prePercentageText = Utils.findRequiredViewAsType(source, R.id.pre_percentage_text, "field 'prePercentageText'", TextView.class);
    target.sendAreaText = Utils.findRequiredViewAsType(source, R.id.send_area_text, "field 'sendAreaText'", TextView.class);
    target.relativeOrderLayout = Utils.findRequiredViewAsType(source, R.id.relative_order_layout, "field 'relativeOrderLayout'", LinearLayout.class);
    target.relativeOrderListLayout = Utils.findRequiredViewAsType(source, R.id.relative_order_list_layout, "field 'relativeOrderListLayout'", LinearLayout.class);
    target.quoteExclusiveLayout = Utils.findRequiredViewAsType(source, R.id.quote_exclusive_layout, "field 'quoteExclusiveLayout'", LinearLayout.class);
    target.sellAmountRange = Utils.findRequiredViewAsType(source, R.id.sell_amount_range, "field 'sellAmountRange'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextView.class);
    target.sellUnit = Utils.findRequiredViewAsType(source, R.id.sell_unit, "field 'sellUnit'", TextView.class);
    target.quotationPercentage = Utils.findRequiredViewAsType(source, R.id.quotation_percentage, "field 'quotationPercentage'", TextView.class);
    target.briefText = Utils.findRequiredViewAsType(source, R.id.brief_text, "field 'briefText'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", Button.class);
    // progressView and progressBar are different views: one uses this app's progress_view id, the
    // other the progress id from a separate R class.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_container, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // Views with click handlers are found with findRequiredView and then cast, so the same
    // instance is both stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // A click arriving while another debounced click is still being handled is dropped; otherwise
    // doClick passes the clicked view to the activity, which gets that view for all three click
    // targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.buyerNum = Utils.findRequiredViewAsType(source, R.id.buyer_number, "field 'buyerNum'", TextView.class);
    // Second click target; forwards to the same activity method as the loading-error button.
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'customerServiceLayout' and method 'OnClickListener'");
    target.customerServiceLayout = Utils.castView(view, R.id.customer_service_layout, "field 'customerServiceLayout'", LinearLayout.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Third click target, also forwarded to the same method.
    view = Utils.findRequiredView(source, R.id.chat_service_container, "field 'chatServiceContainer' and method 'OnClickListener'");
    target.chatServiceContainer = Utils.castView(view, R.id.chat_service_container, "field 'chatServiceContainer'", LinearLayout.class);
    chatServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.conversationContainer = Utils.findRequiredViewAsType(source, R.id.conversation_container, "field 'conversationContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreSupplyDetailActivity target = boundActivity;
    // Guard against a second unbind: boundActivity is cleared right after this check, so a
    // repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    // The nulling mirrors the lookups above; a field added to the constructor needs a matching
    // line here.
    target.scrollView = null;
    target.supplySnText = null;
    target.dateText = null;
    target.tagCategory = null;
    target.tagBrand = null;
    target.productNameText = null;
    target.receiveAreaText = null;
    target.supplyExclusiveLayout = null;
    target.stepPriceLayout = null;
    target.haveSoldAmount = null;
    target.haveSoldUnit = null;
    target.prePercentageText = null;
    target.sendAreaText = null;
    target.relativeOrderLayout = null;
    target.relativeOrderListLayout = null;
    target.quoteExclusiveLayout = null;
    target.sellAmountRange = null;
    target.sellPrice = null;
    target.sellUnit = null;
    target.quotationPercentage = null;
    target.briefText = null;
    target.gridView = null;
    target.btnLayout = null;
    target.buyBtn = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.buyerNum = null;
    target.customerServiceLayout = null;
    target.chatServiceContainer = null;
    target.conversationContainer = null;

    // Listeners are detached through the stored references, since the activity's fields are
    // already null at this point.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    chatServiceView.setOnClickListener(null);
    chatServiceView = null;

    // The base binding is released last, after this class has cleared its own state.
    super.unbind();
  }
}
