package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable comment holding author, store, creation time as text, applause count and string
 * flags for applauded, deletable and pinned state.
 */
public class CommentInfo implements Serializable
{
    public Long id;

    public String text;

    public String userPhoto;

    public Long userId;

    public Long storeId;

    public String gmtCreate;

    public String userNickName;

    public Integer applaudNum;

    public String isApplauded;

    public String canDelete;

    public String isTop; //是否置顶

    /**
     * Recursive: each reply is itself a CommentInfo with its own replies, so nesting has no fixed
     * depth, and code that walks it must allow for null lists.
     */
    public List<CommentInfo> replies;
}
