/*
 * Content, comment content and picture list to save for the entry with id woId.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class SaveWOParam implements Serializable{

    public Long woId;
    public String woContent;
    public String woCommentContent;
    public List<String> picList;
}
