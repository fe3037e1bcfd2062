package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * <p>
 * Description: 活动规则参数
 * </p>
 */
public class ActivityRuleParam implements Serializable {

    /**
     * The only field; null unless set.
     */
    public FullReduction fullReduction;
}
