/*
 * Shows a splash ad with a countdown, then sends the user on. onFirstFocus reads the stored ad
 * info and, if there is none, routes at once through initLoginFilter. Otherwise it shows the
 * cached ad image and starts a CountDownTimer. The timer's finish and the skip button both post
 * message 0, which the handler turns into initLoginFilter. Tapping the ad opens its target page
 * and cancels the timer. The timer is cancelled in onPause and restarted in onResume.
 */
package com.galbeto.fauna.activity.loading;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.BootstrapInfo;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.ULog;

import java.io.File;

public class AdsSplashActivity extends BaseActivity {

    @BindView(R.id.ads_img)
    ImageView adsImg;
    @BindView(R.id.count_down_text)
    TextView countDownText;

    private BootstrapInfo bootstrapInfo;
    private CountDownTimer countDownTimer;
    /**
     * Created on the activity's thread, so it delivers to that thread's looper; only message 0
     * does anything, and both the skip button and onFinish route through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initLoginFilter();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Checks in priority order: a changed version goes to the guide, a missing chosen city goes to
     * city selection, and otherwise the intent may navigate itself, with MainActivity as the
     * fallback. needLocation is true only when no located city is stored. Every branch finishes
     * this activity.
     */
    private void initLoginFilter() {
        Bundle bundle = FaunaCommonUtil.Companion.getInstance().getIntentBundle(getIntent());
        if (SharedPreferencesManager.getInstance().isVersionChanged()) {
            pushView(GuideActivity.class, bundle);
            finish();
        } else if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getChooseCity())) {
            if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTencentCity())) {
                bundle.putBoolean("needLocation", true);
            } else {
                bundle.putBoolean("needLocation", false);
            }
            bundle.putString("pageFrom", "LoadingActivity");
            pushView(ChooseCityActivity.class, bundle);
            finish();
        } else {
            if (!FaunaCommonUtil.Companion.getInstance().navigateFromIntent(getIntent(), currentActivity)) {
                pushView(MainActivity.class, bundle);
            }
            finish();
        }
    }

    /**
     * Both bound views share this method and are told apart by id. An ad tap does nothing without
     * a page id; when it navigates, cancelling the timer stops onFinish from routing away as well.
     */
    @OnClick({R.id.ads_img, R.id.jump_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.jump_btn:
                handler.sendEmptyMessage(0);
                break;
            case R.id.ads_img:
                if (bootstrapInfo != null && !TextUtils.isEmpty(bootstrapInfo.getPageId())) {
                    com.galbeto.fauna.util.FaunaCommonUtil.getInstance().pushToNextPage(this, bootstrapInfo.getPageId(), bootstrapInfo.getPageParam(), 0);
                    countDownTimer.cancel();
                }
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "广告页";
    }

    @Override
    protected void onLoginSuccess() {
        // do nothing
    }

    @Override
    protected void onLoginCancelled() {
        // do nothing
    }

    @Override
    protected void onFirstFocus() {
        bootstrapInfo = SharedPreferencesManager.getInstance().getAdSplashInfo();

        // With no ad info no timer is created, so onResume and onPause must tolerate a null timer.
        if (bootstrapInfo == null) {
            initLoginFilter();
            return;
        }

        // Milliseconds: the ad's count in seconds, or 3 seconds when none is given, so a count of
        // 5 gives 5000.
        int countDown = bootstrapInfo.getCountDown() != null ? bootstrapInfo.getCountDown() * 1000 : 3000;
        needsRefresh = false;

        String url = SharedPreferencesManager.getInstance().getAdFileName();
        if (!TextUtils.isEmpty(url) && FileUtils.internalFileExist(url)) {
            String path = FileUtils.internalFilePath + url;
            Glide.with(this).load(new File(path)).into(adsImg);
        } else {
            adsImg.setImageResource(R.drawable.loading_image);
        }

        // The padding lets the first tick show the full count and gives 0 time on screen. With
        // 3000 the timer runs 4150 ms and ticks near 4150, 3150, 2150 and 1150, which display 3,
        // 2, 1 and 0.
        countDown += 1150;

        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ULog.i("============================== " + millisUntilFinished);
                // Subtracting one offsets the padding; the clamp holds 0 when under a second
                // remains.
                long second = millisUntilFinished / 1000 - 1;
                second = second < 0 ? 0 : second;
                countDownText.setText(String.valueOf(second));
            }

            @Override
            public void onFinish() {
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ads_splash_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pushView(MainActivity.class, null);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the countdown cancelled at pause starts again
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // no timer exists when there is no ad to show
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
