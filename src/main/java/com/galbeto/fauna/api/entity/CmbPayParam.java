package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Serializable payment request envelope in which charset, sign type, signature and version wrap
 * one CmbReqData payload.
 */
public class CmbPayParam implements Serializable {
    public String charset;

    public String signType;

    public String sign;

    public CmbReqData reqData;

    public String version;
}
