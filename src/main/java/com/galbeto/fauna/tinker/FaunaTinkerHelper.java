/*
 * Keeps an app-wide state value. When the state is set to STATE_STARTUP while Tinker is installed,
 * it passes the patch file in the app's files directory to TinkerInstaller if that file exists.
 * init must run first, since getInstance returns null until then, and each init replaces the
 * instance.
 */
package com.galbeto.fauna.tinker;

import android.content.Context;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

/**
 * 补丁应用：应用启动时（state -1）把补丁目录里已下载的补丁交给 Tinker 合成，下次启动生效
 */
public class FaunaTinkerHelper {
    public static final int STATE_STARTUP = -1;
    private static FaunaTinkerHelper instance;
    private final Context context;
    private int state;

    private FaunaTinkerHelper(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new FaunaTinkerHelper(context.getApplicationContext());
    }

    public static FaunaTinkerHelper getInstance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // The state is stored before the check, so every value is kept; only -1 triggers the patch
        // step.
        if (state == STATE_STARTUP && Tinker.isTinkerInstalled()) {
            File patch = getPatchFile();
            if (patch.exists()) {
                TinkerInstaller.onReceiveUpgradePatch(context, patch.getAbsolutePath());
            }
        }
    }

    public File getPatchFile() {
        // Fixed location: tinker_patch/patch_signed_7zip.apk under the app's files directory.
        return new File(context.getFilesDir(), "tinker_patch/patch_signed_7zip.apk");
    }
}
