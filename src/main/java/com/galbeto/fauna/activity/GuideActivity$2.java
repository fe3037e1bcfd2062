package com.galbeto.fauna.activity;

import android.view.View;

class GuideActivity$2 implements View.OnClickListener {
    GuideActivity$2(final GuideActivity activity) {
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public void onClick(View v) {
        activity.enterApp();
    }
}
