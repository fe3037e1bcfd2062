/*
 * One work order comment: type, operator name, text, the woStatus recorded with it, creation time
 * and image URLs.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class WorkOrderCommentParam implements Serializable {

    public Long woId;
    public String woCommentType;
    public String optUserName;
    public String woCommentContent;
    public String woStatus;
    public String gmtCreate;
    public List<String> imgUrlList;
}
