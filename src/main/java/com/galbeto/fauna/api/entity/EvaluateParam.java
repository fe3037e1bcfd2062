/*
 * Evaluation for one order: one EvaluateGoodsParam of scores plus a list of EvaluateStoreParam
 * entries.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateParam implements Serializable {
    public Long orderId;
    public EvaluateGoodsParam sellerEvaluate;
    public List<EvaluateStoreParam> goodsEvaluate;
}
