/*
 * Fills one share item from a ShareInfo: the root layout gets the click command, the image gets
 * the icon resource and the text gets the name. setShareInfo, or setVariable with id 59, stores
 * the info, sets dirty bit 0x1 and requests a rebind. executeBindings then reads all three fields
 * in one pass. The ShareInfo fields are plain reads and are never observed, so changing them after
 * binding shows nothing until setShareInfo or invalidateAll runs again.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.ShareInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class SharePopWindowItemLayoutBindingImpl extends SharePopWindowItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups. All three views are found by tag, in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // dirty flags: 0x1 shareInfo, 0x2 all
    private  long mDirtyFlags = -1L;
    public SharePopWindowItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SharePopWindowItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit and 0x1 marks a new ShareInfo.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 is the same id that setShareInfo passes to notifyPropertyChanged. Any other id
        // returns false.
        if (59 == variableId) {
            setShareInfo((ShareInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareInfo(@Nullable ShareInfo ShareInfo) {
        this.mShareInfo = ShareInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setShareInfo call during the pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String shareInfoName = null;
        ReplyCommand shareInfoClickCommand = null;
        ShareInfo shareInfo = mShareInfo;
        Integer shareInfoIcon = null;
        int shareInfoIconResourceSafeuni = 0;

        // Mask 0x3 covers both bits, so either a new ShareInfo or a full invalidation rebinds all
        // three views together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ShareInfo, the name and click command stay null and the icon becomes
                // 0.
                if (shareInfo != null) {
                    // read shareInfo.name
                    shareInfoName = shareInfo.name;
                    // read shareInfo.clickCommand
                    shareInfoClickCommand = shareInfo.clickCommand;
                    // read shareInfo.icon
                    shareInfoIcon = shareInfo.icon;
                }

                // unbox shareInfo.icon, 0 when null
                shareInfoIconResourceSafeuni = ViewDataBinding.safeUnbox(shareInfoIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView0, shareInfoClickCommand);
            // Fully qualified because a different ViewBindingAdapter is already imported for the
            // click command.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageResource(this.mboundView1, shareInfoIconResourceSafeuni);
            TextViewBindingAdapter.setText(this.mboundView2, shareInfoName);
        }
    }
}
