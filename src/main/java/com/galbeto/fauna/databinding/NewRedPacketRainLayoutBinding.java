/*
 * Abstract binding for the new_red_packet_rain_layout resource: it exposes seven views of the
 * layout and a bindable view model slot, plus static factories that inflate the layout or bind an
 * existing hierarchy. The factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.new_red_packet_rain_layout, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The getter reads the protected viewModel
 * field directly, while setViewModel is left abstract, so a subclass decides how a new model marks
 * bindings dirty and triggers a refresh.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.NewRedPacketRainViewModel;
import com.galbeto.fauna.kotlin.widget.redpacket.RedPacketView;

import pl.droidsonroids.gif.GifImageView;

public abstract class NewRedPacketRainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final GifImageView rainGifView;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RedPacketView redPacketView;

  /**
   * Written only through the subclass's setViewModel, so a caller that assigns the field directly
   * would skip the dirty flag and rebind.
   */
  @Bindable
  protected NewRedPacketRainViewModel viewModel;

  /**
   * Views come from the subclass after it maps the inflated hierarchy; the local field count tells
   * the base class how many observables the subclass may register.
   */
  protected NewRedPacketRainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, GifImageView rainGifView,
      RelativeLayout hintLayout, ImageView iconImage, RelativeLayout tipLayout, TextView countText,
      RedPacketView redPacketView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rainGifView = rainGifView;
    this.hintLayout = hintLayout;
    this.iconImage = iconImage;
    this.tipLayout = tipLayout;
    this.countText = countText;
    this.redPacketView = redPacketView;
  }

  @NonNull
  public static NewRedPacketRainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so the short overload and the deprecated one build the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NewRedPacketRainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public NewRedPacketRainViewModel getViewModel() {
    // Null until setViewModel is called, and also after it is called with null.
    return viewModel;
  }

  /**
   * Implementations must store the model and schedule a rebind, because the view values are read
   * from it only during executeBindings.
   */
  public abstract void setViewModel(@Nullable NewRedPacketRainViewModel viewModel);

  @Deprecated
  @NonNull
  public static NewRedPacketRainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only because the resource id is this layout's, which makes ViewDataBinding
    // create a binding of this type.
    return (NewRedPacketRainLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_red_packet_rain_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewRedPacketRainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewRedPacketRainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return (NewRedPacketRainLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_red_packet_rain_layout, null, false, component);
  }

  @Deprecated
  public static NewRedPacketRainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from this layout.
    return (NewRedPacketRainLayoutBinding)ViewDataBinding.bind(component, view, R.layout.new_red_packet_rain_layout);
  }
}
