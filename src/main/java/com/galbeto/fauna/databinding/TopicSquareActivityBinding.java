/*
 * Gives typed access to the topic square screen's views: a coordinator root with an app bar,
 * banner image and toolbar, a horizontal RecyclerView with its header, the main RecyclerView and a
 * floating action button. No variables are declared, so the class is only used to inflate or bind
 * the layout and reach these fields. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated variants, which give R.layout.topic_square_activity to
 * ViewDataBinding. TopicSquareParentLayoutBindingImpl also holds one of these for the copy of the
 * layout included in its pull-to-refresh frame.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;

public abstract class TopicSquareActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * One of two RecyclerView fields; it and recyclerView come from different slots in the concrete
   * binding, 3 and 6.
   */
  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final TextView hotTopicHeader;

  @NonNull
  public final RecyclerView recyclerView;

  protected TopicSquareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView bannerImage, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, FloatingActionButton fab,
      RecyclerView horizontalRecyclerView, TextView hotTopicHeader, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerImage = bannerImage;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.hotTopicHeader = hotTopicHeader;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static TopicSquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TopicSquareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view comes
    // back unattached.
    return (TopicSquareActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_square_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TopicSquareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params declared on the layout's root are ignored until
    // the view is added somewhere.
    return (TopicSquareActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_square_activity, null, false, component);
  }

  @Deprecated
  public static TopicSquareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast relies on that view coming from topic_square_activity.
    return (TopicSquareActivityBinding)ViewDataBinding.bind(component, view, R.layout.topic_square_activity);
  }
}
