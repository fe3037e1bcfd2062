/*
 * Binds the goods upload form's views to the activity: an image banner, inputs for name, price,
 * shipping fee, package count and buy quantities, unit and tip labels, a toggle button and an
 * attribute list. The constructor looks up each id under the root and assigns typed references to
 * the activity's fields. It sends clicks from eleven views to the activity's single
 * OnClickListener. Those eleven views are also kept privately, so unbind can null the activity's
 * fields, detach every listener and then release the base binding.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.ToggleButton;
import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.widget.EditTextWithMaxNum;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class UploadGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind. unbind nulls it first, so a second call throws
   * rather than clearing twice.
   */
  private UploadGoodsActivity target;

  /**
   * Holds the views that received click listeners, including the six layouts bound only for
   * clicks, so unbind can reach them after the activity's fields are nulled.
   */
  private View viewUploadImgBtn;

  private View viewGoodsUnitText;

  private View viewProgress;

  private View viewPackageUnitText;

  private View viewUploadImgContainer;

  private View viewSpecificationLayout;

  private View viewCategoryLayout;

  private View viewBrandContainer;

  private View viewSalesAreaContainer;

  private View viewGoodsTypeContainer;

  private View viewSuitCarType;

  @UiThread
  public UploadGoodsActivity_ViewBinding(UploadGoodsActivity target) {
    // Uses the window's decor view as the root, so lookups span the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    UploadGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call is rejected by the check above.
    this.target = null;

    target.banner = null;
    target.uploadImgBtn = null;
    target.categoryName = null;
    target.goodsNameText = null;
    target.inputPriceText = null;
    target.inputShipfeeText = null;
    target.godosBrandCode = null;
    target.goodsUnitText = null;
    target.packageNumText = null;
    target.goodsBuyStartText = null;
    target.goodsBuyStartUnitTip = null;
    target.goodsBuyStepText = null;
    target.goodsBuyStepUnitTip = null;
    target.suitCarTypeText = null;
    target.uniformPriceContainer = null;
    target.goodsAttrContainer = null;
    target.progress = null;
    target.specificationTipText = null;
    target.packageUnitText = null;
    target.uploadImgContainer = null;
    target.saleAreaTips = null;
    target.carModelToggleButton = null;
    target.goodsTypeText = null;

    // Each listener captures target, so removing them keeps the views from holding the finished
    // activity.
    viewUploadImgBtn.setOnClickListener(null);
    viewUploadImgBtn = null;
    viewGoodsUnitText.setOnClickListener(null);
    viewGoodsUnitText = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewPackageUnitText.setOnClickListener(null);
    viewPackageUnitText = null;
    viewUploadImgContainer.setOnClickListener(null);
    viewUploadImgContainer = null;
    viewSpecificationLayout.setOnClickListener(null);
    viewSpecificationLayout = null;
    viewCategoryLayout.setOnClickListener(null);
    viewCategoryLayout = null;
    viewBrandContainer.setOnClickListener(null);
    viewBrandContainer = null;
    viewSalesAreaContainer.setOnClickListener(null);
    viewSalesAreaContainer = null;
    viewGoodsTypeContainer.setOnClickListener(null);
    viewGoodsTypeContainer = null;
    viewSuitCarType.setOnClickListener(null);
    viewSuitCarType = null;

    // The base class releases its bindings last, after this class's.
    super.unbind();
  }

  @UiThread
  public UploadGoodsActivity_ViewBinding(final UploadGoodsActivity target, View source) {
    // The base binding is set up first with the same context.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // If this id is missing, findRequiredView throws IllegalStateException whose message carries
    // this description, so a mismatched layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.upload_img_btn, "field 'uploadImgBtn' and method 'OnClickListener'");
    // castView throws IllegalStateException naming the field if the found view is not an
    // ImageView.
    target.uploadImgBtn = Utils.castView(view, R.id.upload_img_btn, "field 'uploadImgBtn'", ImageView.class);
    viewUploadImgBtn = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap on the upload button reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven click handlers call this same method with the tapped view, so the activity
        // must branch on that view to know which control was used.
        target.OnClickListener(v);
      }
    });
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    // findRequiredViewAsType checks the view against the custom widget type, so the layout must
    // declare this id with that exact class or a subclass.
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", EditTextWithMaxNum.class);
    target.inputPriceText = Utils.findRequiredViewAsType(source, R.id.input_price_text, "field 'inputPriceText'", EditText.class);
    target.inputShipfeeText = Utils.findRequiredViewAsType(source, R.id.input_shipfee_text, "field 'inputShipfeeText'", EditText.class);
    target.godosBrandCode = Utils.findRequiredViewAsType(source, R.id.goods_brand_code, "field 'godosBrandCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_unit_input, "field 'goodsUnitText' and method 'OnClickListener'");
    target.goodsUnitText = Utils.castView(view, R.id.goods_unit_input, "field 'goodsUnitText'", TextView.class);
    viewGoodsUnitText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.packageNumText = Utils.findRequiredViewAsType(source, R.id.package_num_text, "field 'packageNumText'", EditText.class);
    target.goodsBuyStartText = Utils.findRequiredViewAsType(source, R.id.goods_buy_start_text, "field 'goodsBuyStartText'", EditText.class);
    target.goodsBuyStartUnitTip = Utils.findRequiredViewAsType(source, R.id.goods_buy_start_unit_tip, "field 'goodsBuyStartUnitTip'", TextView.class);
    target.goodsBuyStepText = Utils.findRequiredViewAsType(source, R.id.goods_buy_step_text, "field 'goodsBuyStepText'", EditText.class);
    target.goodsBuyStepUnitTip = Utils.findRequiredViewAsType(source, R.id.goods_buy_step_unit_tip, "field 'goodsBuyStepUnitTip'", TextView.class);
    target.suitCarTypeText = Utils.findRequiredViewAsType(source, R.id.suit_car_type_text, "field 'suitCarTypeText'", TextView.class);
    target.uniformPriceContainer = Utils.findRequiredViewAsType(source, R.id.uniform_price_container, "field 'uniformPriceContainer'", LinearLayout.class);
    target.goodsAttrContainer = Utils.findRequiredViewAsType(source, R.id.goods_attr_container, "field 'goodsAttrContainer'", NestFullListView.class);
    // The progress id comes from another package's R class, so the layout must include a view with
    // that library id, cast here to LinearLayout.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'progress' and method 'OnClickListener'");
    target.progress = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.specificationTipText = Utils.findRequiredViewAsType(source, R.id.specification_tip_text, "field 'specificationTipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.package_unit_text, "field 'packageUnitText' and method 'OnClickListener'");
    target.packageUnitText = Utils.castView(view, R.id.package_unit_text, "field 'packageUnitText'", TextView.class);
    viewPackageUnitText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img_container, "field 'uploadImgContainer' and method 'OnClickListener'");
    target.uploadImgContainer = Utils.castView(view, R.id.upload_img_container, "field 'uploadImgContainer'", LinearLayout.class);
    viewUploadImgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.saleAreaTips = Utils.findRequiredViewAsType(source, R.id.sale_area_tips, "field 'saleAreaTips'", TextView.class);
    // The toggle button type comes from a library widget package, not the platform's, and the view
    // must be that class for the type check to pass.
    target.carModelToggleButton = Utils.findRequiredViewAsType(source, R.id.car_model_toggle_button, "field 'carModelToggleButton'", ToggleButton.class);
    target.goodsTypeText = Utils.findRequiredViewAsType(source, R.id.goods_type_text, "field 'goodsTypeText'", TextView.class);
    // The specification layout is a click target only and has no activity field, so
    // viewSpecificationLayout is its only reference.
    view = Utils.findRequiredView(source, R.id.specification_layout, "method 'OnClickListener'");
    viewSpecificationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The category, brand, sales-area, goods-type and car-type layouts are likewise click-only and
    // are released in unbind through their view* fields.
    view = Utils.findRequiredView(source, R.id.category_layout, "method 'OnClickListener'");
    viewCategoryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_container, "method 'OnClickListener'");
    viewBrandContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_area_container, "method 'OnClickListener'");
    viewSalesAreaContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_type_container, "method 'OnClickListener'");
    viewGoodsTypeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suit_car_type, "method 'OnClickListener'");
    viewSuitCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }
}
