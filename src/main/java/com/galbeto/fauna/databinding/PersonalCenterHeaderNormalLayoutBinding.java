/*
 * Gives typed access to ten views of the personal_center_header_normal_layout layout and builds
 * that binding either by inflating the layout or by binding a view tree that is already inflated.
 * The non-deprecated factories fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads. Those overloads cast what ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind returns. The subclass passes the view references to the constructor once,
 * and the final fields never change after that.
 */
package com.galbeto.fauna.databinding;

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

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.WaveView;

public abstract class PersonalCenterHeaderNormalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout avatarLevelContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView levelNum;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView userAvatarCoin;

  @NonNull
  public final RelativeLayout userAvatarContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipLevel;

  @NonNull
  public final WaveView waveView;

  /**
   * The shown subclass passes 0 for _localFieldCount, which matches its onFieldChange, since that
   * method never reacts to a change.
   */
  protected PersonalCenterHeaderNormalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout avatarLevelContainer, RelativeLayout headerContainer,
      TextView label, TextView levelNum, CircleImageView userAvatar, ImageView userAvatarCoin,
      RelativeLayout userAvatarContainer, TextView userName, TextView vipLevel,
      WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLevelContainer = avatarLevelContainer;
    this.headerContainer = headerContainer;
    this.label = label;
    this.levelNum = levelNum;
    this.userAvatar = userAvatar;
    this.userAvatarCoin = userAvatarCoin;
    this.userAvatarContainer = userAvatarContainer;
    this.userName = userName;
    this.vipLevel = vipLevel;
    this.waveView = waveView;
  }

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent(), so callers need no component of their own. With a
   * null root, LayoutInflater has no parent, and attachToRoot has nothing to attach to.
   */
  @NonNull
  public static PersonalCenterHeaderNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalCenterHeaderNormalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterHeaderNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the fixed layout id under root, attaching the result only when
    // attachToRoot is true, and returns the binding built for it, which is cast to this type.
    return (PersonalCenterHeaderNormalLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_header_normal_layout, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PersonalCenterHeaderNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, so the layout is inflated with no parent and
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterHeaderNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent, the inflated root gets no layout params from a parent, and the caller
    // must add the view to a hierarchy itself.
    return (PersonalCenterHeaderNormalLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_header_normal_layout, null, false, _bindingComponent);
  }

  @Deprecated
  public static PersonalCenterHeaderNormalLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // ViewDataBinding.bind builds the binding for this layout id on the given view, and the result
    // is cast to this type.
    return (PersonalCenterHeaderNormalLayoutBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.personal_center_header_normal_layout);
  }
}
