package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class JpushInfo implements Serializable{
    public String id;//主键id
    public String code;//推送编码
    public String kind;//关联id 比如推送订单状态,关联id 是订单号, 通过这个id 可以判断推送的订单是否为当前用户订单
    public String msgType;
    public String role;//用户角色 是个空 则任何角色都推 , 多个用逗号分隔,e.g. BUYER,SELLER
    public String url; //跳转链接
    /**
     * All identifiers here, including id and key, are strings, not numbers.
     */
    public String key; //代金券payId
}
