/*
 * Binds a layout whose root LinearLayout includes the order-count layout and holds a
 * ConvenientBanner, and passes one OrderNumInfo down to the included order binding. Setting the
 * value sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2 and also
 * invalidates the child. executeBindings takes and clears the flags under the object lock,
 * forwards the value to the child when either bit is set, then runs the child's pending bindings
 * so both update in one pass. The lifecycle owner is passed down to the child as well.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.OrderNumInfo;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class PersonalInfoContentLayoutBindingImpl extends PersonalInfoContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for three binding slots; slot 0, the root, includes personal_info_order, whose
        // binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"personal_info_order"}, new int[] {1}, new int[] {R.layout.personal_info_order});
        sViewsWithIds = new SparseIntArray();
        // The banner is found by its id and stored in slot 2, which the constructor casts to
        // ConvenientBanner.
        sViewsWithIds.put(R.id.credit_convenient_banner, 2);
    }
    @NonNull
    private final LinearLayout mRoot;
    @Nullable
    private final PersonalInfoOrderBinding mPersonalInfoOrder;

    public PersonalInfoContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PersonalInfoContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConvenientBanner) bindings[2]
            );
        this.mPersonalInfoOrder = (PersonalInfoOrderBinding) bindings[1];
        // Registers the included binding as a child of this one.
        this.setContainedBinding(mPersonalInfoOrder);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, with all bits set, so the binding reports pending work before its first pass;
     * bit 1 marks a new OrderNumInfo and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included binding also counts as pending here.
        if (mPersonalInfoOrder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        mPersonalInfoOrder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 98 is the id that setOrderNumInfo notifies with; any other id changes nothing and
        // returns false.
        if (98 == variableId) {
            setOrderNumInfo((OrderNumInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderNumInfo(@Nullable OrderNumInfo orderNumInfo) {
        this.mOrderNumInfo = orderNumInfo;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mPersonalInfoOrder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderNumInfo info = mOrderNumInfo;
        // 0x3 covers both bits, so either a new value or invalidateAll forwards the value to the
        // child, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            // pass the order counts on to the included order layout
            this.mPersonalInfoOrder.setOrderNumInfo(info);
        }
        ViewDataBinding.executeBindingsOn(mPersonalInfoOrder);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
