/*
 * Formats a sale price and an original price into two text views with
 * NumberUtil.transformMoneyPretty, and shows or hides the whole strip based on the sale price.
 * Dirty bits keep the two prices apart: setSalePrice sets 0x1, setOriginalPrice sets 0x2 and
 * invalidateAll sets 0x4. executeBindings therefore reformats only the price that changed, while a
 * full rebind redoes both. The second text view also gets paint flags, but only on a full rebind.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.mvvmtool.bindingadapter.textview.ViewBindingAdapter;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

public class PriceBottomLayoutBindingImpl extends PriceBottomLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  /**
   * Every bit is set until the constructor's invalidateAll reduces the value to 0x4.
   */
  private long dirtyFlags = -1L;
  public PriceBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PriceBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Runs the full rebind once, so paint flags, visibility and both texts are applied in the
    // first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 46 goes to the sale price and 68 to the original price; any other id is rejected with
      // false.
      if (46 == variableId) {
        setSalePrice((BigDecimal) variable);
      }
      else if (68 == variableId) {
        setOriginalPrice((BigDecimal) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSalePrice(@Nullable BigDecimal salePrice) {
    this.mSalePrice = salePrice;
    synchronized(this) {
      // Sets only the sale-price bit, so the original price text is not reformatted.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  @Override
  public void setOriginalPrice(@Nullable BigDecimal originalPrice) {
    this.mOriginalPrice = originalPrice;
    synchronized(this) {
      // Sets only the original-price bit, so the visibility and the sale text stay as they are.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean salePriceJavaLangObjectNullSalePrice = false;
    BigDecimal salePrice = mSalePrice;
    BigDecimal originalPrice = mOriginalPrice;
    String utilNumberUtilTransformMoneyPrettyOriginalPrice = null;
    String utilNumberUtilTransformMoneyPrettySalePrice = null;
    int androidTextVisibilitySalePriceJavaLangObjectNull8 = 0;

    // Mask 0x5 means the sale price changed or a full rebind is due; for example, setSalePrice
    // alone leaves 0x1, so this block runs and the 0x6 block below does not.
    if ((dirtyFlags & 0x5L) != 0) {
        utilNumberUtilTransformMoneyPrettySalePrice = NumberUtil.transformMoneyPretty(salePrice);

        salePriceJavaLangObjectNullSalePrice = (salePrice) != (null);
        if (salePriceJavaLangObjectNullSalePrice) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }

        // the whole layout is hidden while there is no sale price
        androidTextVisibilitySalePriceJavaLangObjectNull8 = ((salePriceJavaLangObjectNullSalePrice) ? (View.VISIBLE) : (View.GONE));
    }
    // Mask 0x6 means the original price changed or a full rebind is due.
    if ((dirtyFlags & 0x6L) != 0) {
        utilNumberUtilTransformMoneyPrettyOriginalPrice = NumberUtil.transformMoneyPretty(originalPrice);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView0.setVisibility(androidTextVisibilitySalePriceJavaLangObjectNull8);
        TextViewBindingAdapter.setText(this.mboundView1, utilNumberUtilTransformMoneyPrettySalePrice);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The value 16 is passed as-is to the project's ViewBindingAdapter, and a price change
        // alone does not apply it again.
        ViewBindingAdapter.setPaintFlags(this.mboundView2, 16);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, utilNumberUtilTransformMoneyPrettyOriginalPrice);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }
}
