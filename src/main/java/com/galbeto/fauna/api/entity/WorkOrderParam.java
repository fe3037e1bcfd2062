/*
 * Fields for submitting a work order: type, business type and origin, issuer details, content,
 * status, read flag, overtime settings and audit user ids. Unlike WorkOrderCommentInfo, pictures
 * are plain URL strings and creation time is gmtCreateStr.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class WorkOrderParam implements Serializable {

    public Long id;
    public String woSn;
    public String woType;
    public String woBizType;
    public String woOrigin;
    public Long issueUserId;
    public String issueUserName;
    public String issueUserMobile;
    public String issueStoreName;
    public String woContent;
    public String soStatus;
    public String woStatusName;
    public String isRead;
    public String overTimeType;
    public Long overTime;
    public Long creator;
    public Long modifier;
    public String gmtCreateStr;
    public List<String> picList;

}
