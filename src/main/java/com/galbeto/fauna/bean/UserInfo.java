/*
 * Carries one user's profile, contact, IM, store, membership, annual-fee and car data as public
 * fields, most of them boxed numbers or strings, so each can be null when unset. It is
 * Serializable, so an instance can be put into an Intent or Bundle, and it extends BaseObservable
 * so layouts can bind to it through the getters. Fields can be set directly or through the few
 * setters. Several fields, such as id, userName and storeId, have only a getter, so assigning the
 * public field is the only way to change them.
 */
package com.galbeto.fauna.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户相关信息类
 */

@Deprecated
public class UserInfo extends BaseObservable implements Serializable {

    /**
     * 用户ID，唯一
     */
    public Long id ;

    /**
     * 用户头像
     */
    public String userPhoto ;

    /**
     * 用户昵称
     */
    public String nickName ;

    /**
     * 用户名
     */
    public String userName ;

    /**
     * 用户性别 0女 1男
     */
    public Integer sex ;

    /**
     * 生日
     */
    public Date birthday ;


    /**
     * 邮箱
     */
    public String email ;

    /**
     * QQ
     */
    public String qq ;

    /**
     * 微信
     */
    public String wechat ;

    /**
     * 主账号默认的收货地址ID,上一次使用的收货地址ID,ray使用当前选中的收货地址ID
     */
    public Long addressId ;

    /**
     * 店铺头像
     */
    public String storePhoto ;

    /**
     * IM用户名
     */
    public String imUsername ;

    /**
     * IM密码
     */
    public String imPassword ;

    /**
     * 主账号认证信息（手机号）
     */
    public String mobilePhone ;
    /**
     * 子账号认证信息（手机号）
     */
    public String optMobilePhone ;


    /**
     * 以逗号分隔的买家类型
     */
    public String buyerType ;

    /**
     * 会员等级
     */
    public Integer memberLevel ;

    /**
     * 会员等级用于显示
     */
    public String dispMemberLevel ;

    /**
     * 店铺ID
     * 在 RAY 端表示最近一次绑定的 ID
     * 在 APP 端表示当前激活的 ID
     */
    public Long storeId ;

    /**
     * RAY当前绑定的店铺ID
     */
    public Long curRayStoreId ;

    /**
     * 是否是设计师
     */
    public Integer isDesigner;

    /**
     * 店铺名
     */
    public String storeNickName ;

    /**
     * 用户注册时间
     */
    public Date regTime ;

    /**
     * 用户是否是卖家的标志
     */
    public Integer isSeller;

    /**
     * 卖家类型，以逗号分隔
     */
    public String sellerType ;

    /**
     *  是否是RAY平台
     */
    public String isRay;

    /**
     * 是否有注册过店铺
     */
    public boolean hasStore;

    /**
     * 年费等级
     */
    public String annualFeeLevel;

    /**
     * 年费等级显示样式
     */
    public String annualFeeLevelDisplayName;

    /**
     * 年费审核状态
     */
    public String annualFeeAuditStatus;

    /**
     * 00：普通用户；03、04：旗舰类型用户
     */
    public String tradeUserType;

    /**
     * 是否显示支招、秀货、推数功能
     */
    public boolean sales;

    /**
     * 是否开店
     */
    public String flagship;

    /** 个性化推荐开关, as the web pages set it */
    public String personalRecommend;

    /**
     * Plain string with no values defined in this class; only the getter and setter pair below
     * touch it here.
     */
    public String superVipType;

    /**
     * 用户当前车型
     */
    public Long userMainCarId;
    /**
     * Display name for the car held in userMainCarId; nothing in this class ties the two together,
     * so changing one leaves the other as it was.
     */
    public String userMainCarName;

    /**
     * None of the accessors calls notifyChange, so data-bound views are not refreshed on
     * assignment. Boxed fields such as id and sex may be null.
     */
    public String getImUsername() {
        return imUsername;
    }

    /**
     * There is no setId, and this returns null until the public field is assigned.
     */
    public Long getId() { return id; }
    public String getUserPhoto() { return userPhoto; }
    public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getUserName() { return userName; }
    /**
     * Returns the boxed code (0 female, 1 male per the field doc) or null; unboxing it straight
     * into an int throws NullPointerException when it is null.
     */
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public void setStorePhoto(String storePhoto) { this.storePhoto = storePhoto; }
    public String getStorePhoto() { return storePhoto; }
    /**
     * Returns the stored IM password as it is, with no masking or transformation in this class.
     */
    public String getImPassword() { return imPassword; }
    public String getMobilePhone() { return mobilePhone; }
    public String getOptMobilePhone() { return optMobilePhone; }
    /**
     * Returns the comma-separated buyer types as one unsplit string, for example "a,b", so callers
     * must split it themselves; sellerType below works the same way.
     */
    public String getBuyerType() { return buyerType; }
    public Integer getMemberLevel() { return memberLevel; }
    public void setMemberLevel(Integer memberLevel) { this.memberLevel = memberLevel; }
    public String getDispMemberLevel() { return dispMemberLevel; }
    public void setDispMemberLevel(String dispMemberLevel) { this.dispMemberLevel = dispMemberLevel; }
    public Long getStoreId() { return storeId; }
    public String getSellerType() { return sellerType; }
    /**
     * Returns a primitive, so a user whose data never set hasStore reads false rather than null,
     * unlike the boxed fields.
     */
    public boolean getHasStore() { return hasStore; }
    public String getAnnualFeeLevel() { return annualFeeLevel; }
    public void setAnnualFeeLevel(String annualFeeLevel) { this.annualFeeLevel = annualFeeLevel; }
    public String getAnnualFeeLevelDisplayName() { return annualFeeLevelDisplayName; }
    public void setAnnualFeeLevelDisplayName(String name) { this.annualFeeLevelDisplayName = name; }
    public String getAnnualFeeAuditStatus() { return annualFeeAuditStatus; }
    public void setAnnualFeeAuditStatus(String status) { this.annualFeeAuditStatus = status; }
    /**
     * The type codes are strings, so a check against "03" matches but a check against the number 3
     * cannot.
     */
    public String getTradeUserType() { return tradeUserType; }
    /**
     * sales is also primitive and reads false when it was never set.
     */
    public boolean getSales() { return sales; }
    public String getSuperVipType() { return superVipType; }
    public void setSuperVipType(String superVipType) { this.superVipType = superVipType; }
    public Long getUserMainCarId() { return userMainCarId; }
    public String getUserMainCarName() { return userMainCarName; }
}
