/*
 * State of a live room: ids, stream URL, chat room, anchor, counters and several image URLs. The
 * flags isSilenceAll and screenDisplay are one-letter strings. status, onlineNum and likeNum are
 * primitive ints, so they read 0 when absent.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;

/**
 * 直播间信息
 */
public class LiveRoomInfo implements Serializable {
    public Long id;
    public int status;// 直播状态
    public String chatRoomId;// 聊天室id
    public String rtmpLiveUrl;// 拉流地址
    public String anchorName;
    public String anchorImgUrl;
    public int onlineNum;
    public int likeNum;
    public String isSilenceAll;// Y: 全员禁言
    public String screenDisplay;// H: 横屏
    public String liveImgHz;
    public String liveImgVt;
    public String pauseImgHz;
    public String pauseImgVt;
    public String testCurrentUserName;
    public String testCurrentUserImage;
}
