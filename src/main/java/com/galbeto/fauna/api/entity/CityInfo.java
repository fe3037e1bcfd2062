/*
 * Serializable city entry with an id, a display name and the name's first letter.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Description：城市信息
 */
public class CityInfo implements Serializable {

    public Long cityId; //城市id

    public String cityName; //城市名称

    public String firstLetter; //首字母
}
