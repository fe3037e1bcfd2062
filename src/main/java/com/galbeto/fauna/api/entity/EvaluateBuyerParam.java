/*
 * Request body for evaluating a buyer on one order: text, chosen tag ids, level, picture strings
 * and a numeric score.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateBuyerParam implements Serializable {
    public String content;

    public List<Long> evaluateTags;

    public String level;

    public Long orderId;

    public List<String> pics;

    public Float score;
}
