/*
 * Binds a layout that shows two goods items side by side, and each item has its own included
 * price_bottom_layout binding. setSpuFirst and setSpuSecond each store a SpuView, set a dirty bit
 * and request a rebind. The later executeBindings pass reads the two price fields of each changed
 * SpuView and passes them to the matching included binding, then runs both included bindings. The
 * mDirtyFlags bits are shared by the setters, invalidateAll, hasPendingBindings and
 * executeBindings, and are read and written under the instance lock. Invalidation and the
 * lifecycle owner are passed on to both included bindings.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.SpuView;

import java.math.BigDecimal;

public class NewMainFragmentNewGoodsItemLayoutBindingImpl extends NewMainFragmentNewGoodsItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 is the number of slots mapBindings fills: 0 to 2 for the root and the two item
        // containers, 3 and 4 for the included bindings, and 5 to 26 for the views looked up by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The view in slot 1 (the first item container) includes price_bottom_layout, and that
        // layout's binding goes into slot 3; slot 2 does the same for slot 4 below.
        sIncludes.setIncludes(1, 
            new String[] {"price_bottom_layout"},
            new int[] {3},
            new int[] {com.galbeto.fauna.R.layout.price_bottom_layout});
        sIncludes.setIncludes(2, 
            new String[] {"price_bottom_layout"},
            new int[] {4},
            new int[] {com.galbeto.fauna.R.layout.price_bottom_layout});
        // Each id maps to the slot its view takes in the bindings array, so these indices must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_layout, 5);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_img, 6);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_corner, 7);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_reduction_text, 8);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_title, 9);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_label_text, 10);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_price, 11);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_origin_price, 12);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_coupon_layout, 13);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_coupon_text, 14);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_btn, 15);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_layout, 16);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_img, 17);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_corner, 18);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_reduction_text, 19);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_title, 20);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_label_text, 21);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_price, 22);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_origin_price, 23);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_coupon_layout, 24);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_coupon_text, 25);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_btn, 26);
    }
    // included price layouts of the first and the second item
    @Nullable
    private final PriceBottomLayoutBinding mboundView01;
    @Nullable
    private final PriceBottomLayoutBinding mboundView02;

    public NewMainFragmentNewGoodsItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private NewMainFragmentNewGoodsItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[15]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[26]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[25]
            , (ImageView) bindings[17]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            );
        // The root and both item containers were found through their binding tags during
        // mapBindings, so those tags are cleared once the views are held in fields.
        this.linearLayout.setTag(null);
        this.relativeLayout.setTag(null);
        this.relativeLayout2.setTag(null);
        // Registering each included binding as contained sends its own rebind requests through
        // this binding.
        this.mboundView01 = (PriceBottomLayoutBinding) bindings[3];
        setContainedBinding(mboundView01);
        this.mboundView02 = (PriceBottomLayoutBinding) bindings[4];
        setContainedBinding(mboundView02);
        setRootTag(root);
        // The constructor ends with a full invalidation so that the first binding pass sets the
        // prices of both items.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and matches both masks in executeBindings (0x4 &
                // 0x6 and 0x4 & 0x5 are both nonzero), so both items are rebound.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings runs both of
        // them.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 48 and 16 are handled; any other id stores nothing and returns false, which
        // tells the caller that the variable does not belong to this layout.
        if (48 == variableId) {
            setSpuSecond((SpuView) variable);
        }
        else if (16 == variableId) {
            setSpuFirst((SpuView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpuSecond(@Nullable SpuView SpuSecond) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new value; a null SpuView is accepted.
        this.mSpuSecond = SpuSecond;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setSpuFirst(@Nullable SpuView SpuFirst) {
        this.mSpuFirst = SpuFirst;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        SpuView spuSecond = mSpuSecond;
        SpuView spuFirst = mSpuFirst;
        BigDecimal goodsPricePosSpuSecond = null;
        BigDecimal basePricePosSpuSecond = null;
        BigDecimal basePricePosSpuFirst = null;
        BigDecimal goodsPricePosSpuFirst = null;
        // 0x5 covers spuSecond (0x1) and invalidate all (0x4). Example: after only setSpuSecond,
        // dirtyFlags is 0x1, so 0x1 & 0x5 is nonzero while 0x1 & 0x6 is zero, and the first item
        // is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {



            // With a null spuSecond both prices stay null and are still passed to the included
            // binding below.
            if (spuSecond != null) {
                // read spuSecond.goodsPricePos
                goodsPricePosSpuSecond = spuSecond.goodsPricePos;
                // read spuSecond.basePricePos
                basePricePosSpuSecond = spuSecond.basePricePos;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (spuFirst != null) {
                    // read spuFirst.basePricePos
                    basePricePosSpuFirst = spuFirst.basePricePos;
                    // read spuFirst.goodsPricePos
                    goodsPricePosSpuFirst = spuFirst.goodsPricePos;
                }
        }
        // The first item's included layout receives basePricePos through setSalePrice and
        // goodsPricePos through setOriginalPrice; the second item gets the same pairing below.
        if ((dirtyFlags & 0x6L) != 0) {

            mboundView01.setSalePrice(basePricePosSpuFirst);
            mboundView01.setOriginalPrice(goodsPricePosSpuFirst);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            mboundView02.setSalePrice(basePricePosSpuSecond);
            mboundView02.setOriginalPrice(goodsPricePosSpuSecond);
        }
        // Both included bindings run on every pass, even when neither SpuView changed, so any
        // changes pending in them are applied here too.
        ViewDataBinding.executeBindingsOn(mboundView01);
        ViewDataBinding.executeBindingsOn(mboundView02);
    }
    // dirty flags: 0x1L spuSecond, 0x2L spuFirst, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
