/*
 * Locates the topic management views once and keeps them; nothing is pushed into them. The id
 * table maps five view ids to slots 1 to 5, mapBindings puts the root LinearLayout in slot 0, and
 * the private constructor hands the slots to the base fields in parameter order. The dirty mask is
 * a single bit that invalidateAll sets, so hasPendingBindings reports true until the next pass.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonToolBar;

/**
 * View references only. There are no variables or observed fields, so executeBindings() just clears the dirty
 * state.
 */
public class TopicManagementActivityBindingImpl extends TopicManagementActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sparseIntArray;

  static {
    sparseIntArray = new SparseIntArray();
    // Each value is a slot in the bindings array; the casts in the private constructor must match
    // these slots.
    sparseIntArray.put(R.id.toolbar, 1);
    sparseIntArray.put(R.id.frame_layout, 2);
    sparseIntArray.put(R.id.bottom_btn_layout, 3);
    sparseIntArray.put(com.easemob.chat.R.id.cancel_btn, 4);
    sparseIntArray.put(R.id.confirm_btn, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public TopicManagementActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: index 0 for the root and 1 to 5 from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, TopicManagementActivityBindingImpl.includedLayouts, TopicManagementActivityBindingImpl.sparseIntArray));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The constructor's invalidateAll sets bit 0x1, so this is true until the first
      // executeBindings pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private TopicManagementActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observed fields, which is why onFieldChange returns false for every input.
    // Slots are passed in the base constructor's parameter order, not in slot order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[2]
        , (CommonToolBar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root's tag is cleared here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
