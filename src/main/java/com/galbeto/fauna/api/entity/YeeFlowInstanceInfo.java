/*
 * Record of a withdraw onboarding flow: flow id and status, card type, card and ID photo URLs,
 * holder name and ID number, bound phone, card number, bank location and name, and failure reason.
 * It is @Deprecated, so each use draws a compiler warning.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 易宝提现进件相关信息
 * 
 * DEPREATED
 */
@Deprecated
public class YeeFlowInstanceInfo implements Serializable {
	
	public Long flowInstanceId;
	/**
	 * 流程状态
	 */
	public String status;
	
	public String cardType;
	
	public String bankCardFrontUrl;
	
	public String bankCardBackUrl;
	/**
	 * 持卡人身份证正面
	 */
    public String idCardFrontUrl;
    /**
     * 持卡人身份证反面
     */
    public String idCardBackUrl;
    /**
     * 个人照片
     */
    public String personPhotoUrl;
    
    public String name;
    /**
     * 身份证号
     */
    public String idCard;
    /**
     * 银行卡绑定预留手机号
     */
    public String bindMobile;
    
    public String cardNo;
    
    public String bankProvince;
    
    public String bankCity;
    
    public String bankName;
    /**
     * 失败原因
     */
    public String failReason;

}
