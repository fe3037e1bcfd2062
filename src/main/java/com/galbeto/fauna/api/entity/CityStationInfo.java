/*
 * Serializable pair of CityInfo lists, one for hot cities and one for all cities; either list may
 * be null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description：城市信息
 */
public class CityStationInfo implements Serializable {

    //城市列表
    public List<CityInfo> hotStation;

    public List<CityInfo> allStation;
}
