// Stand-in for Tencent IM SDK's TIMManager: the IM session (login user, conversations, message listeners), kept in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** No IM service stands behind this stand-in: login always fails and nobody becomes logged in. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(6014, "IM service not available");
        }
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Empty when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Files received messages under their conversation and hands them to the listeners. */
    public void onReceive(TIMConversationType type, String peer, List<TIMMessage> msgs) {
        List<TIMMessageListener> copy;
        synchronized (this) {
            getConversation(type, peer).messages.addAll(msgs);
            copy = new ArrayList<>(listeners);
        }
        for (TIMMessageListener listener : copy) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }
}
