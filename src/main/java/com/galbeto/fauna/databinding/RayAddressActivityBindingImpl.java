/*
 * Concrete binding for ray_address_activity that finds its five id'd views once and has no bound
 * expressions to evaluate. mapBindings fills a six-slot array, with slot 0 the root LinearLayout
 * and slots 1 to 5 taken from the ids in sViewsWithIds, and the constructor hands those slots to
 * the parent in its own parameter order. setViewModel only stores the model, so changing it never
 * touches the views, and executeBindings merely clears the flags that invalidateAll sets.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.store.viewModel.RayAddressViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public class RayAddressActivityBindingImpl extends RayAddressActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to the bindings slot where mapBindings places that view; these numbers must
    // agree with the casts in the private constructor.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tencent_map_view, 2);
    sViewsWithIds.put(R.id.my_location_btn, 3);
    sViewsWithIds.put(R.id.location_btn, 4);
    sViewsWithIds.put(R.id.confirm_btn, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public RayAddressActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // The count 6 is the array size: the root plus the five ids above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RayAddressActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      super(bindingComponent, root, 0
          , (Button) bindings[5]
          , (Button) bindings[4]
          , (Button) bindings[3]
          , (MapView) bindings[2]
          , (CommonToolBar) bindings[1]
          );
      // Slot 0 is the layout root, kept privately because the parent exposes no field for it.
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable RayAddressViewModel viewModel) {
      // No dirty bit is set and no listener is notified here, so no rebind follows from a new
      // model.
      this.viewModel = viewModel;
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
          mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // 83 is the only id accepted; any other returns false, and a value that is not a
      // RayAddressViewModel throws ClassCastException.
      if (83 == variableId) {
          setViewModel((RayAddressViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
