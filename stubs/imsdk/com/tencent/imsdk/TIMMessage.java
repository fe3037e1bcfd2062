// Stand-in for Tencent IM SDK's TIMMessage: a message with its parts, sender and time.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private final String msgId = UUID.randomUUID().toString();
    private String sender = TIMManager.getInstance().getLoginUser();
    private long timestamp = System.currentTimeMillis() / 1000;
    private boolean read;
    TIMConversation conversation;

    /** 0 when added, 1 for a null part. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public void setTimestamp(long seconds) {
        timestamp = seconds;
    }

    /** The conversation the message was sent or received in (null before that). */
    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
