package com.galbeto.fauna.activity;

import android.view.MotionEvent;
import android.view.View;

class GuideActivity$3 implements View.OnTouchListener {
    GuideActivity$3(final GuideActivity activity) {
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.touchStartX = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            if (!activity.hasSwiped && activity.touchStartX - x > 0)  {
                activity.hasSwiped = true;
                activity.enterApp();
            }
        }
        return false;
    }
}
