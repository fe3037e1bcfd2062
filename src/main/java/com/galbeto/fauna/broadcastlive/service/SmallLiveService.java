/*
 * Runs a floating live-video window (Magnet) and plays the room's stream with TXLivePlayer.
 * onStartCommand reads room info and canPlay from the intent, sets up the player and broadcasts
 * "setSmallLiveStatus" with true; onDestroy broadcasts false and frees the player, view and
 * window. Show and hide requests reaching onWindowStateChanged resume or pause playback and set
 * the mute. The close button and a tap on the window pause playback, notify CallbackManager
 * listeners that the window is off, and persist that it was closed.
 */
package com.galbeto.fauna.broadcastlive.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.easeui.MessageHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.galbeto.fauna.broadcastlive.LiveHelper;
import com.galbeto.fauna.broadcastlive.R;
import com.galbeto.fauna.broadcastlive.bean.LiveRoomInfo;
import com.galbeto.fauna.broadcastlive.callback.CallbackManager;
import com.galbeto.fauna.broadcastlive.callback.Callbacks;
import com.galbeto.fauna.broadcastlive.floatingWindow.IconCallback;
import com.galbeto.fauna.broadcastlive.floatingWindow.Magnet;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;

public class SmallLiveService extends Service implements IconCallback, ITXLivePlayListener, Callbacks.FloatingWindowStateChangeListener {

    private static final String TAG = "Magnet";
    /**
     * Built in onCreate and destroyed last in onDestroy.
     */
    private Magnet magnet;
    private TXCloudVideoView videoView;
    private LiveRoomInfo roomInfo;
    private ImageView closeButton;
    private String playUrl;
    private int screenHeight;
    private int screenWidth;
    private View floatingView;
    /**
     * Created on the first initPlayer and reused by later onStartCommand calls.
     */
    private TXLivePlayer player = null;
    private TXLivePlayConfig playConfig;
    /**
     * Set only by selectPlayType: 0 for rtmp, 1 for http(s) flv. The pause, resume and close
     * branches test 0, 1, 2, 3 and 4.
     */
    private int playType = 0;
    /**
     * Read from the "canPlay" extra, defaulting to false; initPlayer starts playback only when it
     * is true.
     */
    private boolean canPlay = false;

    /**
     * @desc 释放Player
     */
    private void releasePlayer() {
        // Detaches the listener and stops playback but keeps the reference, so initPlayer and
        // startPlaying can reuse the same player.
        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(true);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inflated with no parent because Magnet attaches the view itself.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_live_window, null);
        videoView = (TXCloudVideoView) floatingView.findViewById(R.id.video_view);
        closeButton = (ImageView) floatingView.findViewById(R.id.close_window_btn);
        magnet = new Magnet.Builder(getApplicationContext())
                .setIconView(floatingView)
                .setIconCallback(this)
                .setShouldStickToWall(false)
                .setShouldFlingAway(false)
                .setRemoveIconShouldBeResponsive(false)
                .setInitialPosition(800, 400)
                .build();
               // onCreate runs before onStartCommand, so canPlay is still false here and the
               // window starts hidden until onWindowStateChanged(true) shows it.
               if(canPlay){
                   magnet.show();
               }else{
                   magnet.hide();
               }
               magnet.attach();
        magnet.setMovable(false);

        // Registers for show and hide requests; onDestroy removes the listener so it does not
        // outlive the service.
        CallbackManager.getInstance().addListener(this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallbackManager.getInstance().notifyFloatingWindowStateChanged(false);
                CommonSharedPreferenceManager.getInstance().setLiveWindowClosed(true);
                // playType is only ever 0 or 1, so this test always passes and the block always
                // runs.
                if (playType == 0 || playType == 1 || playType == 2
                        || playType == 3
                        || playType == 4) {
                    if (player != null) {
                        player.pause();
                    }
                    // From Android M on, the player is also stopped and detached; below M it is
                    // only paused.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        releasePlayer();
                    }
                }
                if (videoView != null) {
                    videoView.onPause();
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CallbackManager.getInstance().removeListener(this);
        Intent statusIntent = new Intent();
        statusIntent.setAction("setSmallLiveStatus");
        Bundle b = new Bundle();
        b.putBoolean("smallLiveStatusOn", false);
        statusIntent.putExtras(b);
        sendStatusBroadcast(statusIntent);

        MessageHelper.getInstance().onFloatingWindowClick();
        releasePlayer();
        if (player != null) {
            player.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        magnet.destroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the earlier room, URL and flags in place, and initPlayer still
        // runs.
        if (intent != null) {
            roomInfo = (LiveRoomInfo) intent.getSerializableExtra("liveRoomInfo");
            canPlay = intent.getBooleanExtra("canPlay", false);
            screenHeight = intent.getIntExtra("screenHeight", -200);
            screenWidth = intent.getIntExtra("screenWidth", -200);
            if (roomInfo != null) {
                // The URL comes from rtmpLiveUrl, and selectPlayType later picks the play type
                // from its scheme.
                playUrl = roomInfo.rtmpLiveUrl;
            }
        }
        initPlayer();

        Intent statusIntent = new Intent();

        statusIntent.setAction("setSmallLiveStatus");
        Bundle b = new Bundle();
        b.putBoolean("smallLiveStatusOn", true);
        statusIntent.putExtras(b);

        sendStatusBroadcast(statusIntent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void close() {
        // stopSelf only schedules onDestroy, while dismiss removes the window at once.
        stopSelf();
        magnet.dismiss();
    }

    private void sendStatusBroadcast(Intent intent) {
        // With no permission set, any receiver gets the broadcast; otherwise only receivers
        // holding that permission do.
        if (TextUtils.isEmpty(LiveHelper.getBroadcastPermission())) {
            sendBroadcast(intent);
        } else {
            sendBroadcast(intent, LiveHelper.getBroadcastPermission());
        }
    }

    private void initPlayer(){
        // A new config is made on each call and applied to the player by setConfig in
        // startPlaying.
        playConfig = new TXLivePlayConfig();
        if (player == null) {
            player = new TXLivePlayer(this);
        }
        // Attaches the listener again, because releasePlayer clears it.
        player.setPlayListener(this);
        if(canPlay){
            startPlaying();
        }
    }


    /**
     * Playback events and network status are ignored, so a failure after startPlay is not reported
     * here.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {

    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onWindowClick(View v, float x, float y) {
        // Unlike the close button, a tap also broadcasts "liveFloatingWindowDestroyAction", and
        // when the player exists it is only paused, not released, and then muted.
        MessageHelper.getInstance().onFloatingWindowClick();
        Intent statusIntent = new Intent();

        statusIntent.setAction("liveFloatingWindowDestroyAction");
        sendStatusBroadcast(statusIntent);

        CallbackManager.getInstance().notifyFloatingWindowStateChanged(false);
        CommonSharedPreferenceManager.getInstance().setLiveWindowClosed(true);
        if (playType == 0 || playType == 1 || playType == 2
                || playType == 3
                || playType == 4) {
            if (player != null) {
                player.pause();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    releasePlayer();
                }
            }
        }
        if (videoView != null) {
            videoView.onPause();
        }
        if(player!=null) {
            player.setMute(true);
        }
    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void onWindowStateChanged(boolean isShowing) {
        // Persists the new showing state before playback and the window are changed.
        CommonSharedPreferenceManager.getInstance().setLiveWindowIsShowing(isShowing);
        if (isShowing) {
            if (playType == 0 || playType == 1 || playType == 2
                    || playType == 3
                    || playType == 4) {
                if (player != null) {
                    player.resume();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On M and later the close path releases the player, so playback is started
                    // again from playUrl instead of relying only on resume.
                    startPlaying();
                }
            }
            if (videoView != null) {
                videoView.onResume();
            }
            // The isShowing checks keep show and hide from being called twice.
            if(!magnet.isShowing()) {
                magnet.show();
            }
        } else {
            if (playType == 0 || playType == 1 || playType == 2
                    || playType == 3
                    || playType == 4) {
                if (player != null) {
                    player.pause();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        releasePlayer();
                    }
                }
            }
            if (videoView != null) {
                videoView.onPause();
            }
            if(magnet.isShowing()){
                magnet.hide();
            }
        }
        if(player!=null) {
            // Muted whenever the window is hidden and unmuted when it is shown.
            player.setMute(!isShowing);
        }
    }

    private boolean startPlaying() {
        // Both callers discard the boolean result, so a failure shows only as the toast.
        if (TextUtils.isEmpty(playUrl)) {
            Toast.makeText(this, "播放地址为空!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!selectPlayType(playUrl)) {
            return false;
        }
        player.setPlayerView(videoView);
        player.enableHardwareDecode(false);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setConfig(playConfig);

        // A return code of 0 counts as success; any other code gives false.
        int result = player.startPlay(playUrl, playType);
        return result == 0;

    }

    private boolean selectPlayType(String playUrl) {

        if (playUrl.startsWith("rtmp://")) {
            playType = 0;
        } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl
                .contains(".flv")) {
            playType = 1;
        } else {
            Toast.makeText(this, "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
