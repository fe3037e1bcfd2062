/*
 * Runs a chat-silence countdown for a live room, rewriting the activity's forbid label on each
 * tick. When the time runs out it applies silence state again and clears the stored forbid mark
 * for this user and room. The timer reads the activity and forbid info from the ForbidTalkRunnable
 * that created it.
 */
package com.galbeto.fauna.broadcastlive;

import android.os.CountDownTimer;

import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.DateUtils;

/**
 * 禁言倒计时计时器
 *
 */
class ForbidCountdownTimer  extends CountDownTimer {

    final  ForbidTalkRunnable runnable;

    ForbidCountdownTimer(ForbidTalkRunnable runnable,long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.runnable=runnable;
    }

    @Override
    public void onFinish() {
        runnable.activity.applySilenceState(runnable.forbidInfo.isForbid);
        // Removes the persisted forbid mark for this user and room once the countdown ends.
        CommonSharedPreferenceManager.getInstance().removeCurrentRoomIdForbid(runnable.activity.userId,runnable.activity.liveRoomId);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Called every countDownInterval, which ForbidTalkRunnable sets to 1000 ms, so the
        // remaining time shown drops by about one second per call.
        runnable.activity.forbidText.setText("您已被禁言 "+ DateUtils.formatCountingDown(millisUntilFinished));
    }
}
