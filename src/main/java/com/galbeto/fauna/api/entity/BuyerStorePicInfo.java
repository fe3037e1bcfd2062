/*
 * Serializable record for one store photo: its ids, its path and URL, a description, a display
 * order and an Integer main-photo flag.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 门店照片
 */
public class BuyerStorePicInfo implements Serializable
{

    public Long id; //id

    public Long userId;

    public Long buyerStorePicId; //照片id

    public String buyerStorePicPath;

    public String imgUrl;

    public String imgDesc;

    public Integer imgOrder;

    public Integer isMain;

}
