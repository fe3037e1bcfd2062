// Stand-in for the chat module's ConversationListFragment: the held conversations; a tap opens one (views built in code).
package com.easemob.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.easeui.BaseMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;

public class ConversationListFragment extends Fragment {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        for (final TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMMessage last = conversation.getLastMsg();
            long unread = new TIMConversationExt(conversation).getUnreadMessageNum();
            TextView row = new TextView(getContext());
            row.setText(conversation.getPeer() + (unread > 0 ? " (" + unread + ")" : "") + "\n"
                    + (last == null ? "" : String.valueOf(new BaseMessage(last).msgContent)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ChatActivity.class)
                            .putExtra("userId", conversation.getPeer())
                            .putExtra("chatType", conversation.getType() == TIMConversationType.Group ? 2 : 1));
                }
            });
            list.addView(row);
        }
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无会话");
            list.addView(empty);
        }
    }
}
