/*
 * Static holder for Tinker's ApplicationLike, with install and crash-protection helpers.
 * setTinkerApplicationLike must come first: setUpgradeRetryEnable throws without it, and
 * initFastCrashProtect cannot clean the patch. installTinker installs at most once per process,
 * guarded by isInstalled.
 */
package com.galbeto.fauna.tinker.util;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Tinker 安装入口，在 ApplicationLike.onBaseContextAttached 中调用
 */
public class TinkerManager {
    private static ApplicationLike applicationLike;
    private static boolean isInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    /**
     * 补丁代码导致崩溃时清除补丁，下次启动回到基础包
     */
    public static void initFastCrashProtect() {
        // Captures the handler already in place, so it still runs after the patch is cleaned.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            // Cleans only when a patch was loaded successfully; a crash with no loaded patch
            // leaves patch files alone.
            if (applicationLike != null && TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
                TinkerApplicationHelper.cleanPatch(applicationLike);
            }
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        if (applicationLike == null) {
            throw new RuntimeException("TinkerManager: applicationLike is null");
        }
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void installTinker(ApplicationLike appLike) {
        // Later calls return at once, even when given a different appLike.
        if (isInstalled) {
            return;
        }
        TinkerInstaller.install(appLike);
        isInstalled = true;
    }
}
