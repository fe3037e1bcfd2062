/*
 * One parameter bag for jumps requested from JavaScript pages; each jump fills only the fields it
 * needs, which cover orders, returns, goods, stores, activities, image galleries, addresses and
 * settlements.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**JS调用统一参数实体**/
public class JSJumpParam implements Serializable {

    public String type;
    public String orderSn;
    public Long orderId;
    public String pageFrom;//JS页面来源，取字符串"h5"
    public String pageTitle;
    public Long userId;
    public Long userAddressId;

    /**
     * isRay is a String, while isRayOrder is a Boolean that stays null when it is not set.
     */
    public String isRay;
    public Boolean isRayOrder;
    public String orderStatus;
    public Boolean isReturnOrder;
    public String returnSn;
    public Boolean isBuyer;

    public Long goodsId;
    public Long storeId;
    public Long spuId;
    public Long starSellerId;
    public Long topicId;
    public String activityKey;
    public String activityKind;

    /**
     * These two fields match JSJumpToGalleryParam, so gallery data can also travel in this class.
     */
    public List<String> imageUrlList;
    public Integer position;

    public Long categoryId;
    public String addressType;

    public String settlementType;
    public String settlementStatus;
    public String settlementSn;
    /**
     * goodsDraftId is marked deprecated, so the compiler warns on any new use.
     */
    @Deprecated
    public Long goodsDraftId;

}
