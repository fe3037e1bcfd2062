// Stand-in for Tencent IM SDK's TIMConversation: the messages held for one peer or group; sending goes to the IM service stand-in.
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * TIMConversation is built only by TIMManager.getConversation or onReceive, so each type/peer pair
 * maps to one shared object there.
 */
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

    /** Sends through the IM service stand-in; nothing can be sent without a logged-in user. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String token = TIMManager.getInstance().token();
        if (token == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in to the IM service");
            }
            return;
        }
        try {
            // The request runs on the calling thread and blocks it for up to the connect and read
            // timeouts, whereas the SDK sends in the background and returns at once.
            TIMManager.call("POST", "send", new JSONObject().put("token", token).put("to", peer)
                    .put("type", type == TIMConversationType.Group ? "Group" : "C2C").put("elems", TIMManager.elemsJson(msg)));
        } catch (TIMManager.ImError e) {
            if (callback != null) {
                callback.onError(e.code, e.getMessage());
            }
            return;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        msg.setSender(TIMManager.getInstance().getLoginUser());
        msg.setRead(true);
        msg.conversation = this;
        synchronized (this) {
            messages.add(msg);
        }
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }
}
