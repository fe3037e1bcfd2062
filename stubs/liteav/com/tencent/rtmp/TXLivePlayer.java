// Stand-in for the Tencent LiteAV live player's TXLivePlayer: keeps its settings and play state; it has no stream decoder, so a started
// stream reports loading (2007) and then a lost connection (-2301).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private boolean hardwareDecode;
    private boolean mute;
    private int renderMode;
    private int renderRotation;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    /**
     * The view is only kept and nothing is ever drawn into it, while the LiteAV player renders the
     * stream there.
     */
    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** 0 when accepted, -1 for an empty address. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        playing = true;
        event(PLAY_EVT_PLAY_LOADING);
        event(PLAY_ERR_NET_DISCONNECT);
        return 0;
    }

    private void event(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playing && listener != null) {
                    if (code == PLAY_ERR_NET_DISCONNECT) {
                        playing = false;
                    }
                    listener.onPlayEvent(code, new Bundle());
                }
            }
        });
    }

    /**
     * clearLastFrame is ignored, as no frame is ever shown; the LiteAV player clears the view's
     * last frame when it is true.
     */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }
}
