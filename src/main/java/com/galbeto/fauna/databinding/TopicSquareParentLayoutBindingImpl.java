/*
 * Binds the topic square parent layout and manages the topic square layout included inside its
 * pull-to-refresh frame as a child binding. The constructor registers that child with
 * setContainedBinding. Calls to set the lifecycle owner, check for pending work, invalidate and
 * execute are all forwarded to the child, so the two stay in step. The parent has no variables or
 * observed fields; its one dirty bit only marks that a pass is due, and each pass then runs the
 * child's bindings.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonToolBar;

public class TopicSquareParentLayoutBindingImpl extends TopicSquareParentLayoutBinding {

  /**
   * Seven slots, the same count passed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);

  @Nullable
  private static final SparseIntArray sparseIntArray;

  static {
    // topic_square_activity is included into the ptr layout at binding index 2
    includedLayouts.setIncludes(1, new String[]{"topic_square_activity"}, new int[]{2}, new int[]{R.layout.topic_square_activity});
    sparseIntArray = new SparseIntArray();
    // Slots 3 to 6 are found by id; slot 0 is the root, 1 the pull-to-refresh frame and 2 the
    // included child binding.
    sparseIntArray.put(R.id.toolbar, 3);
    sparseIntArray.put(R.id.bottom_btn_layout, 4);
    sparseIntArray.put(com.easemob.chat.R.id.cancel_btn, 5);
    sparseIntArray.put(R.id.confirm_btn, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private final TopicSquareActivityBinding topicSquareActivityBinding;

  private long dirtyFlags = -1L;

  public TopicSquareParentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings uses includedLayouts to put the child binding in slot 2 alongside the views in
    // the other slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, TopicSquareParentLayoutBindingImpl.includedLayouts, TopicSquareParentLayoutBindingImpl.sparseIntArray));
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout follows the same lifecycle owner as the parent.
    topicSquareActivityBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending pass in the child counts too, even when the parent's own bit is clear.
    if (topicSquareActivityBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Invalidates the child before requesting the parent's rebind, so the parent's next pass finds
    // the child dirty as well.
    topicSquareActivityBinding.invalidateAll();
    requestRebind();
  }

  private TopicSquareParentLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (PtrClassicFrameLayout) bindings[1]
        , (CommonToolBar) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 2 holds a binding, not a view; setContainedBinding then ties it to this binding.
    this.topicSquareActivityBinding = (TopicSquareActivityBinding) bindings[2];
    setContainedBinding(this.topicSquareActivityBinding);
    // The frame's tag is cleared as well as the root's, since both were located during mapping.
    this.ptrLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs the child's pending bindings on every pass, after the parent's own bit is cleared.
    ViewDataBinding.executeBindingsOn(topicSquareActivityBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 observed fields, so nothing is registered that could report a
    // change here.
    return false;
  }
}
