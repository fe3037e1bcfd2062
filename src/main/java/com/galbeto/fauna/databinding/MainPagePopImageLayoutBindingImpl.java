/*
 * Wires the pop-up image layout to its view model. The GIF layout's visibility follows an
 * ObservableInt taken from the view model's view style. Taps on the GIF view and on a second image
 * go to the view model's jump and close commands. When the observable changes, onFieldChange sets
 * bit 0x1 and the next pass reapplies only the visibility. A new view model sets bit 0x2 and
 * refreshes both the visibility and the click commands.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopImageViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.MovieImageView;

import kotlin.Unit;

public class MainPagePopImageLayoutBindingImpl extends MainPagePopImageLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the container has an id without a binding expression, and it sits in slot 3.
    sViewsWithIds.put(R.id.container, 3);
  }
  // views
  @NonNull
  private final ImageView mboundView2;

  // dirty bits: 0x1 visibility observable, 0x2 viewModel, 0x4 full rebind
  private long mDirtyFlags = -1L;

  public MainPagePopImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the GIF layout as root in 0, the GIF view in 1, the close image in 2 and the
    // container in 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MainPagePopImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, matching the single updateRegistration slot used in executeBindings().
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        , (MovieImageView) bindings[1]
        );
    this.gifLayout.setTag(null);
    this.gifView.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone matches both masks 0x7 and 0x6, so the first pass sets the visibility and both
      // click commands.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (83 == variableId) {
        setViewModel((com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopImageViewModel) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainPagePopImageViewModel ViewModel) {
    // Bit 0x2 meets both masks, so a new view model, null included, re-reads the visibility
    // observable and both commands.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable: the view style's visibility ObservableInt.
        return onChangeViewModelIsWebViewVisible((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsWebViewVisible(ObservableInt ViewModelIsWebViewVisible, int fieldId) {
    // Only a change reported with field id 0 sets bit 0x1. Returning true tells the base class to
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
      mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so changes that arrive during this pass stay pending for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIsWebViewVisibleInt = 0;
    ObservableInt viewModelIsWebViewVisible = null;
    ReplyCommand<Unit> viewModelJumpCommand = null;
    ReplyCommand<Unit> viewModelCloseCommand = null;
    MainPagePopImageViewModel viewModel = this.viewModel;
    MainPagePopImageViewModel.ViewStyle viewModelViewStyle = null;

    if ((dirtyFlags & 0x7L) != 0) {
        viewModelViewStyle = ((viewModel) != (null)) ? (viewModel.getViewStyle()) : (null);
        if (viewModelViewStyle != null) {
            viewModelIsWebViewVisible = viewModelViewStyle.getVisibility();
        }
        // Replaces whatever observable slot 0 held. The old one then stops dirtying this binding,
        // and a null simply leaves the slot unregistered.
        updateRegistration(0, viewModelIsWebViewVisible);

        if (viewModelIsWebViewVisible != null) {
            // With no view model, style or observable, the value stays 0, which equals
            // View.VISIBLE.
            viewModelIsWebViewVisibleInt = viewModelIsWebViewVisible.get();
        }
    }
    // The commands depend only on the view model, so an observable change alone skips this step:
    // 0x1 & 0x6 is zero.
    if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelJumpCommand = viewModel.getJumpCommand();
                viewModelCloseCommand = viewModel.getCloseCommand();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
            // The observed int goes straight to setVisibility, so it must hold a View visibility
            // constant.
            this.gifLayout.setVisibility(viewModelIsWebViewVisibleInt);
    }
    if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, both commands stay null and are passed on as they are.
            ViewBindingAdapter.clickCommand(this.gifView, viewModelJumpCommand);
            ViewBindingAdapter.clickCommand(this.mboundView2, viewModelCloseCommand);
    }
  }
}
