/*
 * Shows a draggable floating icon through Magnet while the service exists and removes it in
 * onDestroy. The icon's starting vertical position is chosen from the screen density. Flinging the
 * icon away stops the service, and clicks are forwarded to CallBackManager. onBind returns null,
 * so the service only works as a started service.
 */
package com.galbeto.fauna.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.broadcastlive.floatingWindow.IconCallback;
import com.galbeto.fauna.broadcastlive.floatingWindow.Magnet;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;

public class ConnectUsService extends Service implements IconCallback {
    Magnet magnet;

    @Override
    public void onCreate() {
        super.onCreate();

        // The starting y is worked out in three cases. At density up to high (240 dpi) it is
        // densityDpi plus the footer height in pixels, so 240 plus the footer. Up to xhigh (320
        // dpi) it is densityDpi alone, which gives 320. Above that it is half of the screen height
        // minus the footer, for example (1920 - footer) / 2. The x position is fixed at 800
        // pixels.
        int density = getResources().getDisplayMetrics().densityDpi;
        int connectH;
        if (density <= DisplayMetrics.DENSITY_HIGH) {
            connectH = (int) (getResources().getDisplayMetrics().densityDpi + getResources().getDimension(R.dimen.footer_height));
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            connectH = getResources().getDisplayMetrics().densityDpi;
        } else {
            int h = getResources().getDisplayMetrics().heightPixels - (int) getResources().getDimension(R.dimen.footer_height);
            connectH = h / 2;
        }
        View view = View.inflate(this, R.layout.connect_us_window_view, null);
        magnet = new Magnet.Builder(getApplicationContext())
                .setIconView(view)
                .setIconCallback(this).setShouldFlingAway(true).setShouldStickToWall(true)
                .setShouldShowRemoveView(false)
                .setInitialPosition(800, connectH).build();
        magnet.setShouldFlingAway(true);
        // The icon is 50dp square, converted to pixels for the current screen.
        magnet.setIconSize(AppUtil.dp2px(50), AppUtil.dp2px(50));
        magnet.setShouldShowRemoveView(false);
        magnet.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        magnet.destroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onFlingAway() {
        // stopSelf leads the system to call onDestroy, which destroys magnet, while dismiss hides
        // the icon right away.
        stopSelf();
        magnet.dismiss();
    }

    @Override
    public void onIconDestroyed() {
    }

    @Override
    public void onIconClick(View view, float x, float y) {

        CallBackManager.getIns().onConnectUsWindowClick();
    }

    @Override
    public void onMove(float x, float y) {

    }

}
