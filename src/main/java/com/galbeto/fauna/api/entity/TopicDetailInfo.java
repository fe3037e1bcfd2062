/*
 * Full detail of one topic post: author, store, category, counters, linked SpuView items and
 * TopicPicInfo pictures. Flags such as isTop, canComment, canDelete, isApplauded, isHot and
 * isExcellent are strings, not booleans, so callers compare their text values rather than test
 * them.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class TopicDetailInfo implements Serializable {
    public Long id;
    public Long storeId;
    public String title;
    public String content;
    public String userNickName;
    public String userPhoto;
    public Long userId;
    public String gmtCreate;
    public Long categoryId;
    public String categoryName;
    public String isTop;
    public Long visitNum;
    public Long applaudNum;
    public Long commentNum;
    public String shareUrl;
    public String detailUrl;
    public List<SpuView> spus;
    public List<TopicPicInfo> pics;
    public String canComment;
    public String canDelete;
    public String isApplauded;
    public String isHot;
    public String isExcellent;
}
