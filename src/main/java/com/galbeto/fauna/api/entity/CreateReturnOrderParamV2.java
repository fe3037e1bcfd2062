package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable view of an after-sales return. It holds order and return numbers, storeId and
 * rayStoreId, type, reason and status codes each with a display string, refund bank details, a
 * return address, images and returned SKU lines. It also holds three progress display lines, a
 * status log, contact numbers, amounts, operation button lists and a timeout.
 */
public class CreateReturnOrderParamV2 implements Serializable{

    public Long id;

    public String orderSn;

    public String returnSn;

    public Long storeId;

    public Long rayStoreId;

    public String logisticTypeName;

    /**
     * Code and display pairs: returnType with returnTypeStr, returnReasonType with
     * returnReasonTypeStr, returnStatus with returnStatusStr; update both when one changes.
     */
    public String returnType;

    public String returnTypeStr;

    public String returnReason;

    public String returnReasonType;

    public String returnReasonTypeStr;

    public String returnStatus;

    public Long returnAddressId;

    public String returnStatusStr;

    public String bankName;

    public String subBankName;

    public String acctName;

    public String cardNo;

    /**
     * Structured address; returnAddress and showAddress below hold separate text forms.
     */
    public UserAddressInfo userAddress;//售后退货地址

    public Long applyUserId;

    public Long orderId;

    public String applyTime;

    public String remark;

    public List<String> imgList;

    public List<SkuView> returnApplyDetailList;

    public String returnAddress;

    public String showAddress;

    //步骤进度
    public List<String> firstLineDisplay;

    public List<String> secondLineDisplay;

    public List<String> thirdLineDisplay;

    //跟进记录
    public List<OrderTimeInfo> flowStatusLogList;

    public String companyName;

    public String orderExecMobile;

    public String mobilePhone;

    public String mobilePhoneDesc;

    public String mobilePhoneExt;

    /**
     * Boxed Boolean, so null is distinct from false; test with Boolean.TRUE.equals.
     */
    public Boolean displayAddress;

    public String payId;

    public String payPlatform;

    /**
     * returnAmount, storeReturnAmount and rayReturnAmount are separate BigDecimals; nothing here
     * relates them to each other or to orderAmount.
     */
    public BigDecimal returnAmount;

    public String whName;

    public String refundExplainUrl;

    public String imUserName;

    public String payPlatformDisplay;

    public String consignee;

    public String returnConsignee;

    public String returnConsigneeMobile;


    public BigDecimal orderAmount;

    public BigDecimal storeReturnAmount;

    public BigDecimal rayReturnAmount;


    /**
     * A String flag, not a Boolean.
     */
    public String isAutoRefund;

    //退货审核按钮 内部非商铺 对于h5申请 主台操作
    public List<OrderOperationObj> returnApplyOperationList;

    //订单操作列表 已退货 不显示  无退货者 不显示
    public List<OrderOperationObj> orderOperationList;


    //倒计时
    public String timeoutDate;

    public Integer timeout;

    //商铺类型
    public String storeType;

    //商铺名
    public String storeName;

    public String storeMobilePhone;//商铺电话

    //优家退货来源
    public String orderOriginStr;

    public String applyShippingStatus;

    public String applyUserName;

    //拒绝理由
    public String refuseReason;
}
