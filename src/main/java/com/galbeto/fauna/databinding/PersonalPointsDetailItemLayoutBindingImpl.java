/*
 * Fills the four text views of a points-detail row from the current PointsDetailInfo: a name, a
 * time, a serial-number line and a formatted points line. setDetailInfo and invalidateAll only set
 * bits in dirtyFlags under the object lock and then request a rebind. executeBindings later copies
 * and clears those bits in one locked step and recomputes the texts. Bit 0x1 marks a new detail
 * object and 0x2 a full rebind, while 0x4 and 0x8 are set only on the local copy inside
 * executeBindings to choose how the serial line is built.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.PointsDetailInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;

public class PersonalPointsDetailItemLayoutBindingImpl extends PersonalPointsDetailItemLayoutBinding {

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
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x2.
   */
  private long dirtyFlags = -1L;
  public PersonalPointsDetailItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the five views of the layout into an array indexed 0 to 4, with the
    // root LinearLayout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PersonalPointsDetailItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Forces the first bind to write every view, even while detailInfo is still null.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 71 is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (71 == variableId) {
      setDetailInfo((PointsDetailInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetailInfo(@Nullable PointsDetailInfo detailInfo) {
    this.mDetailInfo = detailInfo;
    synchronized(this) {
      // Marks only the detail object as changed; the lock pairs with the read-and-clear in
      // executeBindings.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(71);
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
      dirtyFlags = 0x2L;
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
    String detailInfoObjSn = null;
    PointsDetailInfo detailInfo = mDetailInfo;
    BigDecimal detailInfoPoint = null;
    String detailInfoDatetime = null;
    String detailInfoObjTypeValue = null;
    boolean detailInfoObjTypeValueNotNull = false;
    String pointsDefinedText = null;
    String pointsConcatText = null;
    String detailInfoPointNameValue = null;
    String objSnDisplayText = null;

    // With a null detailInfo every field stays null, so roundBigDecimal receives a null point and
    // the texts are built from null values.
    if ((dirtyFlags & 0x3L) != 0) {
        if (detailInfo != null) {
          detailInfoDatetime = detailInfo.datetime;
          detailInfoPoint = detailInfo.point;
          detailInfoObjTypeValue = detailInfo.objTypeValue;
          detailInfoPointNameValue = detailInfo.pointNameValue;
        }

        String roundedPoint = FaunaCommonUtil.roundBigDecimal(detailInfoPoint, 0, 4);
        detailInfoObjTypeValueNotNull = detailInfoObjTypeValue != null;
        // flag 0x8 selects the concatenated text, flag 0x4 the plain serial number
        if (detailInfoObjTypeValueNotNull) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }

        // The rounded point fills the points_defined_text string resource, read through the
        // Resources of the fourth text view.
        pointsDefinedText = mboundView4.getResources().getString(R.string.points_defined_text, roundedPoint);
    }
    // The 0xc test holds whenever the block above ran, because that block always sets either 0x4
    // or 0x8, so the serial number is read on every rebind.
    if ((dirtyFlags & 0xcL) != 0) {
        if (detailInfo != null) {
          detailInfoObjSn = detailInfo.objSn;
        }
        if ((dirtyFlags & 0x8L) != 0) {
          // For example, objTypeValue "Shop" and objSn "A12" are both passed to
          // points_concat_text, and that format string decides the final text.
          pointsConcatText = mboundView3.getResources().getString(R.string.points_concat_text, detailInfoObjTypeValue, detailInfoObjSn);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When objTypeValue is null the raw objSn is shown, and objSn may itself be null.
      objSnDisplayText = detailInfoObjTypeValueNotNull ? pointsConcatText : detailInfoObjSn;

      // The views are written only inside this check, so a pass with no dirty bits leaves them
      // untouched.
      TextViewBindingAdapter.setText(this.mboundView1, detailInfoPointNameValue);
      TextViewBindingAdapter.setText(this.mboundView2, detailInfoDatetime);
      TextViewBindingAdapter.setText(this.mboundView3, objSnDisplayText);
      TextViewBindingAdapter.setText(this.mboundView4, pointsDefinedText);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists and this never asks for a rebind.
    return false;
  }
}
