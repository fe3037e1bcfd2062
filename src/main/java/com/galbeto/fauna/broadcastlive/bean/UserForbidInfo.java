/*
 * A chat ban record: a Y flag, an end time as text and as a Long, a duration with its unit, and
 * the chat room and user ids it applies to.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;

/**
 * 直播间禁言信息
 */
public class UserForbidInfo implements Serializable {
    public Long userId;
    public String isForbid;// Y: 禁言
    public String forbidDate;// 禁言截止时间
    public Long liveForbidUserId;// 0: 全员
    public String liveForbidChatRoomId;
    public String liveTimeUnit;
    public Long liveDuration;
    public Long liveEndTime;
}
