/*
 * Abstract binding for the new_main_page_guide_layout resource: it holds references to four views
 * of that layout and offers static factories that either inflate the layout or bind a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.new_main_page_guide_layout. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do. The class declares no
 * bindable variable, so callers only read the view fields.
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

import com.galbeto.fauna.R;

public abstract class NewMainPageGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final LinearLayout guideMainLayout;

  @NonNull
  public final RelativeLayout guideMainLayoutContainer;

  /**
   * The subclass supplies the views it found in the inflated hierarchy, and each is stored once in
   * a final field.
   */
  protected NewMainPageGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView guideImage, LinearLayout guideMainLayout,
      RelativeLayout guideMainLayoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideImage = guideImage;
    this.guideMainLayout = guideMainLayout;
    this.guideMainLayoutContainer = guideMainLayoutContainer;
  }

  @NonNull
  public static NewMainPageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both inflate paths share the same resource id and
    // cast.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NewMainPageGuideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainPageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding, and the cast holds only because the resource id
    // names this layout.
    return (NewMainPageGuideLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewMainPageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainPageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return (NewMainPageGuideLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_layout, null, false, component);
  }

  @Deprecated
  public static NewMainPageGuideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from this layout, since the layout id
    // tells ViewDataBinding which binding to build.
    return (NewMainPageGuideLayoutBinding)ViewDataBinding.bind(component, view, R.layout.new_main_page_guide_layout);
  }
}
