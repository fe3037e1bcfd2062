/*
 * Keeps the three views of the GIF pop-up in step with a GifPopViewModel. Each view's visibility
 * follows an ObservableInt from the model's view style, and the click commands for the container
 * and the image come from the model. setViewModel, or a change to any of the three observables,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then reads only what the set
 * bits require, re-registers listeners on the current observables and applies the values. Listener
 * slots 0 to 2 belong to the content, skip and close visibility observables; bit 0x8 stands for
 * the model and 0x10 for a full invalidation.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.kotlin.activity.activities.viewModel.GifPopViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.MovieImageView;

import kotlin.Unit;

public class GifPopLayoutBindingImpl extends GifPopLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id table, mapBindings finds the four views by their binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  public GifPopLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GifPopLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local field slots, one for each ObservableInt tracked through updateRegistration.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.galbeto.fauna.widget.MovieImageView) bindings[2]
        );
    this.container.setTag(null);
    this.relativeLayout.setTag(null);
    this.gifImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask in executeBindings, so a full invalidation refreshes every
        // view.
        mDirtyFlags = 0x10L;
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
      // Only id 83, the id setViewModel notifies, is accepted; other ids return false.
      if (83 == variableId) {
        setViewModel((com.galbeto.fauna.kotlin.activity.activities.viewModel.GifPopViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GifPopViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration; an unknown slot reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeStyleFirst((android.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeStyleSecond((android.databinding.ObservableInt) object, fieldId);
      case 2 :
        return onChangeStyleThird((android.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStyleFirst(android.databinding.ObservableInt StyleFirst, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-object change id that ObservableInt.set sends; returning true tells
      // the base class that a rebind is needed.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeStyleSecond(android.databinding.ObservableInt StyleSecond, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeStyleThird(android.databinding.ObservableInt StyleThird, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so observable changes arriving mid-pass set fresh bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReplyCommand<Unit> viewModelJumpCommand = null;
    ReplyCommand<Unit> viewModelCloseCommand = null;
    GifPopViewModel.ViewStyle viewModelStyle = null;
    ObservableInt viewModelStyleFirst = null;
    ObservableInt viewModelStyleSecond = null;
    ObservableInt viewModelStyleThird = null;
    // The default 0 equals View.VISIBLE, so with a null model or a missing observable the views
    // are shown.
    int viewModelStyleFirstGet = 0;
    int viewModelStyleSecondGet = 0;
    int viewModelStyleThirdGet = 0;
    GifPopViewModel viewModel = mViewModel;

    // 0x1f is the union of all five bits. Mask 0x18 means the model changed or everything was
    // invalidated, and 0x19, 0x1a and 0x1c add the first, second or third observable bit to that.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                // read viewModel.jumpCommand
                viewModelJumpCommand = viewModel.getJumpCommand();
                // read viewModel.closeCommand
                viewModelCloseCommand = viewModel.getCloseCommand();
            }
        }
        // The style is read whenever any bit is set, since each of the three branches below may
        // need it.
        if (viewModel != null) {
            // read viewModel.style
            viewModelStyle = viewModel.getViewStyle();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModelStyle != null) {
                // read viewModel.style.first
                viewModelStyleFirst = viewModelStyle.getContentVisibility();
            }
            // Points listener slot 0 at the current content-visibility observable, so later set
            // calls on that object reach onFieldChange case 0.
            updateRegistration(0, viewModelStyleFirst);
            if (viewModelStyleFirst != null) {
                viewModelStyleFirstGet = viewModelStyleFirst.get();
            }
        }
        // Example: if only StyleSecond changed, dirtyFlags is 0x2. 0x2 & 0x1a is nonzero while
        // 0x18, 0x19 and 0x1c give zero, so only the relativeLayout visibility is refreshed.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModelStyle != null) {
                // read viewModel.style.second
                viewModelStyleSecond = viewModelStyle.getSkipVisibility();
            }
            updateRegistration(1, viewModelStyleSecond);
            if (viewModelStyleSecond != null) {
                viewModelStyleSecondGet = viewModelStyleSecond.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModelStyle != null) {
                // read viewModel.style.third
                viewModelStyleThird = viewModelStyle.getCloseVisibility();
            }
            updateRegistration(2, viewModelStyleThird);
            if (viewModelStyleThird != null) {
                viewModelStyleThirdGet = viewModelStyleThird.get();
            }
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        // The container follows the close-visibility value, which is the third observable.
        this.container.setVisibility(viewModelStyleThirdGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // Tapping the container runs closeCommand and tapping the image runs jumpCommand; with a
        // null model, both views are given null commands.
        ViewBindingAdapter.clickCommand(this.container, viewModelCloseCommand);
        ViewBindingAdapter.clickCommand(this.gifImage, viewModelJumpCommand);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // relativeLayout follows skip visibility, and gifImage below follows content visibility.
        this.relativeLayout.setVisibility(viewModelStyleSecondGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.gifImage.setVisibility(viewModelStyleFirstGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.Style.first
      flag 1 (0x2L): viewModel.Style.second
      flag 2 (0x4L): viewModel.Style.third
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
