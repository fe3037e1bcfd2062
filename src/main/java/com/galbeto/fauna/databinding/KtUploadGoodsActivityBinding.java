/*
 * Holds typed references to the views of the kt_upload_goods_activity layout and to the view model
 * bound to it. It also offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Each factory hands the layout resource to ViewDataBinding, which
 * builds the concrete binding and passes the located views into the protected constructor. The
 * shorter inflate and bind variants supply DataBindingUtil's default component and delegate to the
 * deprecated overloads that take a component explicitly. Callers set the model through the
 * abstract setViewModel and read it back with getViewModel.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.kotlin.activity.product.viewModel.UploadGoodsViewModel;
import com.galbeto.fauna.widget.CommonToolBar;
import com.galbeto.fauna.widget.EditTextWithMaxNum;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

/**
 * Every view field is final and assigned once in the constructor, so it refers to the same view
 * for the binding's whole life. The fields are annotated non-null, so a subclass must supply a
 * view for each one.
 */
public abstract class KtUploadGoodsActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final LinearLayout brandContainer;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final NestFullListView goodsAttrList;

  @NonNull
  public final TextView goodsBrandCode;

  @NonNull
  public final EditText goodsBuyStartText;

  @NonNull
  public final TextView goodsBuyStartUnitTip;

  @NonNull
  public final EditText goodsBuyStepText;

  @NonNull
  public final TextView goodsBuyStepUnitTip;

  @NonNull
  public final EditTextWithMaxNum goodsNameInput;

  @NonNull
  public final TextView goodsUnitInput;

  @NonNull
  public final EditText inputPriceText;

  @NonNull
  public final EditText shipFeeText;

  @NonNull
  public final EditText packageNumText;

  @NonNull
  public final TextView packageUnitText;

  @NonNull
  public final TextView saleAreaTips;

  @NonNull
  public final LinearLayout salesAreaContainer;

  @NonNull
  public final LinearLayout specificationLayout;

  @NonNull
  public final TextView specificationTipText;

  @NonNull
  public final LinearLayout suitCarTypeLayout;

  @NonNull
  public final TextView suitCarTypeText;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView uploadImgButton;

  @NonNull
  public final LinearLayout uploadImgContainer;

  /**
   * Protected so the subclass's setViewModel can write it. It stays null until a model is set, and
   * getViewModel returns whatever was stored last.
   */
  @Bindable
  protected UploadGoodsViewModel mViewModel;

  /**
   * The views arrive in a fixed positional order that a subclass must match exactly. Many
   * neighbouring parameters share a type, such as the run of EditText and TextView arguments, so
   * swapping two of them still compiles but attaches the wrong view to a field. _localFieldCount
   * tells ViewDataBinding how many observable slots to reserve for change tracking.
   */
  protected KtUploadGoodsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConvenientBanner banner, RelativeLayout bannerContainer,
      LinearLayout brandContainer, LinearLayout categoryLayout, TextView categoryName,
      NestFullListView goodsAttrList, TextView goodsBrandCode, EditText goodsBuyStartText,
      TextView goodsBuyStartUnitTip, EditText goodsBuyStepText, TextView goodsBuyStepUnitTip,
      EditTextWithMaxNum goodsNameInput, TextView goodsUnitInput, EditText inputPriceText,
      EditText shipFeeText, EditText packageNumText, TextView packageUnitText,
      TextView saleAreaTips, LinearLayout salesAreaContainer, LinearLayout specificationLayout,
      TextView specificationTipText, LinearLayout suitCarTypeLayout, TextView suitCarTypeText,
      CommonToolBar toolbar, LinearLayout rootLayout, ImageView uploadImgButton,
      LinearLayout uploadImgContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.brandContainer = brandContainer;
    this.categoryLayout = categoryLayout;
    this.categoryName = categoryName;
    this.goodsAttrList = goodsAttrList;
    this.goodsBrandCode = goodsBrandCode;
    this.goodsBuyStartText = goodsBuyStartText;
    this.goodsBuyStartUnitTip = goodsBuyStartUnitTip;
    this.goodsBuyStepText = goodsBuyStepText;
    this.goodsBuyStepUnitTip = goodsBuyStepUnitTip;
    this.goodsNameInput = goodsNameInput;
    this.goodsUnitInput = goodsUnitInput;
    this.inputPriceText = inputPriceText;
    this.shipFeeText = shipFeeText;
    this.packageNumText = packageNumText;
    this.packageUnitText = packageUnitText;
    this.saleAreaTips = saleAreaTips;
    this.salesAreaContainer = salesAreaContainer;
    this.specificationLayout = specificationLayout;
    this.specificationTipText = specificationTipText;
    this.suitCarTypeLayout = suitCarTypeLayout;
    this.suitCarTypeText = suitCarTypeText;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.uploadImgButton = uploadImgButton;
    this.uploadImgContainer = uploadImgContainer;
  }

  /**
   * The implementation shown stores the value in mViewModel, which getViewModel then returns. Null
   * is accepted and clears the model.
   */
  public abstract void setViewModel(@Nullable UploadGoodsViewModel viewModel);

  @Nullable
  public UploadGoodsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root using the default component. With attachToRoot false, root only supplies
   * layout params, and the returned tree is not added to it.
   */
  @NonNull
  public static KtUploadGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bindingComponent goes straight to inflateInternal. The cast relies on ViewDataBinding
   * producing this binding type for this layout resource.
   */
  @Deprecated
  @NonNull
  public static KtUploadGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (KtUploadGoodsActivityBinding) ViewDataBinding.inflateInternal(inflater,
        com.galbeto.fauna.R.layout.kt_upload_goods_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params apply. The
   * caller must place binding.getRoot() in a hierarchy itself.
   */
  @NonNull
  public static KtUploadGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtUploadGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (KtUploadGoodsActivityBinding) ViewDataBinding.inflateInternal(inflater,
        com.galbeto.fauna.R.layout.kt_upload_goods_activity, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated instead of creating a new one. The lookup is keyed by
   * this layout resource, so the view must come from kt_upload_goods_activity.
   */
  public static KtUploadGoodsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KtUploadGoodsActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the component first and then the layout id, the argument order ViewDataBinding.bind
    // expects; the result is cast to this binding type.
    return (KtUploadGoodsActivityBinding) ViewDataBinding.bind(bindingComponent, view,
        com.galbeto.fauna.R.layout.kt_upload_goods_activity);
  }
}
