// Stand-in for the chat module's ChatFragment: one conversation's messages and an input line (views built in code).
package com.easemob.chat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.BaseMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatFragment extends Fragment {
    private TextView messagesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messagesView = new TextView(getContext());
        root.addView(messagesView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TIMTextElem text = new TIMTextElem();
                text.setText(input.getText().toString());
                send(text);
                input.setText("");
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        showMessages();
        return root;
    }

    private boolean isGroup() {
        Bundle args = getArguments();
        return args != null && args.getInt("chatType", 1) != 1;
    }

    private TIMConversation conversation() {
        Bundle args = getArguments();
        String peer = args == null ? "" : args.getString("userId", "");
        return TIMManager.getInstance().getConversation(isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, peer);
    }

    private void showMessages() {
        if (messagesView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (TIMMessage message : conversation().getMessages()) {
            BaseMessage base = new BaseMessage(message);
            text.append(base.getSender()).append(": ").append(base.msgContent == null ? "" : base.msgContent).append('\n');
            message.setRead(true);
        }
        messagesView.setText(text);
    }

    private void send(TIMElem elem) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation().sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                showMessages();
            }
        });
    }

    private void sendCustom(String action, JSONObject content) {
        try {
            JSONObject json = new JSONObject().put("action", action).put("content", content.toString());
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
            send(elem);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendJoinOrQuitRoomMsg(String nickName, String roomId, String action) {
        try {
            sendCustom(action, new JSONObject().put("nickName", nickName).put("roomId", roomId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendLiveTextMessage(String text, String nickName) {
        try {
            sendCustom("liveText", new JSONObject().put("nickName", nickName).put("text", text));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendLiveUserOnBuy(String roomId, String nickName) {
        try {
            sendCustom("onBuy", new JSONObject().put("nickName", nickName).put("roomId", roomId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
