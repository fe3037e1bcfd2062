package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class CreditAccountInfo implements Serializable {
    public String idCard; //身份证号

    public String idCardUrlOne; //身份证正面

    public String idCardUrlTwo; //身份证背面

    public String name; //姓名

    public String tradeNo; //银行卡号

    public String plateNumber; //车辆号

    public String vehicleLicenseUrlOne; // 车辆证件正面

    public String vehicleLicenseUrlTwo; // 车辆证件反面

    public String isAgreeDeposit; // 是否同意存管

    public String isAutoDepositRepay; // 是否同意存管规则

    public String isExistLoanAccount; // 是否存在贷款账户

    public Long personId; //用户Id

    public Long userId; //操作用户id

    /**
     * A String flag where, per its note, 0 means verify again. Compare with equals, not ==.
     */
    public String isVerified; //是否认证过 （0：重新认证）

    /**
     * BigDecimal. Compare with compareTo, since equals also checks scale.
     */
    public BigDecimal creditAmount; //授信额度

    public String defaultExpressComName; //物流公司中文名称

    public String defaultExpressComCode; //物流公司简码


    public String alipayLoginId; //支付宝账号 （认证成功后再返回）

    public String alipayLoginName; //支付宝账号姓名 （认证成功后再返回）

}
