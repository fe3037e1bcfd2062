/*
 * Implements the personal_fragment_content binding. It finds the layout's views, wires five
 * included layouts as child bindings, and turns setter calls into bits in mDirtyFlags. Five of the
 * setters store the value, set their bit, notify and request a rebind. When the rebind runs,
 * executeBindings() takes and clears the bits under the lock. It then forwards each changed value
 * to the child binding that shows it and runs each child's own bindings. invalidateAll(),
 * hasPendingBindings() and setLifecycleOwner() each reach the same five children, so the group
 * acts as one binding.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.OrderNumInfo;
import com.galbeto.fauna.api.entity.PersonalCenterInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.widget.MyScrollView;

/**
 * Concrete binding for personal_fragment_content. Each variable owns one bit of mDirtyFlags (see
 * the flag mapping at the end), and executeBindings() reapplies only what those bits select.
 */
public class PersonalFragmentContentBindingImpl extends PersonalFragmentContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, hosts the five included layouts. Their bindings land in slots
        // 2 to 6 in the listed order. 16 is the total slot count, also passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
            new String[] {"personal_center_header_normal_layout", "personal_center_header_vip_layout", "personal_info_order", "personal_coupon_point_view", "personal_center_fragment_table"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.personal_center_header_normal_layout, R.layout.personal_center_header_vip_layout, R.layout.personal_info_order,
                        R.layout.personal_coupon_point_view, R.layout.personal_center_fragment_table});
        // Views that have ids but no expressions go to slots 7 to 15. The constructor reads them
        // back by these same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.title_container, 8);
        sViewsWithIds.put(R.id.setting_text_1, 9);
        sViewsWithIds.put(R.id.header_name, 10);
        sViewsWithIds.put(R.id.msg_layout, 11);
        sViewsWithIds.put(R.id.msg_img, 12);
        sViewsWithIds.put(R.id.msg_num, 13);
        sViewsWithIds.put(R.id.red_point, 14);
        sViewsWithIds.put(R.id.qizhi_container, 15);
    }
    /**
     * Slot 0 is the root and slot 1 is the include host. The five nullable fields below hold the
     * child bindings from slots 2 to 6.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final PersonalCenterHeaderNormalLayoutBinding mboundView2;
    @Nullable
    private final PersonalCenterHeaderVipLayoutBinding mboundView3;
    @Nullable
    private final PersonalInfoOrderBinding mboundView4;
    @Nullable
    private final PersonalCouponPointViewBinding mboundView5;
    @Nullable
    private final PersonalCenterFragmentTableBinding mboundView6;

    public PersonalFragmentContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 16-slot array, indexed as in
        // the static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PersonalFragmentContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which is why onFieldChange has a case only for local
        // field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[10]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[15]
            , (ImageView) bindings[14]
            , (MyScrollView) bindings[7]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag once the view is captured, since the tag only served to locate the view
        // while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (PersonalCenterHeaderNormalLayoutBinding) bindings[2];
        // Registers each child as contained by this binding, so that this binding drives the
        // child's rebinds.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (PersonalCenterHeaderVipLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (PersonalInfoOrderBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (PersonalCouponPointViewBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (PersonalCenterFragmentTableBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings() pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings(), so after this every step there runs.
            mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, so the next pass redraws every view of every included
        // layout.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        // Schedules executeBindings() rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock. The children are checked after the lock is
            // released, in include order, and the first child with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets each child observe lifecycle-aware data with the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0 is routed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((UserInfo) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets bit 0x1, which none of the masks in executeBindings() tests.
     */
    private boolean onChangeUserInfo(UserInfo UserInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids that are not listed return false, so the caller learns that this binding has no such
        // variable. For the five setters that notify, each id here matches the one that setter
        // passes to notifyPropertyChanged.
        if (112 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (98 == variableId) {
            setOrderNumInfo((OrderNumInfo) variable);
        }
        else if (8 == variableId) {
            setNormalVisibility((Integer) variable);
        }
        else if (40 == variableId) {
            setCreditEnabled((Boolean) variable);
        }
        else if (76 == variableId) {
            setPersonalCenterInfo((PersonalCenterInfo) variable);
        }
        else if (63 == variableId) {
            setVipVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Stores the value only. No dirty bit, notification or rebind request follows, and
        // executeBindings() never reads mUserInfo.
        this.mUserInfo = UserInfo;
    }

    @Override
    public void setOrderNumInfo(@Nullable OrderNumInfo OrderNumInfo) {
        // The value is written before the bit is set under the lock. A pass that sees 0x2
        // therefore also sees the new value. The four setters below follow the same order, each
        // with its own bit.
        this.mOrderNumInfo = OrderNumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setNormalVisibility(@Nullable Integer NormalVisibility) {
        this.mNormalVisibility = NormalVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setCreditEnabled(@Nullable Boolean CreditEnabled) {
        this.mCreditEnabled = CreditEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setPersonalCenterInfo(@Nullable PersonalCenterInfo PersonalCenterInfo) {
        this.mPersonalCenterInfo = PersonalCenterInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setVipVisibility(@Nullable Integer VipVisibility) {
        this.mVipVisibility = VipVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A setter that runs during this pass sets a fresh bit,
        // which is applied on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every step of this pass uses one consistent
        // value.
        OrderNumInfo orderNumInfo = mOrderNumInfo;
        Integer normalVisibility = mNormalVisibility;
        Boolean creditEnabled = mCreditEnabled;
        PersonalCenterInfo personalCenterInfo = mPersonalCenterInfo;
        int vipVisibilityInt = 0;
        Integer vipVisibility = mVipVisibility;
        int normalVisibilityInt = 0;

        // safeUnbox turns a null Integer into 0, which is View.VISIBLE. Example: after
        // setNormalVisibility(View.GONE) the flags are 0x4. Since 0x4 & 0x44 is nonzero, the
        // normal header root gets visibility 8. 0x4 matches none of the other masks, so nothing
        // else changes.
        if ((dirtyFlags & 0x44L) != 0) {
            normalVisibilityInt = safeUnbox(normalVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            vipVisibilityInt = safeUnbox(vipVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView2.getRoot().setVisibility(normalVisibilityInt);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView3.getRoot().setVisibility(vipVisibilityInt);
        }
        // Each changed value goes to the one child binding that shows it. That child applies it
        // when its own bindings run below.
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView4.setOrderNumInfo(orderNumInfo);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView5.setInfo(personalCenterInfo);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView6.setCreditEnabled(creditEnabled);
        }
        // The children run after the parent has pushed its values, so they show this pass's data
        // in the same frame.
        ViewDataBinding.executeBindingsOn(mboundView2);
        ViewDataBinding.executeBindingsOn(mboundView3);
        ViewDataBinding.executeBindingsOn(mboundView4);
        ViewDataBinding.executeBindingsOn(mboundView5);
        ViewDataBinding.executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): orderNumInfo
        flag 2 (0x4L): normalVisibility
        flag 3 (0x8L): creditEnabled
        flag 4 (0x10L): personalCenterInfo
        flag 5 (0x20L): vipVisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
