/*
 * A work order keyword with a remark, linked to a QA entry through qaId.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 工单-关键字
 */
public class WOKeywordInfo implements Serializable {
    public Long id;
    public Long qaId;
    public String keyword;
    public String remark;
}
