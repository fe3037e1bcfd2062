/*
 * Holds typed references to the views of the goods item layout and the
 * NewShoppingCartGuessViewModel bound to it, plus static factories for
 * R.layout.new_main_fragment_goods_item_layout. getViewModel reads the protected mViewModel field,
 * while setViewModel is abstract, so a concrete binding decides how the value is stored and the
 * views refreshed. Each factory without a component argument forwards DataBindingUtil's default
 * component to its deprecated overload. Those overloads call ViewDataBinding.inflateInternal or
 * bind and cast the result.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartGuessViewModel;

public abstract class NewMainFragmentGoodsItemLayoutBinding extends ViewDataBinding {
  /**
   * All 22 view fields are final and assigned once in the constructor.
   */
  @NonNull
  public final TextView addCart;

  @NonNull
  public final TextView addOrRemove;

  @NonNull
  public final ImageView attentionBtn;

  @NonNull
  public final RelativeLayout collid;

  @NonNull
  public final LinearLayout collidLayout;

  @NonNull
  public final TextView collidText;

  @NonNull
  public final TextView collidText2;

  @NonNull
  public final TextView goodsDescription;

  @NonNull
  public final TextView goodsOften;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsPrice1;

  @NonNull
  public final TextView goodsPrice2;

  @NonNull
  public final TextView goodsPriceOften;

  @NonNull
  public final ImageView guessImg;

  @NonNull
  public final RelativeLayout leftClick;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView nameLink;

  @NonNull
  public final TextView productTag;

  @NonNull
  public final TextView productTag1;

  @NonNull
  public final TextView productTag2;

  @NonNull
  public final TextView seller;

  @NonNull
  public final TextView shopName;

  @Bindable
  protected NewShoppingCartGuessViewModel mViewModel;

  /**
   * Assigns the 22 views in parameter order. Most parameters are TextViews, so swapping two of
   * them in a caller still compiles but attaches each field to the wrong view.
   */
  protected NewMainFragmentGoodsItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addCart, TextView addOrRemove, ImageView attentionBtn,
      RelativeLayout collid, LinearLayout collidLayout, TextView collidText, TextView collidText2,
      TextView goodsDescription, TextView goodsOften, TextView goodsPrice, TextView goodsPrice1,
      TextView goodsPrice2, TextView goodsPriceOften, ImageView guessImg,
      RelativeLayout leftClick, LinearLayout ll, TextView nameLink, TextView productTag,
      TextView productTag1, TextView productTag2, TextView seller, TextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCart = addCart;
    this.addOrRemove = addOrRemove;
    this.attentionBtn = attentionBtn;
    this.collid = collid;
    this.collidLayout = collidLayout;
    this.collidText = collidText;
    this.collidText2 = collidText2;
    this.goodsDescription = goodsDescription;
    this.goodsOften = goodsOften;
    this.goodsPrice = goodsPrice;
    this.goodsPrice1 = goodsPrice1;
    this.goodsPrice2 = goodsPrice2;
    this.goodsPriceOften = goodsPriceOften;
    this.guessImg = guessImg;
    this.leftClick = leftClick;
    this.ll = ll;
    this.nameLink = nameLink;
    this.productTag = productTag;
    this.productTag1 = productTag1;
    this.productTag2 = productTag2;
    this.seller = seller;
    this.shopName = shopName;
  }

  /**
   * A non-null root with attachToRoot false lets LayoutInflater use root for layout params without
   * attaching the view.
   */
  @NonNull
  public static NewMainFragmentGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from the goods item layout, using the default component.
   */
  public static NewMainFragmentGoodsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public NewShoppingCartGuessViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract: the concrete binding stores the value and schedules the rebind.
   */
  public abstract void setViewModel(@Nullable NewShoppingCartGuessViewModel viewModel);

  @Deprecated
  @NonNull
  public static NewMainFragmentGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.new_main_fragment_goods_item_layout and returns its binding, typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_main_fragment_goods_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewMainFragmentGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainFragmentGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_main_fragment_goods_item_layout, null, false, component);
  }

  @Deprecated
  public static NewMainFragmentGoodsItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (NewMainFragmentGoodsItemLayoutBinding)bind(component, view, R.layout.new_main_fragment_goods_item_layout);
  }
}
