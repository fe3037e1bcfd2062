/*
 * Binds an OrderPayResultModel to the pay-result screen by taking view references from the
 * inflated layout and pushing the model's commands, background image, visibility, refresh state
 * and list onto those views. Five observables are watched; a change in any of them, or a new view
 * model, sets a bit in mDirtyFlags under a lock and asks for a rebind. executeBindings later
 * copies and clears those bits and updates only the views whose mask matches. Construction ends in
 * invalidateAll, so the first pass sets every view.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class OrderPayResultActivityBindingImpl extends OrderPayResultActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get the fixed slots 6 and 7 in the array
        // built by mapBindings. This is why the constructor reads the toolbar from bindings[6] and
        // receive_button from bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.receive_button, 7);
    }
    /**
     * Slot 0 of the bindings array, the layout's root RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout2;
    // bits 0x1-0x10: observed fields, 0x20: view model, 0x40: initial binding
    private long mDirtyFlags = -1L;

    public OrderPayResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, which covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderPayResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.galbeto.fauna.ptrview.PtrClassicFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[6]
            );
        // Tags are cleared once the views have been mapped into fields.
        this.rootLayout.setTag(null);
        this.resultIcon.setTag(null);
        this.backgroundImage.setTag(null);
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.ptrLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets every view even if no
        // view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, and 0x40 alone is enough because every
                // mask tested in executeBindings includes 0x40, so every branch runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial-bind bit on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6, the viewModel variable, is handled. Any other id leaves the binding
        // unchanged and returns false, so the caller knows it was ignored. An object of another
        // type makes the cast throw ClassCastException.
        if (6 == variableId) {
            setViewModel((com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderPayResultModel viewModel) {
        // The field is written outside the lock. Bit 0x20 then makes the next pass re-read every
        // view-model property and re-register all five observables.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is imageUrl,
        // 1 is viewStyle.visibility, 2 is imageDrawable, 3 is viewStyle.loadComplete and 4 is
        // items. Unknown slots return false.
        switch (localFieldId) {
        case 0 :
            return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeStyleVisibility((android.databinding.ObservableInt) object, fieldId);
        case 2 :
            return onChangeModelImage((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        case 3 :
            return onChangeStyleRefreshing((android.databinding.ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        // fieldId 0 means the whole observable reported a change, and only then is bit 0x1 set.
        // executeBindings tests that bit through mask 0x65 to reload the background image.
        // Returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleVisibility(android.databinding.ObservableInt StyleVisibility, int fieldId) {
        // Sets bit 0x2, which masks 0x6a and 0x62 pick up to re-read visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImage(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelImage, int fieldId) {
        // Bit 0x4 shares mask 0x65 with 0x1, so a drawable change reloads the same image view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleRefreshing(android.databinding.ObservableBoolean StyleRefreshing, int fieldId) {
        // Bit 0x8 drives mask 0x68 and the refreshComplete call on ptrLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ModelItems, int fieldId) {
        // Bit 0x10 drives mask 0x70, which resets the recycler adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A change that lands while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals below start as null, 0 or false. A null view model or observable therefore
        // passes null commands, visibility 0 (View.VISIBLE) and refreshing false to the views.
        com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultModel viewModel = mViewModel;
        // read viewModel.loadMoreCommand
        com.galbeto.fauna.mvvmtool.command.ReplyCommand<java.lang.Integer> ViewModelLoadMoreCommand = null;
        // read viewModel.refreshCommand
        com.galbeto.fauna.mvvmtool.command.ReplyCommand ViewModelRefreshCommand = null;
        // read viewModel.hideCommand
        com.galbeto.fauna.mvvmtool.command.ReplyCommand ViewModelHideCommand = null;
        // read viewModel.items
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems = null;
        // read viewModel.itemBinding
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> ViewModelItemBinding = null;
        // read viewModel.goToPageCommand
        com.galbeto.fauna.mvvmtool.command.ReplyCommand ViewModelGoToPageCommand = null;
        // read viewModel.imageUrl.get()
        java.lang.String ViewModelImageUrlGet = null;
        // read viewModel.imageDrawable.get()
        android.graphics.drawable.Drawable ViewModelImageDrawableGet = null;
        // read styleVisibility.get()
        int styleVisibilityGet = 0;
        // read styleRefreshing.get()
        boolean styleRefreshingGet = false;

        // 0x7f covers every bit, so reading is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x60 means the view model or initial bit. The four commands are plain fields, not
            // observables, so they are re-read only when the view model itself is replaced.
            if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadMoreCommand
                            ViewModelLoadMoreCommand = viewModel.loadMoreCommand;
                            // read viewModel.refreshCommand
                            ViewModelRefreshCommand = viewModel.refreshCommand;
                            // read viewModel.hideCommand
                            ViewModelHideCommand = viewModel.hideCommand;
                            // read viewModel.goToPageCommand
                            ViewModelGoToPageCommand = viewModel.goToPageCommand;
                        }
            }

            // 0x65 is 0x40|0x20|0x4|0x1. A change to either image observable reads both values,
            // because loadImage takes the URL and the drawable together.
            if ((dirtyFlags & 0x65L) != 0) {
                        // read viewModel.imageUrl
                        android.databinding.ObservableField<java.lang.String> ViewModelImageUrl = null;
                        // read viewModel.imageDrawable
                        android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelImageDrawable = null;

                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            ViewModelImageUrl = viewModel.imageUrl;
                            // read viewModel.imageDrawable
                            ViewModelImageDrawable = viewModel.imageDrawable;
                        }

                        // updateRegistration moves a slot's listener from the previous observable
                        // to this one, or removes it when null. A replaced view model's
                        // observables then stop notifying this binding.
                        updateRegistration(0, ViewModelImageUrl);
                        updateRegistration(2, ViewModelImageDrawable);


                        if (ViewModelImageUrl != null) {
                            // read viewModel.imageUrl.get()
                            ViewModelImageUrlGet = ViewModelImageUrl.get();
                        }
                        if (ViewModelImageDrawable != null) {
                            // read viewModel.imageDrawable.get()
                            ViewModelImageDrawableGet = ViewModelImageDrawable.get();
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            ViewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.items
                            ViewModelItems = viewModel.items;
                        }

                        // Registering items in slot 4 means list replacement notifications set bit
                        // 0x10.
                        updateRegistration(4, ViewModelItems);
            }
            // 0x6a covers both viewStyle observables plus 0x20 and 0x40. viewStyle itself is a
            // plain field, read once for both inner branches.
            if ((dirtyFlags & 0x6aL) != 0) {
                    // read viewModel.viewStyle
                    com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultModel.ViewStyle viewModelViewStyle = null;

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    // Example: only visibility changes, which sets 0x2. Masks 0x7f, 0x6a and 0x62
                    // match, so visibility is re-registered and read, and below only
                    // rootLayout.setVisibility runs, since 0x60, 0x65, 0x68, 0x40 and 0x70 all
                    // miss.
                    if ((dirtyFlags & 0x62L) != 0) {
                            // read styleVisibility
                            android.databinding.ObservableInt styleVisibility = null;

                            if (viewModelViewStyle != null) {
                                // read styleVisibility
                                styleVisibility = viewModelViewStyle.visibility;
                            }

                            updateRegistration(1, styleVisibility);

                            if (styleVisibility != null) {
                                // read styleVisibility.get()
                                styleVisibilityGet = styleVisibility.get();
                            }
                    }
                    if ((dirtyFlags & 0x68L) != 0) {
                            // read styleRefreshing
                            android.databinding.ObservableBoolean styleRefreshing = null;

                            if (viewModelViewStyle != null) {
                                // read styleRefreshing
                                styleRefreshing = viewModelViewStyle.loadComplete;
                            }

                            // Slot 3 ties loadComplete changes to bit 0x8.
                            updateRegistration(3, styleRefreshing);

                            if (styleRefreshing != null) {
                                // read styleRefreshing.get()
                                styleRefreshingGet = styleRefreshing.get();
                            }
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.rootLayout.setVisibility(styleVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Commands are reassigned only on view model replacement or the initial pass, and they
            // may be null when the view model is null.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.rootLayout, ViewModelGoToPageCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.resultIcon, ViewModelHideCommand);
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.setPtrHandler(this.ptrLayout, 1000, true, ViewModelRefreshCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.recyclerview.ViewBindingAdapter.onLoadMoreCommand(this.recyclerView, ViewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.backgroundImage, ViewModelImageUrlGet, 0, null, null, ViewModelImageDrawableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.refreshComplete(this.ptrLayout, styleRefreshingGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The layout manager does not depend on the view model, so it is set only on the
            // initial pass.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The item binding and items are handed over together whenever the items slot changes
            // or the view model is replaced.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(ViewModelItemBinding), ViewModelItems, null, null, null);
        }
    }
}
