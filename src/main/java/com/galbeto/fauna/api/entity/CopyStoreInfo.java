/*
 * Holds store identity, type, description, goods count, contacts, the three displayed scores,
 * business lines and an address with coordinates. It is Serializable with only public fields, so
 * it can be put whole into an Intent or Bundle. Nothing fills or checks the fields here.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The part of a StoreInfo that the store screens hand on to each other.
 */
public class CopyStoreInfo implements Serializable {
    public Long id;
    public String storeName;
    public String storeNickName;
    public String storeType;
    public List<String> storeTypeNameList;
    public String storeDesc;
    public String flagship;
    public Integer goodsNum;
    public String imUsername;
    public String contactMobile;
    public String telephones;
    public String dispAvgQualityScore;
    public String dispAvgServiceScore;
    public String dispAvgLogisticsScore;
    public String bizBrand;
    public String bizCar;
    public String bizCat;
    public String storeProvinceName;
    public String storeCityName;
    public String storeDistrictName;
    public String storeStreetName;
    public String storeAddress;
    /**
     * Latitude and longitude are strings, so callers must parse them before any map use.
     */
    public String storeLat;
    public String storeLon;
}
