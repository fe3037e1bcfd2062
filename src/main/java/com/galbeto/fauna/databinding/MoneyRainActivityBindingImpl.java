/*
 * Concrete binding for the money_rain_activity layout with no variables and no observables. It
 * finds the seven views once and hands six of them to the base class. Its rebind logic only clears
 * the dirty flag.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.redPacketView.money.MoneyView;

import pl.droidsonroids.gif.GifImageView;

public class MoneyRainActivityBindingImpl extends MoneyRainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 6 of the bindings array are found by these view ids; slot 0 is the tagged root
     * layout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.img, 1);
        viewsWithIds.put(R.id.gif_layout, 2);
        viewsWithIds.put(R.id.gif_image_view, 3);
        viewsWithIds.put(R.id.main_container, 4);
        viewsWithIds.put(R.id.gif_count_down, 5);
        viewsWithIds.put(R.id.money_view, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public MoneyRainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private MoneyRainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding listens to no observables, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (GifImageView) bindings[5]
            , (GifImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (MoneyView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single all-bindings bit, so a rebind is queued even though there is nothing to
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view value depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: all bindings
    flag mapping end*/
}
