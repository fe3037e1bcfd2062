// Stand-in for the chat module's ChatHelper: chat set-up, login state and the contact list, kept in memory.
package com.easemob.chat;

import android.content.Context;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.PreferenceManager;
import com.tencent.imsdk.TIMManager;

import java.util.Hashtable;
import java.util.Map;

public class ChatHelper {
    private static final ChatHelper INSTANCE = new ChatHelper();
    private final Map<String, EaseUser> contacts = new Hashtable<>();
    private Context appContext;
    private int appId;
    private String appName;
    private TryLoginChat tryLoginChat;
    private MobAgentChatConnectionListener connectionListener;

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EaseUI.EaseUserProfileProvider provider, int appId, String appName) {
        appContext = context.getApplicationContext();
        this.appId = appId;
        this.appName = appName;
        EaseUI.getInstance().setUserProfileProvider(provider);
        PreferenceManager.init(appContext);
    }

    public boolean isLoggedIn() {
        return !TIMManager.getInstance().getLoginUser().isEmpty();
    }

    /** Asks the app to log in to chat (it knows the account). */
    public void tryLogin() {
        if (tryLoginChat != null) {
            tryLoginChat.tryLoginChat();
        }
    }

    public Map<String, EaseUser> getContactList() {
        return contacts;
    }

    public EaseUser getEaseUser(String username) {
        if (username == null) {
            return null;
        }
        EaseUser user = contacts.get(username);
        if (user == null && EaseUI.getInstance().getUserProfileProvider() != null) {
            user = EaseUI.getInstance().getUserProfileProvider().getEaseUser(username);
        }
        return user;
    }

    public void saveContact(EaseUser user) {
        if (user != null && user.username != null) {
            contacts.put(user.username, user);
        }
    }

    public void setTryLoginChat(TryLoginChat tryLoginChat) {
        this.tryLoginChat = tryLoginChat;
    }

    public void setMobAgentChatConnectionListener(MobAgentChatConnectionListener listener) {
        connectionListener = listener;
    }

    /** Tells the app its chat connection was taken over by another device. */
    public void notifyConnectionConflict(int code, String desc) {
        if (connectionListener != null) {
            connectionListener.onConnectionChatConflict(appContext, code, desc);
        }
    }

    public void clearChatSoundConfig() {
        if (appContext != null) {
            appContext.getSharedPreferences("easeui_prefs", Context.MODE_PRIVATE).edit()
                    .remove("chat_sound").remove("chat_vibrate").apply();
        }
    }

    /** Nothing is registered with the system by this stand-in. */
    public void unRegisterReceiver() {
    }

    public void destroy() {
        contacts.clear();
        tryLoginChat = null;
        connectionListener = null;
    }

    public interface TryLoginChat {
        void tryLoginChat();
    }

    public interface MobAgentChatConnectionListener {
        void onConnectionChatConflict(Context context, int code, String desc);
    }
}
