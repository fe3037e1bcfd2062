/*
 * Connects GoodsSpecificationActivity to its layout: two editable specification texts, two
 * FlowLayout containers, a tip text, the SKU NestFullListView, a batch-price text and a progress
 * layout. Only the batch-price text and the progress layout receive click listeners, and both
 * forward to the activity's OnClickListener with the clicked view. unbind clears every field and
 * both listeners once, then unbinds the base class.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class GoodsSpecificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsSpecificationActivity target;

  /**
   * Kept so unbind can detach the click listener independently of the activity field.
   */
  private View boundBatchSetPriceText;

  /**
   * The progress layout is clickable as well, sharing the activity's click handler.
   */
  private View boundProgress;

  @UiThread
  public GoodsSpecificationActivity_ViewBinding(GoodsSpecificationActivity target) {
    // Convenience form that binds against the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSpecificationActivity_ViewBinding(final GoodsSpecificationActivity target,
      View source) {
    // The base binding runs first so that inherited view fields are ready before this class sets
    // its own.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has an unexpected type.
    target.mainSpecificationText = Utils.findRequiredViewAsType(source, R.id.main_specification_text, "field 'mainSpecificationText'", EditText.class);
    target.mainSpecificationContainer = Utils.findRequiredViewAsType(source, R.id.main_specification_container, "field 'mainSpecificationContainer'", FlowLayout.class);
    target.deputySpecificationText = Utils.findRequiredViewAsType(source, R.id.deputy_specification_text, "field 'deputySpecificationText'", EditText.class);
    target.deputySpecificationContainer = Utils.findRequiredViewAsType(source, R.id.deputy_specification_container, "field 'deputySpecificationContainer'", FlowLayout.class);
    target.goodsSpecificationTipText = Utils.findRequiredViewAsType(source, R.id.goods_specification_tip_text, "field 'goodsSpecificationTipText'", TextView.class);
    target.skuContainer = Utils.findRequiredViewAsType(source, R.id.sku_container, "field 'skuContainer'", NestFullListView.class);
    // Both clickable views go through findRequiredView first so that the raw view can be kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.batch_set_price_text, "field 'batchSetPriceText' and method 'OnClickListener'");
    target.batchSetPriceText = Utils.castView(view, R.id.batch_set_price_text, "field 'batchSetPriceText'", TextView.class);
    boundBatchSetPriceText = view;
    // Debouncing means a rapid second tap before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'progress' and method 'OnClickListener'");
    target.progress = Utils.castView(view, R.id.progress, "field 'progress'", LinearLayout.class);
    boundProgress = view;
    // Shares the same handler, which receives the clicked view and can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSpecificationActivity target = this.target;
    // A repeated unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainSpecificationText = null;
    target.mainSpecificationContainer = null;
    target.deputySpecificationText = null;
    target.deputySpecificationContainer = null;
    target.goodsSpecificationTipText = null;
    target.skuContainer = null;
    target.batchSetPriceText = null;
    target.progress = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    boundBatchSetPriceText.setOnClickListener(null);
    boundBatchSetPriceText = null;
    boundProgress.setOnClickListener(null);
    boundProgress = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
