/*
 * Declares the binding for new_main_fragment_new_goods_item_layout. It holds final references to
 * the layout's views, two bindable SpuView variables and static factories. The constructor passes
 * the local observable count to ViewDataBinding and then only stores the views. Callers get an
 * instance from inflate or bind, which ask the data binding runtime for the binding of this layout
 * id and cast it to this type. Data is then supplied through setSpuFirst and setSpuSecond, which a
 * concrete subclass must implement.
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

import com.galbeto.fauna.api.entity.SpuView;

public abstract class NewMainFragmentNewGoodsItemLayoutBinding extends ViewDataBinding {
  /**
   * Every view reference is assigned once in the constructor and cannot change afterwards.
   */
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final TextView textView;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final ImageView imageView2;
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final TextView textView4;
  @NonNull
  public final TextView textView5;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final TextView textView7;
  @NonNull
  public final TextView textView8;
  @NonNull
  public final ImageView imageView3;
  @NonNull
  public final LinearLayout linearLayout4;
  @NonNull
  public final TextView textView9;
  @NonNull
  public final ImageView imageView4;
  @NonNull
  public final RelativeLayout relativeLayout2;
  @NonNull
  public final TextView textView10;
  @NonNull
  public final LinearLayout linearLayout5;
  @NonNull
  public final TextView textView11;
  @NonNull
  public final TextView textView12;
  @NonNull
  public final TextView textView13;
  @NonNull
  public final TextView textView14;
  /**
   * Both variables may be null. The getters return them as they are, and they are protected so the
   * subclass setters can assign them.
   */
  @Bindable
  protected SpuView mSpuFirst;
  @Bindable
  protected SpuView mSpuSecond;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observables the subclass
   * can register. The views arrive in the order the subclass maps them.
   */
  protected NewMainFragmentNewGoodsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout linearLayout, TextView textView, ImageView imageView
      , LinearLayout linearLayout2, TextView textView2, ImageView imageView2
      , RelativeLayout relativeLayout, TextView textView3, LinearLayout linearLayout3
      , TextView textView4, TextView textView5, TextView textView6
      , TextView textView7, TextView textView8, ImageView imageView3
      , LinearLayout linearLayout4, TextView textView9, ImageView imageView4
      , RelativeLayout relativeLayout2, TextView textView10, LinearLayout linearLayout5
      , TextView textView11, TextView textView12, TextView textView13
      , TextView textView14
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.textView2 = textView2;
    this.imageView2 = imageView2;
    this.relativeLayout = relativeLayout;
    this.textView3 = textView3;
    this.linearLayout3 = linearLayout3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.imageView3 = imageView3;
    this.linearLayout4 = linearLayout4;
    this.textView9 = textView9;
    this.imageView4 = imageView4;
    this.relativeLayout2 = relativeLayout2;
    this.textView10 = textView10;
    this.linearLayout5 = linearLayout5;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
  }
  /**
   * Abstract: the concrete binding decides how a new first SpuView is stored and when the views
   * refresh.
   */
  public abstract void setSpuFirst(@Nullable SpuView spuFirst);
  @Nullable
  public SpuView getSpuFirst() {
    return mSpuFirst;
  }
  /**
   * Same contract for the second SpuView, which is read back through getSpuSecond.
   */
  public abstract void setSpuSecond(@Nullable SpuView spuSecond);
  @Nullable
  public SpuView getSpuSecond() {
    return mSpuSecond;
  }
  /**
   * Uses the default DataBindingComponent, which is null unless the app has installed one.
   */
  @NonNull
  public static NewMainFragmentNewGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and without attaching, so no parent's layout params are applied to the
   * root.
   */
  @NonNull
  public static NewMainFragmentNewGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * This overload and the next are deprecated forms that take an explicit component.
   * inflateInternal inflates the layout by its id and returns its binding, which the cast narrows
   * to this type.
   */
  @NonNull
  @Deprecated
  public static NewMainFragmentNewGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NewMainFragmentNewGoodsItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.new_main_fragment_new_goods_item_layout, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static NewMainFragmentNewGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (NewMainFragmentNewGoodsItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.new_main_fragment_new_goods_item_layout, null, false, component);
  }
  /**
   * Binds a view that is already inflated. The layout id tells the runtime which binding to create
   * for it.
   */
  public static NewMainFragmentNewGoodsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NewMainFragmentNewGoodsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewMainFragmentNewGoodsItemLayoutBinding)ViewDataBinding.bind(component, view, com.galbeto.fauna.R.layout.new_main_fragment_new_goods_item_layout);
  }
}
