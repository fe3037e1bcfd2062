/*
 * Serializable car label made of brand, series, model and year names only, with no ids.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class CarInfo implements Serializable
{
    public String carBrandName;

    public String carSeriesName;

    public String modelName;

    public String yearName;
}
