/*
 * Fields of a reward request: room id, reward id, an exact BigDecimal amount and an int count that
 * defaults to 0.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 打赏请求参数
 */
public class LiveRewardParam implements Serializable {
    public String liveRoomId;
    public Long liveRewardId;
    public BigDecimal amount;
    public int number;
}
