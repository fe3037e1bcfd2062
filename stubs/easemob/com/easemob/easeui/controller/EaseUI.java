// Stand-in for EaseUI's EaseUI: the activity stack of the chat screens and the user profile provider.
package com.easemob.easeui.controller;

import android.app.Activity;

import com.easemob.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private final List<Activity> activities = new ArrayList<>();
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasForegroundActivities() {
        return !activities.isEmpty();
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public interface EaseUserProfileProvider {
        EaseUser getEaseUser(String username);

        void getEaseUser(String username, EaseUserInfoListener listener);

        void asyncUpdateEaseUser(String username);
    }

    public interface EaseUserInfoListener {
        void onEaseUserInfo(EaseUser user);
    }
}
