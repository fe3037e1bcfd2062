/*
 * Exposes the views of the money_rain_prize_layout layout as final fields and holds the
 * MoneyRainViewModel that drives them. The static inflate and bind overloads either inflate that
 * layout or wrap an already inflated root, then cast the result to this type, giving callers typed
 * access to the seven views. setViewModel is left to a subclass, which reacts to the new model,
 * while getViewModel just reads the stored reference.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MoneyRainViewModel;

public abstract class MoneyRainPrizeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView extraText;

  /**
   * Starts null and stays null until a subclass's setViewModel stores a model; getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected MoneyRainViewModel mViewModel;

  /**
   * The subclass passes the views it located in the inflated tree in this fixed positional order,
   * so passing two TextViews in swapped positions would attach fields to the wrong views without
   * any error.
   */
  protected MoneyRainPrizeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, LinearLayout firstPanel, LinearLayout secondPanel, TextView countText,
      ImageView iconImage, TextView valueText, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.countText = countText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.extraText = extraText;
  }

  public abstract void setViewModel(@Nullable MoneyRainViewModel viewModel);

  @Nullable
  public MoneyRainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MoneyRainPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with root as parent; when attachToRoot is false the returned view is not
   * added to root, which then only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static MoneyRainPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MoneyRainPrizeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.money_rain_prize_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MoneyRainPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoneyRainPrizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters of the root view are not applied until the caller
    // adds it to a container.
    return (MoneyRainPrizeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.money_rain_prize_layout, null, false, component);
  }

  public static MoneyRainPrizeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoneyRainPrizeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MoneyRainPrizeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.money_rain_prize_layout);
  }
}
