/*
 * Serializable payment response that spans several channels. It carries app-pay signing fields
 * (partner id, prepay id, package value, app id, nonce, timestamp, sign), a web pay URL or HTML,
 * trade and sequence numbers, the balance left after a balance payment, and query tokens. All
 * fields are reference types, so any of them can be null. Amounts are BigDecimal except
 * totalAmount, which is a String.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayInfo implements Serializable {

    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String appid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String payUrl;
    public String payHtml;
    public String path;
    public String tradeNo; //交易流水号
    public BigDecimal leftFee;//余额支付成功后的余额
    public String txnSeqno; //连连支付返回支付流水号
    public String userName; //用户名
    public String requestParam;    // qb支付请求参数
    public String inputType;    // qb支付查询条件
    public String tokenCode;    //查询记录标识 code
    public String basePayUrl;
    public String payId; //资金渠道
    public String payParam; //微信/支付宝支付使用
    public BigDecimal lianLianTotalAmount; //连连支付需要的无销账户金额
    public String token;//拼团token
    public String sqAccountName;
    public String totalAmount;//返回缓存订单金额
    public Boolean needSmsVerify;//如果为Y则跳转到验证码页面
}
