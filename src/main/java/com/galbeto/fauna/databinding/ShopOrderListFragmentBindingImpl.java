/*
 * Binds a ShopOrderListFragmentViewModel to a list screen that has pull-to-refresh, load-more, an
 * error panel and two included progress layouts. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. Later, executeBindings takes a snapshot of those bits,
 * re-reads just the view-style observables whose bits are set, re-registers listeners on them, and
 * pushes the values into views and binding adapters. Each of the six observables owns one local
 * field id (0–5) and one low dirty bit, while 0x40 marks a new view model and 0x80 forces a full
 * rebind. The two included bindings get the same invalidation and lifecycle owner as this one, and
 * their bindings run at the end of each pass.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.kotlin.fragment.order.viewModel.ShopOrderListFragmentViewModel;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

import kotlin.Unit;

public class ShopOrderListFragmentBindingImpl extends ShopOrderListFragmentBinding  {

    /**
     * Declares that the root view (index 0) contains two included layouts, progress_layout_mvvm
     * and progress_dialog_mvvm, which mapBindings places at binding indexes 9 and 10. The size 11
     * matches the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            0, new String[] {"progress_layout_mvvm", "progress_dialog_mvvm"},
            new int[] {9, 10},
            new int[] {com.galbeto.fauna.R.layout.progress_layout_mvvm,
                com.galbeto.fauna.R.layout.progress_dialog_mvvm});
        // Null means no views are collected by id alone; every entry in the bindings array comes
        // from a tagged or included view.
        sViewsWithIds = null;
    }
    /**
     * Pending work as bits: 0x1 hasMore, 0x2 refreshing, 0x4 error info, 0x8 contentVisible, 0x10
     * footerVisible, 0x20 loading, 0x40 view model, 0x80 full invalidate. It starts at -1 (every
     * bit set), but the constructor's invalidateAll replaces that with 0x80. Every read and write
     * happens under synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Holds the included binding at index 9, not view index 1; its visible flag follows the
     * loading observable.
     */
    @Nullable
    private final ProgressLayoutMvvmBinding mboundView1;
    /**
     * Holds the included binding at index 10; its visible flag follows the refreshing observable.
     */
    @Nullable
    private final ProgressDialogMvvmBinding mboundView10;
    /**
     * Second error icon, used only when the error info carries an errorIconRes.
     */
    @NonNull
    private final ImageView mboundView6;

    public ShopOrderListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 11-slot array indexed by binding position,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShopOrderListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, local field ids 0–5, that onFieldChange handles.
        // Binding indexes 1 to 8 map onto the named views of the superclass.
        super(bindingComponent, root, 6
            , (ListView) bindings[3]
            , (LoadMoreListViewContainer) bindings[2]
            , (Button) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[4]
            , (PtrClassicFrameLayout) bindings[1]
            );
        // Tags used by mapBindings to locate these views are cleared once the views are captured.
        this.listView.setTag(null);
        this.loadMoreContainer.setTag(null);
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressLayoutMvvmBinding) bindings[9];
        // Links the included binding to this one, so requests to rebind it are routed through this
        // binding.
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (ProgressDialogMvvmBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Forces a first full pass; with no view model set, that pass writes the defaults from
        // executeBindings into every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings (0xc9, 0xc2, 0xc4, 0xd0,
                // 0xe0, 0xc0), so every view is rebound. The included bindings keep their own
                // flags, so they are invalidated separately.
                mDirtyFlags = 0x80L;
        }
        mboundView1.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; after that, either included binding with
            // unapplied changes also makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 83 (the view model) is accepted; any other id returns false and stores
        // nothing.
        if (83 == variableId) {
            setViewModel((ShopOrderListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShopOrderListFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x40 is set here. Listeners on the old model's observables are not removed now;
            // updateRegistration swaps them during the next executeBindings.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both included bindings observe with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration in executeBindings: 0
        // hasMore, 1 refreshing, 2 error info, 3 contentVisible, 4 footerVisible, 5 loading.
        // Returning true asks the base class for a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onFlag1Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onFlag2Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onErrorInfoChanged((ObservableField<NetworkErrorInfo>) object, fieldId);
            case 3 :
                return onFlag8Changed((ObservableBoolean) object, fieldId);
            case 4 :
                return onFlag16Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onFlag32Changed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlag1Changed(ObservableBoolean ViewModelGetViewStyleHasMore, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean reports on set; other
        // property ids are ignored. Example: hasMore.set(false) sets 0x1, and the next pass runs
        // only the 0xc9 blocks, which re-read hasMore and contentVisible and call loadMoreFinish.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag2Changed(ObservableBoolean ViewModelGetViewStyleRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorInfoChanged(ObservableField<NetworkErrorInfo> ViewModelGetViewStyleErrorInfo, int fieldId) {
        // Bit 0x4 is tested only by the 0xc4 blocks, so the error panel's text, icons and
        // visibility are rebuilt while the list and progress views are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag8Changed(ObservableBoolean ViewModelGetViewStyleContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag16Changed(ObservableBoolean ViewModelGetViewStyleFooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag32Changed(ObservableBoolean ViewModelGetViewStyleLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopOrderListFragmentViewModel viewModel = mViewModel;
        // Defaults for a null view model, view style or observable: booleans false, strings and
        // commands null, visibilities 0. A default reaches a view only when its mask block below
        // also runs.
        boolean ViewModelGetViewStyleHasMoreValue = false;
        boolean ViewModelGetViewStyleContentVisibleValue = false;
        String ViewModelGetViewStyleErrorInfoBtnText = null;
        String ViewModelGetViewStyleErrorInfoErrorText = null;
        int ViewModelGetViewStyleErrorInfoErrorIconResValue = 0;
        Drawable ViewModelGetViewStyleErrorInfoIsErrorDrawable = null;
        int ViewModelGetViewStyleErrorInfoErrorIconResVisibility = 0;
        int ViewModelGetViewStyleErrorInfoNoIconVisibility = 0;
        int ViewModelGetViewStyleErrorInfoShowViewVisibility = 0;
        ReplyCommand<Unit> ViewModelLoadMoreCommand = null;
        ReplyCommand<Integer> ViewModelGetItemClickCommand = null;
        boolean ViewModelGetViewStyleFooterVisibleValue = false;
        ReplyCommand<Unit> ViewModelRefreshCommand = null;
        ReplyCommand ViewModelGetErrorContentCommand = null;
        ReplyCommand<Unit> ViewModelGetErrorButtonCommand = null;
        boolean ViewModelGetViewStyleRefreshingValue = false;
        boolean ViewModelGetViewStyleLoadingValue = false;

        // 0xff matches any of bits 0x1 to 0x80. The view style is read once and shared by every
        // block below.
        if ((dirtyFlags & 0xffL) != 0) {
            ShopOrderListFragmentViewModel.ViewStyle ViewModelGetViewStyle = null;
            if (viewModel != null) {
                ViewModelGetViewStyle = viewModel.getViewStyle();
            }

            // 0xc9 combines hasMore 0x1, contentVisible 0x8, 0x40 and 0x80. Both values feed
            // loadMoreFinish, so a change in either one re-reads both.
            if ((dirtyFlags & 0xc9L) != 0) {
                ObservableBoolean ViewModelGetViewStyleHasMore = null;
                ObservableBoolean ViewModelGetViewStyleContentVisible = null;
                if (ViewModelGetViewStyle != null) {
                    ViewModelGetViewStyleHasMore = ViewModelGetViewStyle.getHasMore();
                    ViewModelGetViewStyleContentVisible = ViewModelGetViewStyle.getContentVisible();
                }
                // updateRegistration attaches a listener for that slot and drops the one on
                // whatever observable held the slot before. Passing null only unregisters, so a
                // null view style leaves nothing observed.
                updateRegistration(0, ViewModelGetViewStyleHasMore);
                updateRegistration(3, ViewModelGetViewStyleContentVisible);
                if (ViewModelGetViewStyleHasMore != null) {
                    ViewModelGetViewStyleHasMoreValue = ViewModelGetViewStyleHasMore.get();
                }
                if (ViewModelGetViewStyleContentVisible != null) {
                    ViewModelGetViewStyleContentVisibleValue = ViewModelGetViewStyleContentVisible.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean ViewModelGetViewStyleRefreshing = null;
                if (ViewModelGetViewStyle != null) {
                    ViewModelGetViewStyleRefreshing = ViewModelGetViewStyle.getRefreshing();
                }
                updateRegistration(1, ViewModelGetViewStyleRefreshing);
                if (ViewModelGetViewStyleRefreshing != null) {
                    ViewModelGetViewStyleRefreshingValue = ViewModelGetViewStyleRefreshing.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<NetworkErrorInfo> ViewModelGetViewStyleErrorInfo = null;
                NetworkErrorInfo ViewModelGetViewStyleErrorInfoGet = null;
                Boolean ViewModelGetViewStyleErrorInfoIsError = null;
                Boolean ViewModelGetViewStyleErrorInfoShowView = null;
                Integer ViewModelGetViewStyleErrorInfoErrorIconRes = null;
                if (ViewModelGetViewStyle != null) {
                    // Error info is read through getLoading(); the loading flag for the progress
                    // layout is read through getLoading2() further down.
                    ViewModelGetViewStyleErrorInfo = ViewModelGetViewStyle.getLoading();
                }
                updateRegistration(2, ViewModelGetViewStyleErrorInfo);
                if (ViewModelGetViewStyleErrorInfo != null) {
                    ViewModelGetViewStyleErrorInfoGet = ViewModelGetViewStyleErrorInfo.get();
                }
                    if (ViewModelGetViewStyleErrorInfoGet != null) {
                        ViewModelGetViewStyleErrorInfoBtnText = ViewModelGetViewStyleErrorInfoGet.btnText;
                        ViewModelGetViewStyleErrorInfoIsError = ViewModelGetViewStyleErrorInfoGet.isError;
                        ViewModelGetViewStyleErrorInfoErrorText = ViewModelGetViewStyleErrorInfoGet.errorText;
                        ViewModelGetViewStyleErrorInfoShowView = ViewModelGetViewStyleErrorInfoGet.showView;
                        ViewModelGetViewStyleErrorInfoErrorIconRes = ViewModelGetViewStyleErrorInfoGet.errorIconRes;
                    }

                // safeUnbox turns a null Boolean into false and a null Integer into 0. A null
                // NetworkErrorInfo therefore gives isError false, showView false, icon res 0 and
                // errorIconResNull true.
                boolean ViewModelGetViewStyleErrorInfoIsErrorValue = ViewDataBinding.safeUnbox(ViewModelGetViewStyleErrorInfoIsError);
                boolean ViewModelGetViewStyleErrorInfoShowViewValue = ViewDataBinding.safeUnbox(ViewModelGetViewStyleErrorInfoShowView);
                ViewModelGetViewStyleErrorInfoErrorIconResValue = ViewDataBinding.safeUnbox(ViewModelGetViewStyleErrorInfoErrorIconRes);
                boolean ViewModelGetViewStyleErrorInfoErrorIconResNull = ViewModelGetViewStyleErrorInfoErrorIconRes == null;
                // the upper dirty bits record which branch of each conditional was taken
                if((dirtyFlags& 0xc4L) != 0) {
                    if(ViewModelGetViewStyleErrorInfoIsErrorValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags& 0xc4L) != 0) {
                    if(ViewModelGetViewStyleErrorInfoShowViewValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    if((dirtyFlags& 0xc4L) != 0) {
                        if(ViewModelGetViewStyleErrorInfoErrorIconResNull) {
                                dirtyFlags |= 0x200L | 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L | 0x1000L;
                        }
                    }

                    // imageView shows ico_error or ico_network and is visible only when
                    // errorIconRes is null. mboundView6 shows errorIconRes instead and is visible
                    // only when it is set, so exactly one of the two icons shows.
                    ViewModelGetViewStyleErrorInfoIsErrorDrawable = ViewDataBinding.getDrawableFromResource(this.imageView, ((ViewModelGetViewStyleErrorInfoIsErrorValue) ? (com.galbeto.fauna.R.drawable.ico_error) : (com.galbeto.fauna.R.drawable.ico_network)));
                    // Example: isError true, showView true and errorIconRes null give ico_error,
                    // contentLayout VISIBLE, imageView VISIBLE and mboundView6 GONE. A null error
                    // info gives ico_network with contentLayout GONE.
                    ViewModelGetViewStyleErrorInfoShowViewVisibility = ((ViewModelGetViewStyleErrorInfoShowViewValue) ? (View.VISIBLE) : (View.GONE));
                    ViewModelGetViewStyleErrorInfoNoIconVisibility = ((ViewModelGetViewStyleErrorInfoErrorIconResNull) ? (View.VISIBLE) : (View.GONE));
                    ViewModelGetViewStyleErrorInfoErrorIconResVisibility = ((ViewModelGetViewStyleErrorInfoErrorIconResNull) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean ViewModelGetViewStyleFooterVisible = null;
                if (ViewModelGetViewStyle != null) {
                    ViewModelGetViewStyleFooterVisible = ViewModelGetViewStyle.getFooterVisible();
                }
                updateRegistration(4, ViewModelGetViewStyleFooterVisible);
                if (ViewModelGetViewStyleFooterVisible != null) {
                    ViewModelGetViewStyleFooterVisibleValue = ViewModelGetViewStyleFooterVisible.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean ViewModelGetViewStyleLoading = null;
                if (ViewModelGetViewStyle != null) {
                    ViewModelGetViewStyleLoading = ViewModelGetViewStyle.getLoading2();
                }
                updateRegistration(5, ViewModelGetViewStyleLoading);
                if (ViewModelGetViewStyleLoading != null) {
                    ViewModelGetViewStyleLoadingValue = ViewModelGetViewStyleLoading.get();
                }
            }
            // Commands are fetched only when the model changed or everything was invalidated. With
            // a null model they stay null, and the adapters below receive null.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                ViewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                ViewModelGetErrorButtonCommand = viewModel.getErrorButtonCommand();
                ViewModelGetErrorContentCommand = viewModel.command;
                ViewModelRefreshCommand = viewModel.getRefreshCommand();
                ViewModelGetItemClickCommand = viewModel.getItemClickCommand();
            }
        }

        // Click, load-more and refresh handlers are rebound only under 0xc0; observable changes
        // alone never touch them.
        if ((dirtyFlags & 0xc0L) != 0) {
                ViewBindingAdapter.onItemClickCommand(this.listView, ViewModelGetItemClickCommand);
                com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreHandler(this.loadMoreContainer, ViewModelLoadMoreCommand);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.actionButton, ViewModelGetErrorButtonCommand);
                // Both included layouts share the same command taken from the model's command
                // field.
                this.mboundView1.setReplyCommand(ViewModelGetErrorContentCommand);
                this.mboundView10.setReplyCommand(ViewModelGetErrorContentCommand);
                com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.setPtrHandler(this.refreshLayout, 1000, false, ViewModelRefreshCommand);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
                // Receives contentVisible first and hasMore second.
                com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreFinish(this.loadMoreContainer, ViewModelGetViewStyleContentVisibleValue, ViewModelGetViewStyleHasMoreValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                TextViewBindingAdapter.setText(this.actionButton, ViewModelGetViewStyleErrorInfoBtnText);
                ImageViewBindingAdapter.setImageDrawable(this.imageView, ViewModelGetViewStyleErrorInfoIsErrorDrawable);
                this.imageView.setVisibility(ViewModelGetViewStyleErrorInfoNoIconVisibility);
                TextViewBindingAdapter.setText(this.textView, ViewModelGetViewStyleErrorInfoErrorText);
                this.contentLayout.setVisibility(ViewModelGetViewStyleErrorInfoShowViewVisibility);
                com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageResource(this.mboundView6, ViewModelGetViewStyleErrorInfoErrorIconResValue);
                this.mboundView6.setVisibility(ViewModelGetViewStyleErrorInfoErrorIconResVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                // Boxed because the included binding's setVisible takes a Boolean.
                this.mboundView1.setVisible(Boolean.valueOf(ViewModelGetViewStyleLoadingValue));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                this.mboundView10.setVisible(Boolean.valueOf(ViewModelGetViewStyleRefreshingValue));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                // refreshComplete is driven by the footerVisible value, so it follows bit 0x10.
                com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.refreshComplete(this.refreshLayout, ViewModelGetViewStyleFooterVisibleValue);
        }
        // Runs last, so the command and visible values handed to the included bindings in this
        // pass reach their views in the same pass.
        ViewDataBinding.executeBindingsOn(mboundView1);
        ViewDataBinding.executeBindingsOn(mboundView10);
    }
}
