/*
 * Signs the saved or given user into Tencent IM with that user's IM username and password. It then
 * records an EaseUser built from the profile as the static current user and as a ChatHelper
 * contact, whatever the login's outcome. Other chat users' profiles come from the server through
 * EaseChatApi and are saved as contacts. Unread counts come from Tencent IM's conversation list,
 * as a total or for one C2C peer. Several public methods just forward to these.
 */
package com.galbeto.fauna.chat;

import android.app.Activity;
import android.text.TextUtils;

import com.easemob.chat.ChatHelper;
import com.easemob.easeui.domain.EaseUser;
import com.galbeto.fauna.api.EaseChatApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.EaseChatUserInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.ULog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

/**
 * IM 登录、当前聊天用户、联系人资料和未读数
 */
public class FaunaChatUtil {
    /**
     * Shared static state: set only by saveEaseUser, cleared by clearCurrentUser, and null before
     * the first save.
     */
    private static EaseUser currentUser;

    /** 已保存登录用户时登录 IM */
    public static void initChat() {
        UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
        if (userInfo != null) {
            // The activity argument is null here; onUserLoggedIn doesn't read it.
            onUserLoggedIn(userInfo, null);
        }
    }

    /** 聊天模块要求重新登录时调用 */
    public static void loginChat() {
        initChat();
    }

    public static void loginIm(UserInfo userInfo, final TIMCallBack callBack) {
        // With no IM username no login is tried, and the callback gets onError(-1, ...) at once.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getImUsername())) {
            if (callBack != null) callBack.onError(-1, "no im account");
            return;
        }
        TIMManager.getInstance().login(userInfo.getImUsername(), userInfo.getImPassword(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ULog.e("im login failed: " + code + " " + desc);
                // Failures are logged, then passed on when a callback was given.
                if (callBack != null) callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess();
            }
        });
    }

    /** 用登录用户的资料建立当前聊天用户并登录 IM */
    public static void onUserLoggedIn(UserInfo userInfo, Activity activity) {
        if (userInfo == null) return;
        // The chat user is keyed by IM username, and the buyer type goes into userType.
        final EaseUser easeUser = new EaseUser(userInfo.getImUsername());
        easeUser.storeId = userInfo.getStoreId();
        easeUser.sellerType = userInfo.getSellerType();
        easeUser.userType = userInfo.getBuyerType();
        easeUser.setAvatar(userInfo.getUserPhoto());
        easeUser.nickName = userInfo.getNickName();
        loginIm(userInfo, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // The user is saved even when IM login fails, so getCurrentUser works without an
                // IM session.
                saveEaseUser(easeUser);
            }

            @Override
            public void onSuccess() {
                saveEaseUser(easeUser);
            }
        });
    }

    public static boolean ensureImLogin() {
        // Only reads ChatHelper's login state; it starts no login.
        return ChatHelper.getInstance().isLoggedIn();
    }

    public static void logoutTencent() {
        TIMManager.getInstance().logout(null);
    }

    public static EaseUser getCurrentUser() {
        return currentUser;
    }

    public static void clearCurrentUser() {
        currentUser = null;
    }

    /**
     * A null user is ignored, so the previous current user stays.
     */
    public static void saveEaseUser(EaseUser easeUser) {
        if (easeUser == null) return;
        currentUser = easeUser;
        ChatHelper.getInstance().saveContact(easeUser);
    }

    public static void saveContact(EaseUser easeUser) {
        if (easeUser != null) {
            ChatHelper.getInstance().saveContact(easeUser);
        }
    }

    /**
     * Same as saveContact.
     */
    public static void saveContact2(EaseUser easeUser) {
        saveContact(easeUser);
    }

    /** 从服务端取聊天对象资料并存为联系人 */
    public static void loadEaseUser(final String imUserName) {
        if (TextUtils.isEmpty(imUserName)) return;
        // The reply arrives asynchronously; errors go to SimpleObserver's handling.
        Net.subscribe(Net.createApi(EaseChatApi.class, true).queryImUser(imUserName), new SimpleObserver<Result<EaseChatUserInfo>>() {
            @Override
            public void onNext(Result<EaseChatUserInfo> result) {
                super.onNext(result);
                // Saves only when the call succeeded and returned data, and the contact is built
                // for the name that was asked for.
                if (result.success && result.data != null) {
                    saveContact(result.data.getEaseUser(imUserName));
                }
            }
        });
    }

    /**
     * Same as loadEaseUser.
     */
    public static void fetchUserInfo(String imUserName) {
        loadEaseUser(imUserName);
    }

    public static int getUnreadCount() {
        // The sum is kept in a long and cast to int only at the end.
        long count = 0;
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            count += new TIMConversationExt(conversation).getUnreadMessageNum();
        }
        return (int) count;
    }

    /**
     * Both of these forward to getUnreadCount.
     */
    public static int getUnreadMessageCount() {
        return getUnreadCount();
    }

    public static int getUnreadMsgCount() {
        return getUnreadCount();
    }

    /** 与某个聊天对象的未读数 */
    public static int getUnreadMsgCount(String imUserName) {
        if (TextUtils.isEmpty(imUserName)) return 0;
        // Looks up the one-to-one conversation with this peer.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, imUserName);
        return (int) new TIMConversationExt(conversation).getUnreadMessageNum();
    }
}
