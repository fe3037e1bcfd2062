// Stand-in for the Tencent LiteAV live player's TXLivePlayConfig: buffering settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    /**
     * Only kept: the stub player never reads these, whereas LiteAV buffers by them.
     */
    float cacheTime = 5, minAutoAdjustCacheTime = 1, maxAutoAdjustCacheTime = 5;
    boolean autoAdjustCacheTime = true;

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }
}
