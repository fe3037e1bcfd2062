/*
 * Binds the sign-in popup layout to a MainPagePopSignViewModel. The two text views show the title
 * and tips of the view model's SignInfo, the icon shows an image resource taken from an
 * ObservableInt, and two views get click commands. Setting the view model, or a change in either
 * registered observable, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose bits are set. Observable slots 0
 * and 1 are re-registered on each refresh that reads them, so the listeners follow the observables
 * last read from the view model.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopSignViewModel;
import com.galbeto.fauna.kotlin.api.entity.SignInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.NoScrollGridView;

import kotlin.Unit;

public class MainPagePopSignLayoutBindingImpl extends MainPagePopSignLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the views found by id to slots 5 to 7 of the bindings array; slots 0 to 4 are located
     * through layout tags instead.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.sign_days_grid_view, 5);
        viewsWithIds.put(R.id.sign_btn_layout, 6);
        viewsWithIds.put(R.id.ad_banner, 7);
    }
    // views
    @NonNull
    private final LinearLayout signLayout;
    @NonNull
    private final LinearLayout signBtnLayout;
    @NonNull
    private final TextView signTitleText;
    @NonNull
    private final TextView signTipsText;
    @NonNull
    private final ImageView signIcon;

    public MainPagePopSignLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array, one slot per bound view, and the private constructor
        // casts each slot into a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private MainPagePopSignLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can listen to, matching slot ids 0
        // and 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (ConvenientBanner) bindings[7]
            , (LinearLayout) bindings[6]
            , (NoScrollGridView) bindings[5]
            );
        this.signLayout = (LinearLayout) bindings[0];
        // Clears the binding tag used to locate this view; the same is done for each tagged view
        // below.
        this.signLayout.setTag(null);
        this.signBtnLayout = (LinearLayout) bindings[1];
        this.signBtnLayout.setTag(null);
        this.signTitleText = (TextView) bindings[2];
        this.signTitleText.setTag(null);
        this.signTipsText = (TextView) bindings[3];
        this.signTipsText.setTag(null);
        this.signIcon = (ImageView) bindings[4];
        this.signIcon.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the all-bindings bit, so the first
        // rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xc, 0xd, 0xe, 0xf), so each view
                // group is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by an observable change, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 83, so the caller knows the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 83 is the id of the viewModel variable
        if (83 == variableId) {
            setViewModel((MainPagePopSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainPagePopSignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of masks 0xc, 0xd and 0xe, so a new view model refreshes the click
            // commands, the icon and both texts.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that property 83 changed before the rebind is queued.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: slot 0 holds the observable feeding the
        // icon, and slot 1 holds the SignInfo field. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSignDayIndex((ObservableInt) object, fieldId);
            case 1 :
                return onChangeSignInfo((ObservableField<SignInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignDayIndex(ObservableInt SignDayIndex, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it schedules a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeSignInfo(ObservableField<SignInfo> SignInfo, int fieldId) {
        // As for slot 0, only a whole-observable change sets a bit. Bit 0x2 lets the texts refresh
        // without touching the icon or the click commands.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSignDayIndex = 0;
        String viewModelSignInfoSignTips = null;
        String viewModelSignInfoTitle = null;
        ObservableInt viewModelSignDayIndex1 = null;
        ReplyCommand<Unit> viewModelOnDismiss = null;
        MainPagePopSignViewModel viewModel = mViewModel;
        ReplyCommand<Unit> viewModelSignButtonClick = null;
        ObservableField<SignInfo> viewModelSignInfo = null;
        SignInfo viewModelSignInfoGet = null;
        boolean viewModelSignInfoTitleNull = false;


        // 0xf covers every input bit; with none set, all reads are skipped and no view update
        // below runs.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the icon bit 0x1 plus the view model and all-bindings bits. The icon source
            // is therefore re-read when its observable fires or when the view model changes.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signDayIndex
                    viewModelSignDayIndex1 = viewModel.getSignButtonImage();
                }
                // With no view model this registers null, which drops the slot 0 listener.
                // Otherwise the listener now tracks the observable just read.
                updateRegistration(0, viewModelSignDayIndex1);


                // When the observable is missing, the index stays 0 and that 0 is passed to
                // setImageResource.
                if (viewModelSignDayIndex1 != null) {
                    // read viewModel.signDayIndex.get()
                    viewModelSignDayIndex = viewModelSignDayIndex1.get();
                }
            }
            // The commands depend only on the view model itself, so they are re-read on bit 0x4 or
            // 0x8 but not on observable changes.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onDismiss
                        viewModelOnDismiss = viewModel.getCloseCommand();
                        // read viewModel.signButtonClick
                        viewModelSignButtonClick = viewModel.getSignCommand();
                    }
            }
            // 0xe is the SignInfo bit 0x2 plus the view model and all-bindings bits.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signInfo
                    viewModelSignInfo = viewModel.getSignInfo();
                }
                updateRegistration(1, viewModelSignInfo);


                if (viewModelSignInfo != null) {
                    // read viewModel.signInfo.get()
                    viewModelSignInfoGet = viewModelSignInfo.get();
                }


                // A null SignInfo value leaves both title and tips null. The tips view is then
                // given null, while the null title takes the default string below.
                if (viewModelSignInfoGet != null) {
                    // read viewModel.signInfo.get().signTips
                    viewModelSignInfoSignTips = viewModelSignInfoGet.getSignTips();
                    // read viewModel.signInfo.get().title
                    viewModelSignInfoTitle = viewModelSignInfoGet.getTitle();
                }


                // read (viewModel.signInfo.get().title) == (null)
                viewModelSignInfoTitleNull = (viewModelSignInfoTitle) == (null);
                // Bits 0x10 and 0x20 are added only to the local copy and record which title
                // branch applies.
                if(viewModelSignInfoTitleNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // a missing title falls back to the default text
            if (viewModelSignInfoTitleNull) {
                // Example: if SignInfo has tips but a null title, the title view shows the
                // week_sign_text string and the tips view shows the tips.
                viewModelSignInfoTitle = signTitleText.getResources().getString(R.string.week_sign_text);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The close command goes to signBtnLayout and the sign command goes to signIcon.
            // Without a view model, both commands are null and are passed to the adapter as they
            // are.
            ViewBindingAdapter.onClickCommand(this.signBtnLayout, viewModelOnDismiss);
            ViewBindingAdapter.onClickCommand(this.signIcon, viewModelSignButtonClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.signTitleText, viewModelSignInfoTitle);
            TextViewBindingAdapter.setText(this.signTipsText, viewModelSignInfoSignTips);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The fully qualified name selects the image-view adapter, because the imported
            // ViewBindingAdapter is the one in the view package.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageResource(this.signIcon, viewModelSignDayIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.signDayIndex
        0x2L: viewModel.signInfo
        0x4L: viewModel
        0x8L: all bindings
        0x10L: signInfo.get().title is set
        0x20L: signInfo.get().title is null
    flag mapping end*/
}
