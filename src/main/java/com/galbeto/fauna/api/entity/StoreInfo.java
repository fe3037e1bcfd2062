/*
 * Carries a store's profile: names, images, flags held as strings, scores, contacts, business
 * lines, region ids with names, coordinates, and nested picture, page and goods-count objects.
 * Apart from a getter for the chat user name, its only logic is getEaseUser. That method builds a
 * contact for the EaseUI chat library from the store's chat name, photo and nick name.
 */
package com.galbeto.fauna.api.entity;

import com.easemob.easeui.domain.EaseUser;

import java.io.Serializable;
import java.util.List;

/**
 * Seller store profile as sent by the server. Every field is public and may be null.
 */
public class StoreInfo implements Serializable {
    public Long id;
    public String storeName;
    public String storeNickName;
    public String storePhoto;
    public String storeType;
    public List<String> storeTypeNameList;
    public String storeDesc;
    public String storeBrief;
    public String bannerImg;
    public String bannerDesc;
    public String sqmallImgUrl;
    public String shareStoreUrl;
    public String flagship;
    public String annualFeeLevel;
    public String isRay;
    public String isVipStore;
    public String qualityAssure;
    /**
     * collect is a Boolean rather than a boolean, so an absent value is null, and unboxing it
     * directly would throw NullPointerException.
     */
    public Boolean collect;
    public Integer goodsNum;
    public StoreGoodsCountInfo storeGoodsCount;
    public String imUsername;
    public String contactName;
    public String contactMobile;
    public String telephones;
    public String dispAvgQualityScore;
    public String dispAvgServiceScore;
    public String dispAvgLogisticsScore;
    /**
     * Each business line is held twice, as a string here and as a list below; neither form is
     * derived from the other in this class.
     */
    public String bizBrand;
    public String bizCar;
    public String bizCat;
    public List<String> bizBrandList;
    public List<String> bizCarList;
    public List<String> bizCatList;
    public Long storeProvinceId;
    public String storeProvinceName;
    public Long storeCityId;
    public String storeCityName;
    public Long storeDistrictId;
    public String storeDistrictName;
    public Long storeStreetId;
    public String storeStreetName;
    public String storeAddress;
    /**
     * Coordinates are strings and must be parsed by callers.
     */
    public String storeLat;
    public String storeLon;
    public String storeArea;
    public Integer storeStationNum;
    public List<PictureInfo> storePicList;
    public List<StorePageInfo> storePageList;

    public String getImUsername() {
        return imUsername;
    }

    /**
     * A new EaseUser on each call, with the store photo as avatar and the store nick name.
     */
    public EaseUser getEaseUser() {
        EaseUser easeUser = new EaseUser(imUsername);
        easeUser.setAvatar(storePhoto);
        easeUser.nickName = storeNickName;
        return easeUser;
    }
}
