/*
 * Plain holder with getters and setters for an app's package name, activity name and icon
 * Drawable. Nothing is checked, so any field is null until it is set.
 */
package com.galbeto.fauna.api.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered as a choice (its package, label and icon).
 */
public class AppInfo {
    private String pkgName;
    private String activityName;
    private Drawable appIcon;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
