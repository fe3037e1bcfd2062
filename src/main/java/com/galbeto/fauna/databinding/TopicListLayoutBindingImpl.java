/*
 * Keeps the pull-to-refresh frame and RecyclerView in step with a TopicListFragmentViewModel
 * through a bit mask of pending work. setViewModel, the two observed fields (the view style's
 * loading flag and the item list) and invalidateAll each set bits under the object lock.
 * executeBindings later takes and clears the whole mask in one step and runs only the view updates
 * whose masks intersect it. Observation is wired through updateRegistration with local ids 0 and
 * 1, which onFieldChange maps back to the matching bit.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbeto.fauna.fragment.mainPage.viewModel.TopicListFragmentItemViewModel;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicListFragmentViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds TopicListFragmentViewModel to ptrLayout and recyclerView. A set bit in dirtyFlags marks
 * the views it feeds as stale until the next executeBindings() pass.
 */
public class TopicListLayoutBindingImpl extends TopicListLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sparseIntArray = null;

  // 0x1: viewStyle.loading, 0x2: items, 0x4: viewModel, 0x8: initial bindings
  private long dirtyFlags = -1L;

  public TopicListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a three-slot array with the root RelativeLayout, ptrLayout and
    // recyclerView in that order; no extra view ids are mapped because sparseIntArray is null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, TopicListLayoutBindingImpl.includedLayouts, TopicListLayoutBindingImpl.sparseIntArray));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 83, the same id setViewModel passes to notifyPropertyChanged, is accepted; any other
    // id returns false and stores nothing. A value that is not a TopicListFragmentViewModel fails
    // the cast with ClassCastException.
    if (83 == variableId) {
      setViewModel((TopicListFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any pending bit counts, including the setup bit left by invalidateAll().
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. Bit 0x8 alone is enough, because every mask tested in executeBindings()
      // (0xe, 0xd, 0xc, 0x8) includes it, so all views refresh.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  private TopicListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed fields: local id 0 for the loading flag and 1 for the item
    // list, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (RelativeLayout) bindings[0]
        , (PtrClassicFrameLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    // Clears the tags that mapBindings used to locate these views.
    this.relativeLayout.setTag(null);
    this.ptrLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Leaves bit 0x8 set, so the first executeBindings pass configures every view, including the
    // layout manager.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable TopicListFragmentViewModel viewModel) {
    // The field is written before the bit is set, so a pass triggered by the bit reads the new
    // model. Example: a new model sets 0x4, which falls inside 0xe, 0xd and 0xc, so items, loading
    // state and commands are rebound, but not the layout manager, which needs 0x8.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; the casts assume
    // slot 0 holds an ObservableBoolean and slot 1 an ObservableList.
    switch (localFieldId) {
      case 0 :
        return onChangeViewStyleFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeItemList((ObservableList<TopicListFragmentItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewStyleFlag(ObservableBoolean ViewStyleFlag, int fieldId) {
    // Only field id 0 sets the loading bit; any other id is ignored and reported as no change.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemList(ObservableList<TopicListFragmentItemViewModel> itemList, int fieldId) {
    // Same rule as the loading flag, but bit 0x2 falls only inside 0xe, so just the item
    // registration and adapter step rerun.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the mask under the lock, so bits set by another thread during this pass
    // are kept for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewStyleFlagGet = false;
    ReplyCommand refreshCommand = null;
    ReplyCommand<Integer> pageChangeCommand = null;
    TopicListFragmentViewModel viewModel = this.viewModel;
    ItemBinding itemItemBinding = null;
    ObservableList itemItems = null;

    // 0xf covers all four bits; the model's fields are read only when at least one bit is set.
    if ((dirtyFlags & 0xfL) != 0) {
      // 0xe means items, model or full refresh. A null model leaves itemItems null, and
      // updateRegistration(1, null) leaves no list observed.
      if ((dirtyFlags & 0xeL) != 0) {
        if(viewModel != null) {
          itemItemBinding = viewModel.itemBinding;
          itemItems = viewModel.items;
        }
        updateRegistration(1, itemItems);
      }
      // 0xd leaves out the items bit 0x2, so a list change alone does not re-read the loading
      // flag.
      if ((dirtyFlags & 0xdL) != 0) {
        TopicListFragmentViewModel.ViewStyle viewStyle = null;
        if(viewModel != null) {
          viewStyle = viewModel.viewStyle;
        }
        ObservableBoolean viewStyleFlag = null;
        if(viewStyle != null) {
          viewStyleFlag = viewStyle.loading;
        }
        // Re-registering with the current flag makes a later change to it come back as local id 0;
        // with a null model or style nothing is observed and viewStyleFlagGet stays false.
        updateRegistration(0, viewStyleFlag);
        if(viewStyleFlag != null) {
          viewStyleFlagGet = viewStyleFlag.get();
        }
      }
      // Commands depend only on the model and the full-refresh bit; with a null model both stay
      // null and are passed on as null.
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        refreshCommand = viewModel.refreshCommand;
        pageChangeCommand = viewModel.pageChangeCommand;
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Also runs when only the flag changed (0x1), passing false when no flag could be read.
      ViewBindingAdapter.refreshComplete(this.ptrLayout, viewStyleFlagGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The refresh handler and the page-change command are rebound together because both are read
      // only from the model.
      ViewBindingAdapter.setPtrHandler(this.ptrLayout, 1000, true, refreshCommand);
      com.galbeto.fauna.mvvmtool.bindingadapter.recyclerview.ViewBindingAdapter.onPageChangeCommand(this.recyclerView, pageChangeCommand);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Only the full-refresh bit installs a linear layout manager; replacing the model leaves the
      // existing one in place.
      BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Uses the binding and list read under 0xe above, so the adapter shows the same list that
      // slot 1 now observes.
      BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemItemBinding, itemItems, null, null, null);
    }
  }
}
