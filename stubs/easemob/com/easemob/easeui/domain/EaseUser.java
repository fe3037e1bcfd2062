// Stand-in for EaseUI's EaseUser: a chat contact's profile.
package com.easemob.easeui.domain;

public class EaseUser {
    public String username;
    public String imUsername;
    public String userName;
    public String nickName;
    public String avatar;
    public String sellerType;
    public String userType;
    public Long storeId;
    public String storeName;
    public String storeNickName;
    public String password;
    private Long sqMallUserId;

    public EaseUser(String username) {
        this.username = username;
        this.imUsername = username;
    }

    public String getImUserName() {
        return imUsername;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getSqMallUserId() {
        return sqMallUserId;
    }

    public void setSqMallUserId(Long sqMallUserId) {
        this.sqMallUserId = sqMallUserId;
    }
}
