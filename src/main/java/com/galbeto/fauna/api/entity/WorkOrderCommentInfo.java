/*
 * A work order with its thread: issuer details, content, status and display name, read flag,
 * overtime value and type, creator and modifier ids, two separate WorkOrderPicInfo lists, and
 * WorkOrderCommentParam entries holding each comment.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class WorkOrderCommentInfo implements Serializable {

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
    public String woStatus;
    public String woStatusName;
    public String isRead;
    public Long overTime;
    public String overTimeType;
    public Long creator;
    public String gmtCreate;
    public Long modifier;

    public List<WorkOrderPicInfo> picList;
    public List<WorkOrderCommentParam> workOrderCommentViewList;
    public List<WorkOrderPicInfo> workOrderPicList;
}
