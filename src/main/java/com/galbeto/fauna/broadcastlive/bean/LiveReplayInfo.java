/*
 * A replay's id, video URL and title; timeOffset is a primitive int, so it is 0 when unset.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;

/**
 * 直播回放
 */
public class LiveReplayInfo implements Serializable {
    public Long id;
    public String videoUrl;
    public int timeOffset;
    public String title;
}
