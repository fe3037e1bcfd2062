/*
 * Applies a forbid or lift notice to the LiveActivity, acting only when the notice names the
 * activity's current user. For "Y" it hides the keyboard, persists the forbid mark, shows the
 * label, applies silence state and restarts a ForbidCountdownTimer that runs until forbidDate. For
 * any other value it clears the mark and applies the state. It touches views, so it must run on
 * the thread that owns them.
 */
package com.galbeto.fauna.broadcastlive;

import android.text.TextUtils;

import com.galbeto.fauna.broadcastlive.bean.UserForbidInfo;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.DateUtils;

import java.util.Date;

/**
 * 禁言通知处理器
 *
 */
class ForbidTalkRunnable implements Runnable {

    final LiveActivity activity;
    final UserForbidInfo forbidInfo;

    ForbidTalkRunnable(LiveActivity activity, UserForbidInfo info) {
        this.activity = activity;
        this.forbidInfo = info;
    }

    @Override
    public void run() {
        if(forbidInfo==null) return;
        if(TextUtils.equals("Y",forbidInfo.isForbid)){//当前用户时间，更新UI
            // activity.userId is the receiver, so a null forbidInfo.userId makes the check false.
            if(activity.userId.equals(forbidInfo.userId)) {

                if(activity.inputMethodManager!=null)activity.inputMethodManager.hideSoftInputFromWindow(activity.inputText.getWindowToken(), 0);//隐藏键盘

                CommonSharedPreferenceManager.getInstance().setCurrentUserIdForbidId(activity.userId,activity.liveRoomId);

                activity.forbidText.setText("您已被禁言");
                activity.applySilenceState(forbidInfo.isForbid);
                //倒计时
                Date deadline1=DateUtils.string2Date(forbidInfo.forbidDate);
                // With forbidDate ten minutes ahead this becomes 600000 ms. If the date cannot be
                // parsed, or is already past, the value is 0 or negative and CountDownTimer calls
                // onFinish at once.
                long millisInFuture=0L;
                if(deadline1!=null){
                    millisInFuture=deadline1.getTime()-new Date().getTime();
                }
                // Cancels any earlier timer so that two timers never write forbidText or both run
                // onFinish.
                if(activity.countDownTimer!=null){
                    activity.countDownTimer.cancel();
                }
                // Passes this runnable so the timer can reach the activity and forbidInfo.
                activity.countDownTimer =new ForbidCountdownTimer(ForbidTalkRunnable.this,millisInFuture,1000);
                activity.countDownTimer.start();
            }
        }else{
            // Any isForbid other than "Y", including null, is treated as lifting the silence.
            if(activity.userId.equals(forbidInfo.userId)) {
                CommonSharedPreferenceManager.getInstance().removeCurrentRoomIdForbid(activity.userId,activity.liveRoomId);
                activity.applySilenceState(forbidInfo.isForbid);
            }
        }
    }
}
