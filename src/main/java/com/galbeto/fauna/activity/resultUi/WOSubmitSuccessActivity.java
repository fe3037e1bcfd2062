/*
 * Shows a submission-success screen that counts down in its time label and then pops itself. The
 * countdown starts in onFirstFocus and runs for three seconds.
 */
package com.galbeto.fauna.activity.resultUi;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;

public class WOSubmitSuccessActivity extends BaseActivity{
    @BindView(R.id.time)
    TextView time;
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Runs for 3000 ms and ticks about every 1000 ms. Integer division truncates the remaining
        // time, so 2,999 ms left is shown as 2.
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                time.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                // popView is called only if currentActivity is still this class, so a timer that
                // finishes after the user has moved to another screen skips the pop.
                if (currentActivity instanceof WOSubmitSuccessActivity) {
                    popView();
                }
            }
        }.start();
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected String getPageName() {
        // A fixed page-name string, unlike screens that read theirs from resources.
        return "submit_success";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wo_submit_success_activity;
    }
}
