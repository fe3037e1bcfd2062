/*
 * Drives the visibility and click command of the progress_layout_mvvm root from two bound values.
 * setVisible and setReplyCommand store their value, set bit 0x1 or 0x2 in mDirtyFlags under the
 * object lock, notify property listeners and request a rebind, and invalidateAll replaces the
 * flags with 0x4. executeBindings swaps the flags to zero and applies only the parts whose bits
 * are set, so repeated setter calls before one pass cost a single update. setVariable lets callers
 * set either value by numeric id.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ProgressLayoutMvvmBindingImpl extends ProgressLayoutMvvmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // runtime
  private long mDirtyFlags = -1L;

  public ProgressLayoutMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // One slot is enough: the root LinearLayout is the only view this binding holds, so no id
      // table is needed.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ProgressLayoutMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (LinearLayout) bindings[0]
          );
      this.progressLayout.setTag(null);
      // The root view gets this binding as its tag, which is how later bind calls on the same view
      // return this instance.
      setRootTag(root);
      // Every bit starts dirty, so the first pass writes both the visibility and the command.
      invalidateAll();
  }

  @Override
  public void setReplyCommand(@Nullable ReplyCommand replyCommand) {
      this.replyCommand = replyCommand;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      // 30 and 75 here must match the ids that setVariable accepts for these two values.
      notifyPropertyChanged(75);
      super.requestRebind();
  }
  @Override
  public void setVisible(@Nullable Boolean visible) {
      this.visible = visible;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(30);
      super.requestRebind();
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
          // 0x4 overlaps both masks used in executeBindings (0x5 and 0x6), so a full rebind
          // touches visibility and command.
          mDirtyFlags = 0x4L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so there is nothing to react to and no rebind is
      // requested.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Returning false for other ids tells the caller the variable belongs elsewhere; a
      // wrong-typed value fails at the cast.
      if (30 == variableId) {
          setVisible((Boolean) variable);
      }
      else if (75 == variableId) {
          setReplyCommand((ReplyCommand) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Reading and clearing together under the lock keeps a concurrent setter's bit for the
          // next pass.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      Boolean visible = this.visible;
      ReplyCommand replyCommand = this.replyCommand;
      int viewVISIBLEViewGONE = 0;
      boolean visibleNotNull = false;

      if ((dirtyFlags & 0x5L) != 0) {
          visibleNotNull = (visible) != null;

          if ((dirtyFlags & 0x5L) != 0) {
              if (visibleNotNull) {
                      dirtyFlags |= 0x40L;
              }
              else {
                      dirtyFlags |= 0x20L;
              }
          }
      }
      if ((dirtyFlags & 0x5L) != 0) {
          // a null value counts as false, which hides the layout
          boolean visibleUnboxed = ViewDataBinding.safeUnbox(visibleNotNull ? visible : false);

          if ((dirtyFlags & 0x5L) != 0) {
              if (visibleUnboxed) {
                      dirtyFlags |= 0x10L;
              }
              else {
                      dirtyFlags |= 0x8L;
              }
          }

          viewVISIBLEViewGONE = visibleUnboxed ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x5L) != 0) {
          // Applied when visibility was set or everything was invalidated.
          this.progressLayout.setVisibility(viewVISIBLEViewGONE);
      }
      if ((dirtyFlags & 0x6L) != 0) {
          // Runs when the command changed or on a full rebind, even when the command is null.
          ViewBindingAdapter.bindCommand(this.progressLayout, replyCommand);
      }
  }
}
