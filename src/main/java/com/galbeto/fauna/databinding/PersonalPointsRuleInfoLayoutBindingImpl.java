/*
 * Shows a rule's title and content in the two text views of a rule row. setRuleInfo sets dirty bit
 * 0x1 and invalidateAll sets 0x2, each under the object lock, and then each asks for a rebind.
 * executeBindings copies and clears the bits in one locked step and, if either bit is set, writes
 * both texts. Nothing is observed, so later edits to fields of the same ProduceRuleInfo object
 * appear only after setRuleInfo or invalidateAll is called again.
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

import com.galbeto.fauna.api.entity.ProduceRuleInfo;

public class PersonalPointsRuleInfoLayoutBindingImpl extends PersonalPointsRuleInfoLayoutBinding {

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
   * All bits are set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long dirtyFlags = -1L;
  public PersonalPointsRuleInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root LinearLayout and the title and content text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PersonalPointsRuleInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Makes the first pass write both text views even before any rule is set.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // This is the same id the earn screen passes to setItems for its rows; any other id returns
    // false.
    if (80 == variableId) {
      setRuleInfo((ProduceRuleInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRuleInfo(@Nullable ProduceRuleInfo ruleInfo) {
    this.mRuleInfo = ruleInfo;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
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
      // The copy and the reset happen together, so a change flagged during binding is kept for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String ruleInfoContent = null;
    ProduceRuleInfo ruleInfo = mRuleInfo;
    String ruleInfoTitle = null;

    // A null rule leaves title and content null, and those nulls are passed to both views.
    if ((dirtyFlags & 0x3L) != 0) {
        if (ruleInfo != null) {
          ruleInfoContent = ruleInfo.content;
          ruleInfoTitle = ruleInfo.title;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, ruleInfoTitle);
      TextViewBindingAdapter.setText(this.mboundView2, ruleInfoContent);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change is ever reported.
    return false;
  }
}
