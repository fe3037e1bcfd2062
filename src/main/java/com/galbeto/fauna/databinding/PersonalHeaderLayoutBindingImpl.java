/*
 * Implements the personal_header_layout binding, which draws one user's avatar, name and seller
 * tag from a UserInfo. setUserInfo registers the object for change events under local field 0,
 * stores it, sets bit 0x1 and requests a rebind. Change events from the object reach onFieldChange
 * and set the same bit. executeBindings() takes the bits under the lock. When 0x1 or 0x2 is set,
 * it recomputes the photo URL, name text and tag visibility from the user and writes all three to
 * the views.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;

/**
 * Concrete binding for personal_header_layout. Bit 0x1 is userInfo and 0x2 is the initial full
 * rebind, and executeBindings() acts when either is set.
 */
public class PersonalHeaderLayoutBindingImpl extends PersonalHeaderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The ids fill slots 4 to 8, and slots 0 to 3 are found by
        // tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qizhi_container, 4);
        sViewsWithIds.put(R.id.show_message_layout, 5);
        sViewsWithIds.put(R.id.red_point, 6);
        sViewsWithIds.put(com.yalantis.ucrop.R.id.container, 7);
        sViewsWithIds.put(R.id.certify_text, 8);
    }

    public PersonalHeaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the avatar, 2 the name and 3 the seller tag. The rest come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PersonalHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags on the four views that were found by tag, now that each one is held in a
        // field.
        this.sellerTag.setTag(null);
        this.rootLayout.setTag(null);
        this.userAvatar.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x2 alone is enough for a full pass, because executeBindings() tests the
            // mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding has no child bindings, so only its own bits decide the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((UserInfo) variable, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the user info dirty. Any other field id is ignored and reports no change.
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
        // 112 is the same id that setUserInfo passes to notifyPropertyChanged. Any other id
        // returns false.
        if (112 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Registration comes first, so later change events from the new object, routed through
        // local field 0, set bit 0x1. It also drops the listener from the object set before.
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that lands during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userInfoUserPhoto = null;
        String userNameStr = null;

        UserInfo userInfo = mUserInfo;
        String userInfoUserPhotoSb = null;
        boolean userInfoSellerTypeS = false;
        int sellerTagVisibility = 0;
        String userInfoSellerType = null;
        boolean userInfoNickNameNull = false;
        String userInfoNickName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null user leaves photo, seller type and nick name null. The seller tag is then
            // hidden and the name shows the login prompt.
            if (userInfo != null) {
                userInfoUserPhoto = userInfo.getUserPhoto();
                userInfoSellerType = userInfo.getSellerType();
                userInfoNickName = userInfo.getNickName();
            }
            // photo URL with the "!S" suffix appended
            userInfoUserPhotoSb = (userInfoUserPhoto) + ("!S");
            // TextUtils.equals accepts null, so a missing seller type counts as not "S". A seller
            // type of "S" gives View.VISIBLE, and any other value or null gives View.GONE.
            userInfoSellerTypeS = TextUtils.equals(userInfoSellerType, "S");
            userInfoNickNameNull = (userInfoNickName) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoSellerTypeS) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoNickNameNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            sellerTagVisibility = userInfoSellerTypeS ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // without a nick name the user is asked to log in
            userNameStr = userInfoNickNameNull ? userName.getResources().getString(R.string.click_to_login) : userInfoNickName;
        }
        // All three views are written together, so any pass redraws the tag, avatar and name even
        // when only one input changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sellerTag.setVisibility(sellerTagVisibility);
            ViewBindingAdapter.loadImage(this.userAvatar, userInfoUserPhotoSb, 0, null, null, ViewDataBinding.getDrawableFromResource(this.userAvatar, R.drawable.ico_touxiang));
            TextViewBindingAdapter.setText(this.userName, userNameStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): userInfo.sellerType is not "S"
        flag 3 (0x8L): userInfo.sellerType is "S"
        flag 4 (0x10L): userInfo.nickName != null
        flag 5 (0x20L): userInfo.nickName == null
    flag mapping end*/
}
