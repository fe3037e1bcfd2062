/*
 * Implements the empty-shopping-cart binding. Each setter stores its value, sets one dirty bit and
 * requests a rebind, and executeBindings applies only the parts whose bits are set. bannerVisible
 * drives the banner, scrollVisible the root ScrollView, and the button command the button at index
 * 2. No observable fields are tracked, so changes arrive only through the setters.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ShoppingCartEmptyMvvmBindingImpl extends ShoppingCartEmptyMvvmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views; all three views come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 buttonCommand, 0x2 scrollVisible, 0x4 bannerVisible, 0x8 full invalidate. The
     * initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final Button mboundView2;

    public ShoppingCartEmptyMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShoppingCartEmptyMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ConvenientBanner) bindings[1]
            );
        this.banner.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of each mask tested in executeBindings (0xa, 0xc, 0x9), so every
                // view is rebound.
                mDirtyFlags = 0x8L;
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
        // Ids 29, 58 and 91 map to the three variables; any other id returns false and changes
        // nothing. A value of the wrong type fails at the cast.
        if (29 == variableId) {
            setButtonCommand((ReplyCommand) variable);
        }
        else if (58 == variableId) {
            setScrollVisible((Boolean) variable);
        }
        else if (91 == variableId) {
            setBannerVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonCommand(@Nullable ReplyCommand ButtonCommand) {
        this.mButtonCommand = ButtonCommand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setScrollVisible(@Nullable Boolean ScrollVisible) {
        this.mScrollVisible = ScrollVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setBannerVisible(@Nullable Boolean BannerVisible) {
        this.mBannerVisible = BannerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    /**
     * No observables are registered here, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setter call during binding schedule
            // another pass, rather than being lost.
            mDirtyFlags = 0;
        }
        ReplyCommand buttonCommand = mButtonCommand;
        Boolean scrollVisible = mScrollVisible;
        Boolean bannerVisible = mBannerVisible;
        int bannerVisibility = 0;
        int scrollVisibility = 0;

        // 0xa combines scrollVisible 0x2 with 0x8. safeUnbox maps null to false, so
        // setScrollVisible(null) hides the root ScrollView (GONE), while TRUE makes it VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean scrollVisibleValue = ViewDataBinding.safeUnbox(scrollVisible);
            // the upper dirty bits record which branch of the conditional was taken
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= scrollVisibleValue ? 0x20L : 0x10L;
            }
            scrollVisibility = scrollVisibleValue ? View.VISIBLE : View.GONE;
        }
        // 0xc combines bannerVisible 0x4 with 0x8; a null or false value gives GONE for the
        // banner, exactly as for the scroll view.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean bannerVisibleValue = ViewDataBinding.safeUnbox(bannerVisible);
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= bannerVisibleValue ? 0x80L : 0x40L;
            }
            bannerVisibility = bannerVisibleValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.banner.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setVisibility(scrollVisibility);
        }
        // 0x9 combines buttonCommand 0x1 with 0x8. A null command is passed through to
        // clickCommand unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView2, buttonCommand);
        }
    }
}
