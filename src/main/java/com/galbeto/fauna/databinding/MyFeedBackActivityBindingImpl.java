/*
 * Binds a feedback list screen to a MyFeedBackViewModel: it pushes the list item click, load-more
 * and pull-to-refresh commands, the list adapter contents, and the loading, empty and has-more
 * flags into the list, the load-more container and the refresh layout. Setters and observable
 * callbacks record changes as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose masks are hit. The
 * viewStyle observables are re-registered in slots 0, 1 and 3 on each matching pass, so replacing
 * the view model moves the listeners to the new objects.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.service.viewModel.MyFeedBackViewModel;
import com.galbeto.fauna.api.entity.WorkOrderParam;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonTitleBar;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

public class MyFeedBackActivityBindingImpl extends MyFeedBackActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title bar is the only view that has an id but no binding tag; it lands at index 4 of
        // the bindings array, after the four tagged views at 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * One bit per source: 0x1 hasMore, 0x2 empty, 0x4 items, 0x8 the refresh flag, 0x10 the view
     * model and 0x20 a full invalidation; the starting value counts as pending until the
     * constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public MyFeedBackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyFeedBackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (ListView) bindings[3]
            , (LoadMoreListViewContainer) bindings[2]
            , (PtrClassicFrameLayout) bindings[1]
            , (CommonTitleBar) bindings[4]
            );
        // Clearing the tags after mapBindings has read them leaves these views with no binding
        // tag.
        this.listView.setTag(null);
        this.loadMoreContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the commands and the adapter are set before anything
        // else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x20 alone falls inside every mask in
                // executeBindings, so one pass redoes all views.
                mDirtyFlags = 0x20L;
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
        // 83 is the id that setViewModel also reports through notifyPropertyChanged; any other id
        // is left unhandled and false is returned.
        if (83 == variableId) {
            setViewModel((MyFeedBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyFeedBackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x30, 0x33 and 0x38 all contain 0x10, so the next pass rebinds the commands and all
            // three flags.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls; a true return tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStyleHasMore((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewStyleEmptyResult((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItems((ObservableList<WorkOrderParam>) object, fieldId);
            case 3 :
                return onChangeViewStyleRefreshComplete((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewStyleHasMore(ObservableBoolean hasMore, int fieldId) {
        // fieldId 0 means the whole observable changed, and only that case dirties the flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleEmptyResult(ObservableBoolean emptyResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableList<WorkOrderParam> items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleRefreshComplete(ObservableBoolean refreshComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change arriving during the pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyFeedBackViewModel viewModel = this.mViewModel;
        boolean refreshComplete = false;
        ReplyCommand<Integer> itemClickCommand;
        ReplyCommand loadMoreCommand;
        ReplyCommand refreshCommand;
        boolean hasMore;
        boolean emptyResult;

        // 0x3b covers every source except the items bit. For example, if only hasMore changes,
        // dirtyFlags is 0x1: it enters here, skips the command and refresh branches, and only
        // reaches loadMoreFinish.
        if ((dirtyFlags & 0x3bL) != 0) {
            // The commands are read only when the view model or everything changed; otherwise the
            // nulls set here are never applied, because the 0x30 block below is skipped too.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                itemClickCommand = viewModel.itemClickCommand;
                loadMoreCommand = viewModel.loadMoreCommand;
                refreshCommand = viewModel.refreshCommand;
            } else {
                itemClickCommand = null;
                loadMoreCommand = null;
                refreshCommand = null;
            }
            MyFeedBackViewModel.ViewStyle viewStyle;
            if (viewModel != null) {
                viewStyle = viewModel.viewStyle;
            } else {
                viewStyle = null;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableBoolean hasMoreObservable;
                ObservableBoolean emptyResultObservable;
                if (viewStyle != null) {
                    hasMoreObservable = viewStyle.hasMore;
                    emptyResultObservable = viewStyle.empty;
                } else {
                    emptyResultObservable = null;
                    hasMoreObservable = null;
                }
                // Re-registering the same slot drops the listener on the old observable, so a new
                // viewStyle is followed from here on; passing null just unregisters.
                updateRegistration(0, hasMoreObservable);
                updateRegistration(1, emptyResultObservable);
                // A missing view model or viewStyle reads as false.
                hasMore = hasMoreObservable != null ? hasMoreObservable.get() : false;
                emptyResult = emptyResultObservable != null ? emptyResultObservable.get() : false;
            } else {
                emptyResult = false;
                hasMore = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean refreshCompleteObservable;
                if (viewStyle != null) {
                    refreshCompleteObservable = viewStyle.loading;
                } else {
                    refreshCompleteObservable = null;
                }
                // Slot 3 follows viewStyle.loading, and its value is what refreshComplete receives
                // for the refresh layout.
                updateRegistration(3, refreshCompleteObservable);
                if (refreshCompleteObservable != null) {
                    refreshComplete = refreshCompleteObservable.get();
                }
            }
        } else {
            itemClickCommand = null;
            loadMoreCommand = null;
            emptyResult = false;
            hasMore = false;
            refreshCommand = null;
        }
        // The handlers are rebound only when the view model or everything changed, since the
        // commands come from the view model itself.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.setOnItemClickCommand(this.listView, itemClickCommand);
            com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreHandler(this.loadMoreContainer, loadMoreCommand);
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.setPtrHandler(this.refreshLayout, 1000, true, refreshCommand);
        }
        // The adapter reads static members of MyFeedBackViewModel rather than the instance, so it
        // is set only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingCollectionAdapters.setAdapter(this.listView, MyFeedBackViewModel.itemBinding, null, MyFeedBackViewModel.feedBackList, null, 0, null, null);
        }
        // Both flags are passed together whenever either flag, the view model or everything
        // changed.
        if ((dirtyFlags & 0x33L) != 0) {
            com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreFinish(this.loadMoreContainer, emptyResult, hasMore);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.refreshComplete(this.refreshLayout, refreshComplete);
        }
    }
}
