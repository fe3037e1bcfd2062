// Stand-in for Tencent IM SDK's TIMConversation: the messages held for one peer or group.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    static final int ERR_NOT_LOGGED_IN = 6014;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public synchronized List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The IM service is not part of this build, so nothing can be sent without a logged-in user. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in to the IM service");
            }
            return;
        }
        messages.add(msg);
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }
}
