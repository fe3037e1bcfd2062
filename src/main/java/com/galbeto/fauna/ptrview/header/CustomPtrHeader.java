/*
 * Renders the header of a pull-to-refresh frame: an arrow view that flips as the pull crosses the
 * refresh offset, a frame-by-frame refresh image, a title line and an optional last-update line.
 * The PtrFrameLayout drives it through the PtrUIHandler callbacks. The boolean refreshing flag
 * decides whether the last-update line may show: the prepare and reset callbacks set it, and the
 * begin callback clears it. The last-update time is cached in a field and persisted in
 * SharedPreferences under a key the caller supplies. An inner Runnable re-renders that line once
 * per second while it runs, and without a key no time is stored or shown.
 */
package com.galbeto.fauna.ptrview.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrUIHandler;
import com.galbeto.fauna.ptrview.PtrViewHelper;
import com.galbeto.fauna.ptrview.R;
import com.galbeto.fauna.ptrview.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Holds the inflated layout. Because inflate is given this view as root, it returns the header
     * itself, so the background and layout-param setters act on the whole header.
     */
    private View headerView;
    /**
     * Arrow view that flips between the two rotations in onUIPositionChange. It is hidden whenever
     * hideRotateView runs and shown again in onUIRefreshPrepare.
     */
    private View rotateView;

    private TextView titleView;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;

    /**
     * Rotation length in milliseconds, which the ptr_rotate_ani_time attribute or setRotateAniTime
     * can override.
     */
    private int rotateAniTime = 150;

    private ImageView refreshImage;

    /**
     * Frame animation taken from refreshImage's background. It stays null unless
     * PtrViewHelper.appType is "sqmall" or "dudu", so every use is null-checked.
     */
    private AnimationDrawable refreshAnimation;
    private TextView lastUpdateView;
    private String lastUpdateKey;
    /**
     * Epoch milliseconds of the last completed refresh, where -1 means not yet loaded. It is read
     * from preferences on first use and then kept in memory.
     */
    private long lastUpdateTime = -1;
    private LastUpdateTimeUpdater lastUpdateTimeUpdater = new LastUpdateTimeUpdater();
    /**
     * True from prepare until the refresh begins, and again after reset. While it is false,
     * refreshLastUpdateText hides the last-update line.
     */
    private boolean refreshing;
    private final static String PREFS_NAME = "cube_ptr_classic_last_update";
    /**
     * Static formatter shared by all headers, used only when the last update is more than 24 hours
     * old.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CustomPtrHeader(Context context) {
        super(context);
        initView(null);
    }

    public CustomPtrHeader(Context context, AttributeSet attr) {
        super(context, attr);
        initView(attr);
    }

    public CustomPtrHeader(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView(attr);
    }

    /**
     * Builds both arrow rotations about the view's center: up turns from 0 to -180 degrees and
     * down from -180 back to 0. Each is linear and held at its end angle by setFillAfter, so the
     * arrow stays flipped between crossings. It reads refreshImage, so it must run after initView
     * has looked up the views. Calling it again from setRotateAniTime rebuilds the animations with
     * the new duration and reassigns the image background.
     */
    private void initAnimations() {
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(rotateAniTime);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(rotateAniTime);
        rotateDownAnimation.setFillAfter(true);
        if (!TextUtils.isEmpty(PtrViewHelper.appType)) {
            if (TextUtils.equals(PtrViewHelper.appType, "sqmall")){
                refreshImage.setBackgroundResource(R.drawable.sqmall_refresh_anim);
                refreshAnimation = (AnimationDrawable) refreshImage.getBackground();
            }else if (TextUtils.equals(PtrViewHelper.appType, "dudu")) {
                refreshImage.setBackgroundResource(R.drawable.dudu_refresh_anim);
                refreshAnimation = (AnimationDrawable) refreshImage.getBackground();
            }
        }
    }


    /**
     * clearAnimation drops the rotation that setFillAfter kept, so the arrow is upright when it
     * next becomes visible.
     */
    private void hideRotateView() {
        rotateView.clearAnimation();
        rotateView.setVisibility(View.GONE);
    }

    private void resetHeader() {
        hideRotateView();
    }

    /**
     * Shows the last-update line only when a key is set, refreshing is true and getLastUpdateTime
     * yields text. Every other case sets the line to GONE.
     */
    private void refreshLastUpdateText() {
        if (TextUtils.isEmpty(lastUpdateKey) || !this.refreshing) {
            lastUpdateView.setVisibility(View.GONE);
            return;
        }
        String nowStr = getLastUpdateTime();
        if (TextUtils.isEmpty(nowStr)) {
            lastUpdateView.setVisibility(View.GONE);
        } else {
            lastUpdateView.setVisibility(View.VISIBLE);
            lastUpdateView.setText(nowStr);
        }
    }

    /**
     * Formats the time since the last refresh. It returns null when no time is stored, when the
     * clock reads earlier than the stored time, or when less than a second has passed. Otherwise
     * it picks a unit: 45 s reads as seconds and 90 s as 1 minute. Exactly 60 minutes still reads
     * as minutes, because only more than 60 switches to hours, so 3,700 s gives 61 minutes and
     * thus 1 hour. Past 24 hours it prints the stored date with DATE_FORMAT instead.
     */
    private String getLastUpdateTime() {
        if (lastUpdateTime == -1 && !TextUtils.isEmpty(lastUpdateKey)) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            lastUpdateTime = sharedPreferences.getLong(lastUpdateKey, -1);
        }
        if (lastUpdateTime == -1) {
            return null;
        }
        String result = null;
        long nowTime = new Date().getTime();
        long diffTime = nowTime - lastUpdateTime;
        final int SECONDS = 1000;
        int seconds = (int) (diffTime / (SECONDS));
        if (diffTime < 0) {
            return result;
        }
        if (seconds <= 0) {
            return result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.cube_ptr_last_update));
        if (seconds < 60) {
            sb.append(seconds + getContext().getString(R.string.cube_ptr_seconds_ago));
        } else {
            int minutes = (seconds / 60);
            if (minutes > 60) {
                int hours = minutes / 60;
                if (hours > 24) {
                    Date date = new Date(lastUpdateTime);
                    sb.append(DATE_FORMAT.format(date));
                } else {
                    sb.append(hours + getContext().getString(R.string.cube_ptr_hours_ago));
                }
            } else {
                sb.append(minutes + getContext().getString(R.string.cube_ptr_minutes_ago));
            }
        }
        return sb.toString();
    }

    /**
     * Stops the per-second updater so no reposted run fires after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lastUpdateTimeUpdater != null) {
            lastUpdateTimeUpdater.stop();
        }
    }

    public void setHeaderBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setHeaderBackgroundColorRes(int resId) {
        headerView.setBackgroundResource(resId);
    }

    public void setHeaderParams(LinearLayout.LayoutParams layoutParams) {
        headerView.setLayoutParams(layoutParams);
    }

    /**
     * An empty or null key is ignored and any earlier key stays in place.
     */
    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateKey = key;
    }

    /**
     * Uses the object's class name as the key, so every instance of that class shares one stored
     * time. A null object throws a NullPointerException.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    /**
     * A zero or unchanged time is ignored. Otherwise the animations are rebuilt so the new
     * duration takes effect.
     */
    public void setRotateAniTime(int time) {
        if (time == rotateAniTime || time == 0) {
            return;
        }
        rotateAniTime = time;
        initAnimations();
    }

    private void showPullDownHint(PtrFrameLayout frame) {
        titleView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }

    /**
     * Reads the rotate time from the XML attributes before the animations are built, because
     * initAnimations uses rotateAniTime. When attrs is null the default of 150 stays. The method
     * then inflates the layout, looks up the child views, builds the animations and hides the
     * arrow, in that order.
     */
    protected void initView(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateAniTime = arr.getInt(R.styleable.PtrClassicHeader_ptr_rotate_ani_time, rotateAniTime);
            arr.recycle();
        }

        // header
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_layout, this);
        rotateView = headerView.findViewById(R.id.ptr_classic_header_rotate_view);
        refreshImage = (ImageView) headerView.findViewById(R.id.refresh_img);
        titleView = (TextView) headerView.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdateView = (TextView) headerView.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        // init animations
        initAnimations();
        // init values
        resetHeader();
    }

    /**
     * The pull has started. This turns the last-update line on, starts the per-second updater
     * (which does nothing without a key), shows the arrow and sets the title according to the
     * frame's pull-to-refresh mode.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        refreshing = true;
        refreshLastUpdateText();
        lastUpdateTimeUpdater.start();
        rotateView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }

    /**
     * The refresh has started. Clearing refreshing before calling refreshLastUpdateText makes that
     * call hide the last-update line, and the updater is stopped. The arrow is hidden and the
     * frame animation plays if there is one.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshing = false;
        hideRotateView();
        if (refreshAnimation != null) {
            refreshAnimation.start();
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.cube_ptr_refreshing);
        refreshLastUpdateText();
        lastUpdateTimeUpdater.stop();
    }

    /**
     * The refresh has ended. Stopping the frame animation and selecting frame 0 leaves the image
     * on its first frame. The current time is then stored in the field and in preferences, and
     * commit writes it synchronously on this thread.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        if (refreshAnimation != null) {
            refreshAnimation.stop();
            refreshAnimation.selectDrawable(0);
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.cube_ptr_refresh_complete));


        // update last update time
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(lastUpdateKey)) {
            lastUpdateTime = new Date().getTime();
            sharedPreferences.edit().putLong(lastUpdateKey, lastUpdateTime).commit();
        }
    }

    /**
     * Back to idle: hides the arrow, sets refreshing again and re-renders the last-update line, so
     * the time saved by onUIRefreshComplete can appear.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetHeader();
        refreshing = true;
        refreshLastUpdateText();
    }

    /**
     * In pull-to-refresh mode the title is left as it was set before.
     */
    private void showReleaseHint(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.cube_ptr_release_to_refresh);
        }
    }

    /**
     * Acts only when the position crosses getOffsetToRefresh between two moves, and only while the
     * frame is touched with status equal to 2. Going from at or above the offset to below it shows
     * the pull-down hint and turns the arrow back. Going from at or below the offset to above it
     * shows the release hint and flips the arrow up. With an offset of 100: 105 then 98 takes the
     * first branch, 98 then 105 the second, and 98 then 100 neither, since the second needs
     * strictly above.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPosY();
        final int lastPos = indicator.getLastPosY();

        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showPullDownHint(frame);
                if (rotateView != null) {
                    // Clearing first stops any running rotation, so the new one starts from its
                    // own initial angle.
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateDownAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseHint(frame);
                if (rotateView != null) {
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateUpAnimation);
                }
            }
        }
    }

    /**
     * Re-renders the last-update line at once, then reposts itself on this view every 1000 ms
     * while running is true. stop clears the flag and removes any queued run.
     */
    private class LastUpdateTimeUpdater implements Runnable {
        private boolean running = false;

        @Override
        public void run() {
            CustomPtrHeader.this.refreshLastUpdateText();
            if (running) {
                CustomPtrHeader.this.postDelayed(this, 1000);
            }
        }

        private void start() {
            // Without a key there is nothing to show, so the loop is not started.
            if (TextUtils.isEmpty(lastUpdateKey)) {
                return;
            }
            running = true;
            run();
        }

        private void stop() {
            running = false;
            CustomPtrHeader.this.removeCallbacks(this);
        }
    }
}
