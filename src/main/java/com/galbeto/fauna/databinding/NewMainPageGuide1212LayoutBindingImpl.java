/*
 * Concrete binding for the guide 1212 layout; it finds its views by id and holds no data
 * variables. The constructor maps eight views into slots, hands them to the parent constructor and
 * invalidates, so one rebind stays pending until executeBindings runs. That pass only clears the
 * single dirty bit, because nothing is bound to data.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;

public class NewMainPageGuide1212LayoutBindingImpl extends NewMainPageGuide1212LayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included; the seven ids map to slots 1 to 7, and slot 0 holds the root,
        // which is found by its tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_img_1212, 1);
        sViewsWithIds.put(R.id.guide_main_layout_1212, 2);
        sViewsWithIds.put(R.id.item_container, 3);
        sViewsWithIds.put(R.id.text_container, 4);
        sViewsWithIds.put(R.id.arrow_img_up, 5);
        sViewsWithIds.put(R.id.item_text, 6);
        sViewsWithIds.put(R.id.arrow_img_down, 7);
    }

    public NewMainPageGuide1212LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewMainPageGuide1212LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot numbers: slot 7
        // (arrow_img_down) comes first and slot 0 (the root) comes third.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[4]
            );
        // Only the root was found by its binding tag, so only its tag is cleared; the other views
        // were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit and means invalidate all.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // With no variables declared, the value is dropped and the call returns true for every
            // id.
            return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags, after which hasPendingBindings
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
