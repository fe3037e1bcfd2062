/*
 * Declares the view fields for new_main_page_guide_1212_layout and the static factories that
 * inflate or bind it, while the concrete subclass supplies the view references through the
 * constructor. No bindable variable is declared, so the binding only gives typed access to the
 * views. Each public factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload of the same
 * shape. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id.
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
import android.widget.TextView;

import com.galbeto.fauna.R;

public abstract class NewMainPageGuide1212LayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImgDown;

  @NonNull
  public final ImageView arrowImgUp;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout guideMainLayout1212;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * The parameters arrive in a different order from the field declarations (rootLayout comes
   * third), so a subclass must pass each view in this positional order; the fields are final and
   * are set only here.
   */
  protected NewMainPageGuide1212LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImgDown, ImageView arrowImgUp, LinearLayout rootLayout,
      ImageView guideImg, LinearLayout guideMainLayout1212, LinearLayout itemContainer,
      TextView itemText, LinearLayout textContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImgDown = arrowImgDown;
    this.arrowImgUp = arrowImgUp;
    this.rootLayout = rootLayout;
    this.guideImg = guideImg;
    this.guideMainLayout1212 = guideMainLayout1212;
    this.itemContainer = itemContainer;
    this.itemText = itemText;
    this.textContainer = textContainer;
  }

  @NonNull
  public static NewMainPageGuide1212LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewMainPageGuide1212LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static NewMainPageGuide1212LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainPageGuide1212LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (NewMainPageGuide1212LayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_1212_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static NewMainPageGuide1212LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller has to add the root view
    // itself.
    return (NewMainPageGuide1212LayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_1212_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static NewMainPageGuide1212LayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view was inflated from new_main_page_guide_1212_layout.
    return (NewMainPageGuide1212LayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.new_main_page_guide_1212_layout);
  }
}
