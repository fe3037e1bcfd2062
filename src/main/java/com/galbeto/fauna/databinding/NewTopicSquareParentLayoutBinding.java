/*
 * Gives typed access to the views of the new_topic_square_parent_layout layout and to a bindable
 * TopicFragmentViewModel slot. It also offers static entry points that inflate that layout or bind
 * a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those hand the layout id
 * to ViewDataBinding, which returns the concrete subclass for it, and that subclass stores the
 * model through setViewModel.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicFragmentViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class NewTopicSquareParentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected TopicFragmentViewModel mViewModel;

  /**
   * Takes views the subclass has already located in the inflated tree. _localFieldCount is the
   * number of observable slots the subclass watches, passed unchanged to ViewDataBinding.
   */
  protected NewTopicSquareParentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      FloatingActionButton floatingActionButton, TabLayout tabLayout, CommonToolBar toolBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingActionButton = floatingActionButton;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind. getViewModel only
   * returns what was stored, and it is null until this is called.
   */
  public abstract void setViewModel(@Nullable TopicFragmentViewModel viewModel);

  @Nullable
  public TopicFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewTopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot have LayoutInflater's meaning: with attachToRoot false, root only
    // supplies layout parameters and the returned view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_topic_square_parent_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewTopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view comes back detached and without parent layout
    // parameters; the caller must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_topic_square_parent_layout, null, false, bindingComponent);
  }

  public static NewTopicSquareParentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTopicSquareParentLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if view is the root of this layout, because ViewDataBinding.bind chooses
    // the binding class by the layout id passed here.
    return (NewTopicSquareParentLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.new_topic_square_parent_layout);
  }
}
