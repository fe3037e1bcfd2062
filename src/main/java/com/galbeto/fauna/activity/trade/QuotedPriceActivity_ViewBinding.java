/*
 * Connects QuotedPriceActivity's annotated fields and click handler to the views of its layout,
 * and releases them again. The constructor looks up each required view by id, casts it to the
 * field's declared type, and routes clicks on the prepayment label and the next button to the
 * activity's OnClickListener through debouncing listeners. unbind reverses this exactly once: it
 * nulls every field, detaches both listeners, then defers to the base binding.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class QuotedPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity currently bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private QuotedPriceActivity boundActivity;

  /**
   * Clickable views are also kept here so unbind can clear their listeners after the activity's
   * fields have been nulled.
   */
  private View prepaymentQuoteView;

  private View nextStepView;

  @UiThread
  public QuotedPriceActivity_ViewBinding(QuotedPriceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotedPriceActivity_ViewBinding(final QuotedPriceActivity target, View source) {
    super(target, source.getContext());

    boundActivity = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type.
    target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
    target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
    target.purchaseUnit = Utils.findRequiredViewAsType(source, R.id.purchase_unit, "field 'purchaseUnit'", TextView.class);
    target.receiveAreaText = Utils.findRequiredViewAsType(source, R.id.receive_area_text, "field 'receiveAreaText'", TextView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", TextView.class);
    target.goodsNumText = Utils.findRequiredViewAsType(source, R.id.goods_num_text, "field 'goodsNumText'", TextView.class);
    target.quoteGoodsNum = Utils.findRequiredViewAsType(source, R.id.quote_goods_num, "field 'quoteGoodsNum'", TextView.class);
    target.expectPriceText = Utils.findRequiredViewAsType(source, R.id.expect_price_text, "field 'expectPriceText'", TextView.class);
    target.prepaymentPercentage = Utils.findRequiredViewAsType(source, R.id.prepayment_percentage, "field 'prepaymentPercentage'", TextView.class);
    // The same view fills the field and receives the click listener; the description names both
    // uses so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.prepayment_percentage_quote, "field 'prepaymentQuote' and method 'OnClickListener'");
    target.prepaymentQuote = Utils.castView(view, R.id.prepayment_percentage_quote, "field 'prepaymentQuote'", TextView.class);
    prepaymentQuoteView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled; otherwise doClick forwards the clicked view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.quotePriceText = Utils.findRequiredViewAsType(source, R.id.quote_price_text, "field 'quotePriceText'", EditText.class);
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextBtn' and method 'OnClickListener'");
    target.nextBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextBtn'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // This id comes from a different R class than the other lookups, so the layout must contain a
    // view carrying that id.
    target.progressView = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressView'", LinearLayout.class);
    target.rateContainer = Utils.findRequiredViewAsType(source, R.id.rate_container, "field 'rateContainer'", LinearLayout.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.rate_text, "field 'rateText'", TextView.class);
  }

  @Override
  public void unbind() {
    QuotedPriceActivity target = boundActivity;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.tagCategory = null;
    target.tagBrand = null;
    target.releaseDate = null;
    target.purchaseUnit = null;
    target.receiveAreaText = null;
    target.goodsNameText = null;
    target.goodsNumText = null;
    target.quoteGoodsNum = null;
    target.expectPriceText = null;
    target.prepaymentPercentage = null;
    target.prepaymentQuote = null;
    target.quotePriceText = null;
    target.goodsDesc = null;
    target.unitPrice = null;
    target.gridView = null;
    target.nextBtn = null;
    target.scrollView = null;
    target.progressView = null;
    target.rateContainer = null;
    target.rateText = null;

    // Listeners are cleared through the stored references, since the activity's fields are already
    // null by now.
    prepaymentQuoteView.setOnClickListener(null);
    prepaymentQuoteView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    // The base binding is released last, after this class has cleared its own state.
    super.unbind();
  }
}
