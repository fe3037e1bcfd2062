/*
 * Runs a full-screen loading dialog with an animated image, driven by SHOW_WHAT and DISMISS_WHAT
 * messages that are handled on this handler's looper thread. showDialog builds and shows the
 * dialog only when none exists. dismissDialog closes it and clears the reference, so the next show
 * builds a new one.
 */
package com.galbeto.fauna.api.progressUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;

public class LoadingProgressHandler extends Handler {
    public static final int SHOW_WHAT = 0;
    public static final int DISMISS_WHAT = 1;
    private Context context;
    private ProgressCancelListener cancelListener;
    private Dialog dialog;

    public LoadingProgressHandler(Context context, ProgressCancelListener cancelListener) {
        this.context = context;
        this.cancelListener = cancelListener;
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showDialog() {
        if (dialog == null) {
            // Only the loading_img_root_layout child of the inflated view becomes the dialog
            // content.
            View rootView = View.inflate(context, R.layout.net_request_loading_layout, null);
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.loading_img_root_layout);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.net_request_loading_anim);
            imageView.startAnimation(animation);

            //设置整个布局
            dialog = new Dialog(context, R.style.loading_dialog);
            // Back press and outside touches do not close it; only a DISMISS_WHAT message does.
            dialog.setCancelable(false);
            dialog.setContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Window win = dialog.getWindow();
            // The window is widened to match the parent in both directions so the loading view
            // covers the whole screen.
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than the two constants are ignored.
        switch (msg.what){
            case SHOW_WHAT:
                showDialog();
                break;
            case DISMISS_WHAT:
                dismissDialog();
                break;
        }
    }
}
