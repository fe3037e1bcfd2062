/*
 * Store search input: current longitude and latitude, both nullable, and a city name.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class StoreQueryParams implements Serializable {
    public Double curLon;
    public Double curLat;
    public String cityName;
}
