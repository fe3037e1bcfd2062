/*
 * Holds a chat participant's profile and turns it into the chat UI library's EaseUser. getEaseUser
 * builds a new EaseUser on each call and also records the given IM username on this object.
 */
package com.galbeto.fauna.api.entity;

import android.text.TextUtils;

import com.easemob.easeui.domain.EaseUser;

import java.io.Serializable;

public class EaseChatUserInfo implements Serializable {

    public Long id;
    public String userType;
    public String userName;
    public String nickName;
    public String userPhoto;
    public String storeNickName;
    public Long storeId;
    public String storeName;
    public String sellerType;
    public String imUsername;

    public EaseUser getEaseUser(String imUsername) {
        this.imUsername = imUsername;
        EaseUser easeUser = new EaseUser(imUsername);
        easeUser.setAvatar(userPhoto);
        easeUser.imUsername = imUsername;
        // A non-null store nickname wins over the personal nickname, even when it is empty. For
        // example, storeNickName "" with nickName "Li" gives easeUser.nickName "".
        if (storeNickName != null) {
            easeUser.nickName = storeNickName;
        } else {
            easeUser.nickName = nickName;
        }
        // userType and sellerType are copied only when non-empty, so null or "" leaves whatever
        // the new EaseUser already holds.
        if (!TextUtils.isEmpty(userType)) {
            easeUser.setUserType(userType);
        }
        if (!TextUtils.isEmpty(sellerType)) {
            easeUser.setSellerType(sellerType);
        }
        easeUser.setStoreId(storeId);
        easeUser.userName = userName;
        easeUser.storeNickName = storeNickName;
        easeUser.setSqMallUserId(id);
        return easeUser;
    }
}
