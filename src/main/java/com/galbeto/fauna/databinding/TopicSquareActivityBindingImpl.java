/*
 * Locates the topic square views once and keeps them; there is no data to push into them. The id
 * table maps seven view ids to slots 1 to 7, slot 0 holds the CoordinatorLayout root, and the
 * private constructor passes the slots to the base fields in parameter order. A single dirty bit
 * lets hasPendingBindings report true until the first pass after creation or after invalidateAll.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;

/**
 * Holds views only; no variables or observed fields, so executeBindings() just clears the dirty state.
 */
public class TopicSquareActivityBindingImpl extends TopicSquareActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sparseIntArray;

  static {
    sparseIntArray = new SparseIntArray();
    // Slot numbers here must line up with the casts in the private constructor; for example
    // banner_img at 4 becomes bannerImage and fab at 7 becomes fab.
    sparseIntArray.put(R.id.app_bar_layout, 1);
    sparseIntArray.put(R.id.collapsing_toolbar_layout, 2);
    sparseIntArray.put(R.id.horizontal_recycler_view, 3);
    sparseIntArray.put(R.id.banner_img, 4);
    sparseIntArray.put(R.id.hot_topic_header, 5);
    sparseIntArray.put(R.id.recycler_view, 6);
    sparseIntArray.put(R.id.fab, 7);
  }

  private long dirtyFlags = -1L;

  public TopicSquareActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: 0 for the root plus the seven table entries.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, TopicSquareActivityBindingImpl.includedLayouts, TopicSquareActivityBindingImpl.sparseIntArray));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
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
      // A single bit suffices, since executeBindings() only clears it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private TopicSquareActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields; slot 0, the root, fills coordinatorLayout, and the arguments follow the
    // base constructor's parameter order.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[4]
        , (Toolbar) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (FloatingActionButton) bindings[7]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[6]
        );
    // Only the root's tag is cleared here.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Leaves bit 0x1 set, so the binding starts with one pending pass.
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
