/*
 * Binds the money_rain_activity_kt layout to a MoneyRainViewModel. The model's ViewStyle supplies
 * five observables that drive the visibility of four views and the image shown in imgView. The
 * model also supplies three click commands and is passed to an included prize layout binding.
 * Setting the model, or a change in any of the five observables, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes the bits, re-reads and re-registers only the
 * observables behind them, and updates only the matching views. The included binding is
 * invalidated, checked, given the lifecycle owner and run together with this one.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MoneyRainViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.redPacketView.money.MoneyView;

import kotlin.Unit;

import pl.droidsonroids.gif.GifImageView;

public class MoneyRainActivityKtBindingImpl extends MoneyRainActivityKtBinding {

    /**
     * Nine slots in all. setIncludes places money_rain_prize_layout inside the root (slot 0) at
     * slot 6, so bindings[6] holds its binding rather than a view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts.setIncludes(0,
            new String[] {"money_rain_prize_layout"},
            new int[] {6},
            new int[] {R.layout.money_rain_prize_layout});
        // gif_image_view and gif_count_down are found by id at slots 7 and 8; slots 1 to 5 are
        // tagged in the layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gif_image_view, 7);
        viewsWithIds.put(R.id.gif_count_down, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    /**
     * Binding for the included prize layout. It receives the same view model and is run at the end
     * of every executeBindings.
     */
    @Nullable
    private final MoneyRainPrizeLayoutBinding prizeLayout;

    public MoneyRainActivityKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private MoneyRainActivityKtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, numbered 0 to 4 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (GifImageView) bindings[8]
            , (GifImageView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (MoneyView) bindings[5]
            );
        // Only the tagged views have their tags cleared; gifCountDown and gifImageView, found by
        // id, are not touched here.
        this.gifLayout.setTag(null);
        this.imgView.setTag(null);
        this.mainContainer.setTag(null);

        this.prizeLayout = (MoneyRainPrizeLayoutBinding) bindings[6];
        // Registers the child as contained, so it takes part in this binding's rebind and
        // lifecycle handling.
        setContainedBinding(this.prizeLayout);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.moneyView.setTag(null);
        setRootTag(root);
        // Queues a full first rebind for both this binding and the included one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask used in executeBindings, so all views are refreshed.
                mDirtyFlags = 0x40L;
        }
        // Marks the child dirty too, because a full refresh must also cover the included layout.
        prizeLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending work for this binding as well.
        if (prizeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the id of the viewModel variable
        if (83 == variableId) {
            setViewModel((MoneyRainViewModel) variable);
        }
        else {
            // Any id other than 83 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MoneyRainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every group mask (0x60, 0x61, 0x6a, 0x64, 0x70). A new model
            // therefore refreshes the commands, the prize layout's model, all visibilities and the
            // image.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        prizeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 getPrizeVisible, 1 getAnimationState, 2
        // getModalVisible, 3 getBackgroundImage and 4 getCountDownVisibility. Each handler sets
        // its own bit, from 0x1 up to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeStyleImageVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeStylePosition((ObservableInt) object, fieldId);
            case 2 :
                return onChangeStyleContainerVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeStyleImageUrl((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeStyleGifVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStyleImageVisibility(ObservableInt StyleImageVisibility, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind; the other four handlers
            // follow the same pattern with their own bits.
            return true;
        }
        return false;
    }
    private boolean onChangeStylePosition(ObservableInt StylePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleContainerVisibility(ObservableInt StyleContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleImageUrl(ObservableField<String> StyleImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleGifVisibility(ObservableInt StyleGifVisibility, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change arriving mid-pass sets
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        ReplyCommand<Unit> viewModelPrimaryCommand = null;
        ReplyCommand<Unit> viewModelCloseCommand = null;
        ReplyCommand<Unit> viewModelStartCommand = null;
        MoneyRainViewModel.ViewStyle viewModelStyle = null;
        ObservableInt viewModelStyleImageVisibility = null;
        int viewModelStyleImageVisibilityGet = 0;
        ObservableInt viewModelStylePosition = null;
        int viewModelStylePositionGet = 0;
        ObservableField<String> viewModelStyleImageUrl = null;
        String viewModelStyleImageUrlGet = null;
        ObservableInt viewModelStyleContainerVisibility = null;
        int viewModelStyleContainerVisibilityGet = 0;
        ObservableInt viewModelStyleGifVisibility = null;
        int viewModelStyleGifVisibilityGet = 0;
        MoneyRainViewModel viewModel = mViewModel;


        // 0x7f covers all seven bits. With none set, nothing is read and no view update below
        // runs, though the child binding is still run at the end.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Commands depend only on the model, so they are re-read on bit 0x20 or 0x40 but not
            // on observable changes.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.primaryCommand
                    viewModelPrimaryCommand = viewModel.getPrimaryCommand();
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.getCloseCommand();
                    // read viewModel.startCommand
                    viewModelStartCommand = viewModel.getStartCommand();
                }
            }

            // The style is read whenever any bit is set, because every observable group below
            // starts from it.
            if (viewModel != null) {
                // read viewModel.style
                viewModelStyle = viewModel.getViewStyle();
            }
            // 0x61 is the prize visibility bit plus the model and all-bindings bits.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModelStyle != null) {
                    // read viewModel.style.imageVisibility
                    viewModelStyleImageVisibility = viewModelStyle.getPrizeVisible();
                }
                // Points the slot 0 listener at the observable just read, or removes it when there
                // is no style.
                updateRegistration(0, viewModelStyleImageVisibility);


                // A missing observable leaves 0, which setVisibility treats as View.VISIBLE; the
                // same holds for the other visibility values.
                if (viewModelStyleImageVisibility != null) {
                    // read viewModel.style.imageVisibility.get()
                    viewModelStyleImageVisibilityGet = viewModelStyleImageVisibility.get();
                }
            }
            // 0x6a combines bits 0x2 and 0x8, so a change in either the animation state or the
            // image re-reads both, since setImage needs both. Example: the image observable fires
            // and sets 0x8. 0x8 & 0x6a is nonzero, so both values are read and setImage runs. 0x8
            // & 0x61, 0x8 & 0x64 and 0x8 & 0x70 are zero, so those views are left alone.
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (viewModelStyle != null) {
                        // read viewModel.style.position
                        viewModelStylePosition = viewModelStyle.getAnimationState();
                        // read viewModel.style.imageUrl
                        viewModelStyleImageUrl = viewModelStyle.getBackgroundImage();
                    }
                    updateRegistration(1, viewModelStylePosition);
                    updateRegistration(3, viewModelStyleImageUrl);


                    if (viewModelStylePosition != null) {
                        // read viewModel.style.position.get()
                        viewModelStylePositionGet = viewModelStylePosition.get();
                    }
                    if (viewModelStyleImageUrl != null) {
                        // read viewModel.style.imageUrl.get()
                        viewModelStyleImageUrlGet = viewModelStyleImageUrl.get();
                    }
            }
            // 0x64 is the modal visibility bit plus the model and all-bindings bits.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModelStyle != null) {
                    // read viewModel.style.containerVisibility
                    viewModelStyleContainerVisibility = viewModelStyle.getModalVisible();
                }
                updateRegistration(2, viewModelStyleContainerVisibility);


                if (viewModelStyleContainerVisibility != null) {
                    // read viewModel.style.containerVisibility.get()
                    viewModelStyleContainerVisibilityGet = viewModelStyleContainerVisibility.get();
                }
            }
            // 0x70 is the countdown visibility bit plus the model and all-bindings bits.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModelStyle != null) {
                        // read viewModel.style.gifVisibility
                        viewModelStyleGifVisibility = viewModelStyle.getCountDownVisibility();
                    }
                    updateRegistration(4, viewModelStyleGifVisibility);


                    if (viewModelStyleGifVisibility != null) {
                        // read viewModel.style.gifVisibility.get()
                        viewModelStyleGifVisibilityGet = viewModelStyleGifVisibility.get();
                    }
            }
        }

        if ((dirtyFlags & 0x70L) != 0) {
            // The countdown visibility is applied to the whole gifLayout.
            this.gifLayout.setVisibility(viewModelStyleGifVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // imgView runs the primary command, imageView the close command and moneyView the
            // start command. Without a model, all three commands are null.
            ViewBindingAdapter.onClickCommand(this.imgView, viewModelPrimaryCommand);
            // The prize layout gets the model only when the model itself, or everything, changed.
            this.prizeLayout.setViewModel(viewModel);
            ViewBindingAdapter.onClickCommand(this.imageView, viewModelCloseCommand);
            ViewBindingAdapter.onClickCommand(this.moneyView, viewModelStartCommand);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // One observable sets the visibility of both imgView and imageView.
            this.imgView.setVisibility(viewModelStyleImageVisibilityGet);
            this.imageView.setVisibility(viewModelStyleImageVisibilityGet);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // The image string and the animation state int are passed together, with the three
            // trailing arguments left null.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImage(this.imgView, viewModelStyleImageUrlGet, viewModelStylePositionGet, null, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The modal visibility controls mainContainer.
            this.mainContainer.setVisibility(viewModelStyleContainerVisibilityGet);
        }
        // Runs the included binding's pending work in the same pass, whichever bits were set here.
        ViewDataBinding.executeBindingsOn(this.prizeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: style.imageVisibility
        0x2L: style.position
        0x4L: style.containerVisibility
        0x8L: style.imageUrl
        0x10L: style.gifVisibility
        0x20L: viewModel
        0x40L: all bindings
    flag mapping end*/
}
