package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 售货单列表 DTO
 * </p>
 *
 */
public class ReturnApplyListParam implements Serializable{

    /**
     * Carries list filters, paging and the fields for an approval action in one object.
     */
    public Long applyUserId;

    public String com;

    public String comName;
    /**
     * 退货单流水号
     */
    public String returnSn;
    /**
     * 快递单号
     */
    public String sn;

    public String action;

    public Long opId;

    /**
     * 店铺地址Id
     */
    public Long returnAddressId;


    public String userType;

    /**
     * A single approval status, separate from the list of return statuses used for filtering.
     */
    public String approvalStatus;
    /**
     * 拒绝理由
     */
    public String refuseReason;
    /**
     * 建议理由
     */
    public String approvalComment;

    /**
     * 售货单状态
     *  APPLICATION_SUCCESS = "44", //补货成功
     *  SELL_APPLICATION = "42", //提交售货单
     *  SELL_APPROVING = "43", //售货中
     *  REPLENISH_APPLICATION = "45", //提交补货单
     *  REPLENISH_APPROVING = "46", //补货中
     *  COMPLETED = "05", //售货完成
     *  APPROVAL_REFUSED = "02"; //售货被拒
     */
    public List<String> returnStatusList;

    /**
     * Boxed, so paging can be left null.
     */
    public Integer start;
    public Integer pageSize;

    /**
     * 店铺id
     */
    public Long storeId;

    public String queryType;
}
