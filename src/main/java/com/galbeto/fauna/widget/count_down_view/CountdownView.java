/*
 * Counts down from a given duration, showing the remaining whole seconds as hours, minutes and
 * seconds on each tick, and zeros when it finishes.
 */
package com.galbeto.fauna.widget.count_down_view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Shows the time left as HH:MM:SS, counting down once started.
 */
public class CountdownView extends AppCompatTextView {

    private CountDownTimer timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        // Cancels any running timer first, so two timers never write to the text at once.
        stop();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                long s = left / 1000;
                // Hours are not wrapped into days: 90061 s left shows as 25:01:01.
                setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            }

            @Override
            public void onFinish() {
                setText("00:00:00");
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the view leaves the window, so the timer stops updating a detached
        // view.
        stop();
    }
}
