/*
 * One goods evaluation as shown: its text, time string and pictures, the goods' image and name,
 * and the evaluating user's id, name and photo.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateGoodsDetailInfo implements Serializable {
    public String content;

    public String gmtEvaluate;

    public String goodsImg;

    public String goodsName;

    public List<String> picList;

    public Long userId;

    public String userName;

    public String userPhoto;
}
