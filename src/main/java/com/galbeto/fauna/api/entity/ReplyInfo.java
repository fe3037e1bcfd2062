package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One price quote on a purchase request. It ties a BigDecimal price and a remark to a request, one
 * requested part and a user. Audit times are kept as strings and isDeleted is a "Y"/"N" string.
 * Creator and modifier are Integer while userId is Long.
 */
public class ReplyInfo implements Serializable {

    public Long id;

    /**
     * 创建人ID
     */
    public Integer creator;

    /**
     * 创建时间
     */
    public String gmtCreate;

    /**
     * 修改人ID
     */
    public Integer modifier;

    /**
     * 修改时间
     */
    public String gmtModified;

    /**
     * 是否删除 Y:是 N:否
     */
    public String isDeleted;
    /**
     * 求购单Id
     */
    public Long requireId;
    /**
     * 求购零件Id
     */
    public Long requireItemId;
    /**
     * 备注
     */
    public String remark;
    /**
     * 报价
     */
    public BigDecimal replyPrice;
    /**
     * 用户Id
     */
    public Long userId;

}
