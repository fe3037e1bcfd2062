/*
 * Serializable profile of a buyer's store, holding identity, region ids and names, coordinates,
 * contacts, rating and like data, and several nested lists plus one map of related records. Its
 * one method, getEaseUser, turns the store into an EaseUI chat user keyed by imUsername.
 */
package com.galbeto.fauna.api.entity;

import com.easemob.easeui.domain.EaseUser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BuyerStoreInfo implements Serializable
{
    /**
     * Every scalar field is a boxed type, so any of them may be null when not supplied, and
     * unboxing without a check can throw.
     */
    public Long id;

    public Long userId;

    public String userPhoto;

    public Long storeId;

    public String storeType;

    public String buyerStoreName; //门店名称

    public String storeArea;

    public String storeTypeName;

    public String buyerStorePhoto; //门店头像

    public String buyerStoreAddress;

    public Long buyerStoreProvinceId;

    public String buyerStoreProvinceName;

    public Long buyerStoreCityId;

    public String buyerStoreCityName;

    public Long buyerStoreDistrictId;

    public String buyerStoreDistrictName;

    public Long buyerStoreStreetId;

    public String buyerStoreStreetName;

    public Double buyerLat;

    public Double buyerLon;

    public String buyerStoreBrief;

    public String storeChain;//连锁名称

    public String storePhoto;

    public String storeNickName;//门店昵称

    public String serviceDesc;//服务特色

    public Integer storeStationNum;//工位数量

    public Integer storeChainNum;//连锁工站数量

    public String remark;

    /**
     * Integer, not double; this class does not convert it or name a unit.
     */
    public Integer distance;

    public String buyerContactName;

    public String buyerContactMobile;

    public String buyerWechat;

    public Integer certLevel;

    public String businessHours; //营业时间

    public String adType;

    /**
     * Boxed Boolean, so null is distinct from false; Boolean.TRUE.equals(like) treats null as
     * false.
     */
    public Boolean like;

    public Long likeCount;

    public String imUsername;

    public String buyerContactPhone;

    public String storeRating;

    //商户认证&入驻信息
    public String storeIncoming;

    public String storeLicense;

    public String isRayLocation;

    //通信录中的为二级商户 二级商户关联一级商户使用
    public String levelOneType;


    public List<StoreUseGoodsInfo> storeUseGoodsVOList;
    public List<StoreFixCarInfo> storeFixCarVOList;//可修车型

    public List<BuyerStorePicInfo> buyerStorePicVOList;

    public List<String> storeTypeList;

    /**
     * Maps each String key to its own list of BuyerStoreBomInfo entries; a key absent from the map
     * is not the same as an empty list.
     */
    public Map<String, List<BuyerStoreBomInfo>> bomMap;

    public List<String> bizCarBrandList;

    public List<String> bizPayList;

    //门店认证服务
    public List<StoreServiceInfo> storeServiceVOList;

    public List<StoreServiceInfo> storeServiceCatViewList;

    //门店业务分类
    public List<BizCategory> buyerStoreBizCategoryList;


    public List<BuyerStorePicInfo> storePicList;


    /**
     * Builds a new EaseUser on every call and caches nothing, so later edits to these fields show
     * up on the next call. The avatar comes from userPhoto, not buyerStorePhoto, and the nickname
     * from buyerStoreName. No null checks are made here.
     */
    public EaseUser getEaseUser()
    {
        EaseUser easeUser = new EaseUser(imUsername);
        easeUser.setAvatar(userPhoto);
        easeUser.nickName = buyerStoreName;
        return easeUser;
    }

}
