/*
 * Concrete binding that shows a coupon count and a points value from a PersonalCenterInfo, hiding
 * each text view whose value is null. setInfo() or setVariable() with id 76 stores info, sets a
 * dirty bit and schedules a rebind; invalidateAll() does the same with a different bit.
 * executeBindings() takes and clears the bits under the lock, reads info once, and rewrites text
 * and visibility of both views when any bit in 0x3 was set.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.PersonalCenterInfo;

public class PersonalCouponPointViewBindingImpl extends PersonalCouponPointViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are not in this map. The constructor reads couponCountText and pointsText
        // from those slots, so the two ids here take slots 3 and 4.
        sViewsWithIds.put(R.id.coupon_container, 3);
        sViewsWithIds.put(R.id.point_container, 4);
    }
    /**
     * Bit 0x1 means info changed and 0x2 is the full rebind from invalidateAll(). executeBindings() refreshes the views when
     * either is set (mask 0x3).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PersonalCouponPointViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two text views and the two containers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PersonalCouponPointViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root and both text views carry binding tags from the layout, and each tag is cleared
        // once its view is captured.
        this.couponCountText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2, not 0x1, so a full invalidate is kept apart from a change to info.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, right after setInfo the flags are 0x1, so this returns true until the next
        // pass clears them.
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
        // 76 is the binding variable id of the info variable
        if (76 == variableId) {
            // A value that is not a PersonalCenterInfo makes this cast throw ClassCastException.
            setInfo((PersonalCenterInfo) variable);
        }
        else {
            // Any other id is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable PersonalCenterInfo Info) {
        // The field is stored before the bit is set, so the next executeBindings() reads the new value.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change to info before the rebind is scheduled.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setInfo() that lands after this point
            // sets a fresh bit and schedules another pass, so its change is still applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // info is read once, after the flags are taken, so both views are filled from the same
        // object.
        PersonalCenterInfo info = mInfo;
        java.lang.String pointsTextJavaLangStringEmptyPayPoints = null;
        java.lang.String couponCountTextJavaLangStringEmptyCouponsCount = null;
        int couponsCountVisibility = 0;
        int payPointsVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Object infoCouponsCount = null;
            java.lang.Integer infoPayPoints = null;
            if (info != null) {
                infoCouponsCount = info.couponsCount;
                infoPayPoints = info.payPoints;
            }
            // String concatenation turns a null count into the text "null"; with couponsCount 3
            // the text is "3".
            couponCountTextJavaLangStringEmptyCouponsCount = "" + infoCouponsCount;
            boolean infoCouponsCountNotNull = infoCouponsCount != null;
            pointsTextJavaLangStringEmptyPayPoints = "" + infoPayPoints;
            boolean infoPayPointsNotNull = infoPayPoints != null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= infoCouponsCountNotNull ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= infoPayPointsNotNull ? 0x20L : 0x10L;
            }
            // a missing value hides its text view
            couponsCountVisibility = infoCouponsCountNotNull ? View.VISIBLE : View.GONE;
            payPointsVisibility = infoPayPointsNotNull ? View.VISIBLE : View.GONE;
        }

        // Worked case: with couponsCount 3 and payPoints null, couponCountText shows "3" and is
        // VISIBLE, while pointsText gets "null" and is GONE. A null info hides both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            TextViewBindingAdapter.setText(this.couponCountText, couponCountTextJavaLangStringEmptyCouponsCount);
            this.couponCountText.setVisibility(couponsCountVisibility);
            TextViewBindingAdapter.setText(this.pointsText, pointsTextJavaLangStringEmptyPayPoints);
            this.pointsText.setVisibility(payPointsVisibility);
        }
    }
}
