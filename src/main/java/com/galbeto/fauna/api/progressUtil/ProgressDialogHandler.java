/*
 * Shows a small, non-cancelable progress dialog with an animated image and hides it again, driven
 * by SHOW_WHAT and DISMISS_WHAT messages handled on this handler's looper thread. Unlike the
 * full-screen loading handler, the content wraps its size and uses the progress_dialog style. When
 * the context is an Activity, the dialog is not shown if that activity is finishing.
 */
package com.galbeto.fauna.api.progressUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;

/**
 * @desc use to handler progress dialog
 */

public class ProgressDialogHandler extends Handler {
    public static final int SHOW_WHAT = 0;
    public static final int DISMISS_WHAT = 1;
    private ProgressCancelListener cancelListener;
    private Dialog dialog;
    private Context context;

    public ProgressDialogHandler(Context context, ProgressCancelListener cancelListener) {
        this.context = context;
        this.cancelListener = cancelListener;
    }

    private void dismissDialog() {
        // The dialog is dismissed and its reference cleared only while it is currently showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showDialog() {
        // This guard stops repeated SHOW_WHAT messages from creating more than one dialog.
        if (dialog == null) {
            View rootView = View.inflate(context, R.layout.net_request_progress_layout, null);
            // The layout found by the progress id, not the inflated root, becomes the dialog
            // content, sized to wrap its content.
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(com.easemob.chat.R.id.progress);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.net_request_loading_anim);
            imageView.startAnimation(animation);
            dialog = new Dialog(context, R.style.progress_dialog);
            dialog.setCancelable(false);//禁止取消
            dialog.setContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // A finishing activity is checked first, so no dialog is shown over an activity that
            // is closing.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }

            } else {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_WHAT:
                showDialog();
                break;
            case DISMISS_WHAT:
                dismissDialog();
                break;
        }
    }
}
