/*
 * Abstract data-binding holder for the topic item layout: it exposes that layout's views as final
 * fields and keeps the bindable TopicDetailInfo that a concrete subclass pushes into those views.
 * Every static inflate and bind factory ends in either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the topic_square_topic_item_layout resource. Overloads without a
 * component argument fill in DataBindingUtil's default component. Callers then hand data through
 * setTopicInfo, whose concrete implementation marks the binding dirty and schedules a rebind.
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

import com.galbeto.fauna.api.entity.TopicDetailInfo;

public abstract class TopicSquareTopicItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout applaudLayout;

  @NonNull
  public final TextView applaudNum;

  @NonNull
  public final ImageView chooseBtn;

  @NonNull
  public final LinearLayout chooseBtnLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView topicPic1;

  @NonNull
  public final ImageView topicPic2;

  @NonNull
  public final ImageView topicPic3;

  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final LinearLayout productLayout;

  /**
   * Read by getTopicInfo and written only by the concrete setTopicInfo; null is accepted, and the
   * subclass then binds empty text and fallback values.
   */
  @Bindable
  protected TopicDetailInfo topicInfo;

  /**
   * Receives views the subclass has already located in the inflated tree and only stores them;
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected TopicSquareTopicItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView likeIcon, LinearLayout applaudLayout, TextView applaudNum,
      ImageView chooseBtn, LinearLayout chooseBtnLayout, View divider, ImageView topicPic1,
      ImageView topicPic2, ImageView topicPic3, LinearLayout itemRootView,
      LinearLayout productLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeIcon = likeIcon;
    this.applaudLayout = applaudLayout;
    this.applaudNum = applaudNum;
    this.chooseBtn = chooseBtn;
    this.chooseBtnLayout = chooseBtnLayout;
    this.divider = divider;
    this.topicPic1 = topicPic1;
    this.topicPic2 = topicPic2;
    this.topicPic3 = topicPic3;
    this.itemRootView = itemRootView;
    this.productLayout = productLayout;
  }

  /**
   * Implementations must store the value and request a rebind so the views reflect it.
   */
  public abstract void setTopicInfo(@Nullable TopicDetailInfo topicInfo);

  @Nullable
  public TopicDetailInfo getTopicInfo() {
    return topicInfo;
  }

  @NonNull
  public static TopicSquareTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and delegates to the four-argument overload, so both paths
    // inflate the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicSquareTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSquareTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for this layout resource being of this type;
    // attachToRoot has the usual LayoutInflater meaning.
    return (TopicSquareTopicItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_square_topic_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicSquareTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return (TopicSquareTopicItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_square_topic_item_layout, null, false, component);
  }

  public static TopicSquareTopicItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicSquareTopicItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, which must be the root of topic_square_topic_item_layout for
    // the cast to hold.
    return (TopicSquareTopicItemLayoutBinding)ViewDataBinding.bind(component, view, com.galbeto.fauna.R.layout.topic_square_topic_item_layout);
  }
}
