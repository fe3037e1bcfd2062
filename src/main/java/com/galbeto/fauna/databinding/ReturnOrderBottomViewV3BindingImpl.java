/*
 * Concrete binding for return_order_bottom_view_v3 that finds its views once and evaluates no
 * expressions. mapBindings fills an 18-slot array, and the constructor passes those slots to the
 * parent in its parameter order. setVariable and executeBindings do no work beyond reporting
 * success and clearing the dirty flag that invalidateAll sets, so view contents are always set by
 * callers through the parent's fields.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class ReturnOrderBottomViewV3BindingImpl extends ReturnOrderBottomViewV3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 2 to 17; slot 1, passed on as contentContainer, is not listed here, and the
    // constructor clears its tag as it does the root's.
    sViewsWithIds.put(R.id.apply_time, 2);
    sViewsWithIds.put(R.id.return_sn, 3);
    sViewsWithIds.put(R.id.return_type, 4);
    sViewsWithIds.put(R.id.return_amount_text, 5);
    sViewsWithIds.put(R.id.return_reason_text, 6);
    sViewsWithIds.put(R.id.return_explain_text, 7);
    sViewsWithIds.put(R.id.img_container, 8);
    sViewsWithIds.put(R.id.gridview, 9);
    sViewsWithIds.put(R.id.bottom_contact_container, 10);
    sViewsWithIds.put(R.id.chat_wrapper, 11);
    sViewsWithIds.put(R.id.bottom_right_text, 12);
    sViewsWithIds.put(R.id.phone_layout, 13);
    sViewsWithIds.put(R.id.phone_num_text, 14);
    sViewsWithIds.put(R.id.phone_num_ext_layout, 15);
    sViewsWithIds.put(R.id.phone_num_ext_text, 16);
    sViewsWithIds.put(R.id.mobile_phone_desc, 17);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public ReturnOrderBottomViewV3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // 18 slots: the root, contentContainer and the sixteen ids above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ReturnOrderBottomViewV3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Slot order differs from parameter order; for example slot 10 becomes
      // bottomContactContainer, the second argument, so any edit must keep each cast matched to
      // its slot.
      super(bindingComponent, root, 0
          , (TextView) bindings[2]
          , (LinearLayout) bindings[10]
          , (TextView) bindings[12]
          , (LinearLayout) bindings[11]
          , (NoScrollGridView) bindings[9]
          , (LinearLayout) bindings[8]
          , (TextView) bindings[17]
          , (LinearLayout) bindings[13]
          , (LinearLayout) bindings[15]
          , (TextView) bindings[16]
          , (TextView) bindings[14]
          , (TextView) bindings[5]
          , (TextView) bindings[7]
          , (LinearLayout) bindings[1]
          , (TextView) bindings[6]
          , (TextView) bindings[3]
          , (TextView) bindings[4]
          );
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
    // Clearing this tag alongside the root's leaves only the root view tagged, by setRootTag
    // below.
    this.contentContainer.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 0x1 is the only flag; it just keeps hasPendingBindings true until executeBindings
          // clears it.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
        // Reports true for any id while ignoring the value, since this binding holds no variables.
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so nothing here can become dirty.
      return false;
  }

  @Override
  protected void executeBindings() {
      // no bound expressions; only the dirty flags are cleared
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
}
