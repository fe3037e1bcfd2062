// Stand-in for the chat module's ConversationListFragment: the message box's types (asked of the app as
// MessageHelper.notifyDoNetwork "requestServiceNo"; a tap opens MessageBoxActivity), then the held
// conversations, newest first; a tap opens one (views built in code).
package com.easemob.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chat.ChatHelper;
import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.PushInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private LinearLayout list;
    private List<PushInfo> messageTypes = new ArrayList<>();

    private final MessageHelper.NetworkResultListener typesResult = new MessageHelper.NetworkResultListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onNetworkResult(String where, String result, Object... args) {
            if ("requestServiceNo".equals(where) && result == null && args != null && args.length > 0) {
                messageTypes = (List<PushInfo>) args[0];
                refresh();
            }
        }
    };

    private final TIMMessageListener newMessages = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            refresh();
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        MessageHelper.getInstance().addNetworkResultListener(typesResult);
        TIMManager.getInstance().addMessageListener(newMessages);
        return scroll;
    }

    @Override
    public void onDestroyView() {
        MessageHelper.getInstance().removeNetworkResultListener(typesResult);
        TIMManager.getInstance().removeMessageListener(newMessages);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        MessageHelper.getInstance().notifyDoNetwork("requestServiceNo");
    }

    /** A row of a title line and a line under it, tapped as a whole. */
    private View row(String title, String line) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 20, 24, 20);
        TextView titleView = new TextView(getContext());
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        row.addView(titleView);
        if (line != null) {
            TextView lineView = new TextView(getContext());
            lineView.setTextColor(Color.GRAY);
            lineView.setText(line);
            row.addView(lineView);
        }
        list.addView(row);
        return row;
    }

    public void refresh() {
        if (list == null || getContext() == null) {
            return;
        }
        list.removeAllViews();
        for (final PushInfo type : messageTypes) {
            View row = row(type.msgTypeName + (type.msgCount > 0 ? " (" + type.msgCount + ")" : ""),
                    type.msgContent == null ? "暂无消息" : type.msgContent);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), MessageBoxActivity.class)
                            .putExtra("msgType", type.msgType).putExtra("msgTypeName", type.msgTypeName));
                }
            });
        }
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        int shown = 0;
        for (int i = conversations.size() - 1; i >= 0; i--) {
            final TIMConversation conversation = conversations.get(i);
            TIMMessage last = conversation.getLastMsg();
            if (last == null || conversation.getType() == TIMConversationType.Group) {
                continue;
            }
            long unread = new TIMConversationExt(conversation).getUnreadMessageNum();
            EaseUser user = ChatHelper.getInstance().getEaseUser(conversation.getPeer());
            final String name = user != null && user.nickName != null ? user.nickName : conversation.getPeer();
            View row = row(name + (unread > 0 ? " (" + unread + ")" : ""), String.valueOf(new BaseMessage(last).msgContent));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ChatActivity.class)
                            .putExtra("userId", conversation.getPeer()).putExtra("showUserNick", name).putExtra("chatType", 1));
                }
            });
            shown++;
        }
        if (shown == 0) {
            row("暂无会话", null);
        }
    }
}
