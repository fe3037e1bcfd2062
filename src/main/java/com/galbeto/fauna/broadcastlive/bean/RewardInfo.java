/*
 * A reward with its name, image, exact BigDecimal price and count, plus a user's id, nick name and
 * photo. displaySecond may be null, while number defaults to 0.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 礼物
 */
public class RewardInfo implements Serializable {
    public Long id;
    public String rewardName;
    public String img;
    public BigDecimal price;
    public int number;
    public Integer displaySecond;// 展示秒数
    public Long userId;
    public String userNickName;
    public String userPhoto;
}
