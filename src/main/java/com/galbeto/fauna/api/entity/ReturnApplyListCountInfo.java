/*
 * Filter for counting return forms by applicant and store, matching any code in the return-status
 * and approval-status string lists.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 退货单统计数据 DTO
 * </p>
 *
 */
public class ReturnApplyListCountInfo implements Serializable {

    public Long applyUserId;

    /**
     * 店铺id
     */
    public Long storeId;

    public List<String> returnStatusList;

    public List<String> approvalStatusList;

}
