/*
 * Three separate float scores: logistics, service and quality.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class EvaluateGoodsParam implements Serializable {
    public Float logisticsScore;
    public Float serviceScore;
    public Float qualityScore;
}
