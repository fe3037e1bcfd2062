package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class InvoiceInfo implements Serializable {
    public Long id;
    public Long orderId;//订单ID
    public String invoiceItem;//T 技术服务费 Y 会员年费 ALL 技术服务费+年费
    /**
     * invoiceAmount is BigDecimal. Compare it with compareTo, because equals also checks scale.
     */
    public BigDecimal invoiceAmount;//发票金额
    public String companyName;//用户单位
    public String accountBank;//开户银行
    public String accountNum;//银行账号
    public String companyAddress;//单位地址
    public String mailAddress;//邮寄地址
    public String mobilePhone;//联系电话
    public String certificatesBusinessImg;//营业执照照片
    public String certificatesTaxImg;//税务登记证照片
    public String certificatesCompanyImg;//合同公章照片
    public String isDetailed;//是否是能有纳税人详细资料 Y具备 N不具备
    public String markCode;//纳税人识别号
    /**
     * Holds the item codes one by one, while invoiceItem holds a single code in which ALL stands
     * for both.
     */
    public List<String> invoiceItemList;// 发票类型明细
    public InvoiceApplyMessageVO invoiceApplyMessageVO;
}
