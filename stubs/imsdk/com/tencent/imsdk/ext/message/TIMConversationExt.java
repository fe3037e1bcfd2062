// Stand-in for Tencent IM SDK's TIMConversationExt: unread count and latest messages of a conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public long getUnreadMessageNum() {
        long unread = 0;
        for (TIMMessage message : conversation.getMessages()) {
            if (!message.isRead()) {
                unread++;
            }
        }
        return unread;
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(int count) {
        List<TIMMessage> all = conversation.getMessages();
        List<TIMMessage> last = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        Collections.reverse(last);
        return last;
    }
}
