/*
 * Builds its layout in code: a title line that finishes the activity when clicked, above a
 * full-size TXCloudVideoView. It plays the given URL with a TXLivePlayer whose lifecycle follows
 * the activity. The player is paused in onPause, resumed in onResume, and stopped in onDestroy
 * after its listener is cleared. Failures show a short toast: one when startPlay returns nonzero,
 * another for any negative play event.
 */
package com.galbeto.fauna.broadcastlive.superplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a live room's replay: extras "rtmpUrl" (the stream) and "titleText". The back arrow
 * closes the screen.
 */
public class SuperPlayerActivity extends Activity implements ITXLivePlayListener {
    private TXLivePlayer player;
    private TXCloudVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText("‹ " + getIntent().getStringExtra("titleText"));
        titleView.setOnClickListener(v -> finish());
        root.addView(titleView);
        videoView = new TXCloudVideoView(this);
        root.addView(videoView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        String url = getIntent().getStringExtra("rtmpUrl");
        player = new TXLivePlayer(this);
        player.setPlayerView(videoView);
        player.setPlayListener(this);
        // A URL starting with "rtmp" is started with type 0, and any other URL, null included,
        // with type 1. A nonzero return is treated as failure to start.
        if (player.startPlay(url, url != null && url.startsWith("rtmp") ? 0 : 1) != 0) {
            Toast.makeText(this, "暂无讲解", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Only negative event codes are treated as errors; all others are ignored.
        if (event < 0) {
            Toast.makeText(this, "亲，您的手机网络不太顺畅咯~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopping, so no event reaches the activity after it is
        // destroyed.
        player.setPlayListener(null);
        player.stopPlay(true);
        videoView.onDestroy();
    }
}
