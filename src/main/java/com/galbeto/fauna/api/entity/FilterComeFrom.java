package com.galbeto.fauna.api.entity;

/**
 * Send value, not ordinal(); reordering the constants changes ordinal() but leaves these codes 0
 * to 4.
 */
public enum  FilterComeFrom{
    //0.商品浏览 1.品牌浏览 2.按车浏览 3.vin浏览 4.搜索
    Category(0),Brand(1),CarType(2),Vin(3),Search(4);
    public int value;

    FilterComeFrom(int value) {
        this.value = value;
    }
}
