// Stand-in for the chat module's ChatHelper: chat set-up, login state and the contact list, kept in memory;
// it hands the IM SDK's arrived messages to the app (command messages to its command handlers, live-room group
// messages to the live room, others as the "broadcast_chat_new_msg_action" broadcast) and a sign-in on another
// device to its conflict listeners.
package com.easemob.chat;

import android.content.Context;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.PreferenceManager;
import android.content.Intent;

import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ChatHelper {
    private static final ChatHelper INSTANCE = new ChatHelper();
    private final Map<String, EaseUser> contacts = new Hashtable<>();
    private Context appContext;
    private int appId;
    private String appName;
    private TryLoginChat tryLoginChat;
    private MobAgentChatConnectionListener connectionListener;

    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage m : msgs) {
                BaseMessage message = new BaseMessage(m);
                if (message.isCmdMsg()) {
                    MessageHelper.getInstance().handleCmdMsg(message);
                } else if (message.chatType == TIMConversationType.Group) {
                    MessageHelper.getInstance().notifyReceiveNewMsg(message);
                } else if (appContext != null) {
                    appContext.sendBroadcast(new Intent("broadcast_chat_new_msg_action")
                            .setPackage(appContext.getPackageName())
                            .putExtra("recvNewMsg", new Gson().toJson(message)));
                }
            }
            return false;
        }
    };

    private final TIMUserStatusListener userStatusListener = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            MessageHelper.getInstance().onAccountLoginOtherDevices();
            notifyConnectionConflict(6208, "kicked offline by another sign-in");
        }
    };

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EaseUI.EaseUserProfileProvider provider, int appId, String appName) {
        appContext = context.getApplicationContext();
        this.appId = appId;
        this.appName = appName;
        EaseUI.getInstance().setUserProfileProvider(provider);
        PreferenceManager.init(appContext);
        TIMManager.getInstance().addMessageListener(messageListener);
        TIMManager.getInstance().setUserStatusListener(userStatusListener);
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
        TIMManager.getInstance().removeMessageListener(messageListener);
        TIMManager.getInstance().setUserStatusListener(null);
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
