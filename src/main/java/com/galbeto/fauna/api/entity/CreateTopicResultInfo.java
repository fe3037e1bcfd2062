package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable topic as returned after creation. It holds the author, title, content, creation
 * time as text, applause and visit counts, a string hot flag, category id and name, pictures, and
 * linked goods as SpuView entries.
 */
public class CreateTopicResultInfo implements Serializable
{
    public Long id;

    public Long userId;

    public String userPhoto;

    public String userNickName;

    public String title;

    public String content;

    public String gmtCreate;

    public Integer applaudNum;

    public Integer visitNum;

    public String isHot;

    public Long categoryId;

    public String categoryName;

    public List<TopicPicInfo> pics;

    public List<SpuView> goods;

}
