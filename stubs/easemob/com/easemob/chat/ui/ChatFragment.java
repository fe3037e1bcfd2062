// Stand-in for the chat module's ChatFragment: one conversation's messages and an input line (views built in code).
// On opening it asks the app whether the conversation may start and whether the peer is blocked
// (MessageHelper.notifyDoNetwork "checkCanStartConversation", "checkInBlackList"); its block button
// blocks or unblocks the peer ("addToBlackList", "removeFromBlackList"). A card message opens what it
// names: an order or refund track (events "clickOrderTrack", "clickReturnOrderTrack"), a live room
// ("live") or a store ("enterStore"); a received message's sender name is its avatar (onMessageAvatarClick).
// In a live room ("isLive") it joins the room's chat group (then tells MessageHelper's chat-room listener)
// and shows only the room's chat lines; the live screen has its own input.
package com.easemob.chat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.ChatHelper;
import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.domain.EaseUser;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ChatFragment extends Fragment {
    private LinearLayout messagesView;
    private Button blockButton;
    private EditText input;
    private String refusal;
    private boolean blocked;

    private final TIMMessageListener newMessages = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            showMessages();
            return false;
        }
    };

    private final MessageHelper.NetworkResultListener results = new MessageHelper.NetworkResultListener() {
        @Override
        public void onNetworkResult(String where, String result, Object... args) {
            if (getContext() == null || args == null || args.length < 2 || !peer().equals(String.valueOf(args[1]))) {
                return;
            }
            if ("checkCanStartConversation".equals(where)) {
                refusal = result;
                if (result != null) {
                    Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                }
            } else if ("checkInBlackList".equals(where)) {
                showBlocked("Y".equals(result));
            } else if ("addToBlackList".equals(where) || "removeFromBlackList".equals(where)) {
                if (result == null) {
                    showBlocked("addToBlackList".equals(where));
                    Toast.makeText(getContext(), blocked ? "已拉黑" : "已解除拉黑", Toast.LENGTH_SHORT).show();
                    MessageHelper.getInstance().notifyDoNetwork("checkCanStartConversation", me(), peer());
                } else {
                    Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private boolean isLive() {
        return getArguments() != null && getArguments().getBoolean("isLive");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isLive()) {
            ScrollView scroll = new ScrollView(getContext());
            messagesView = new LinearLayout(getContext());
            messagesView.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(messagesView);
            TIMManager.getInstance().addMessageListener(newMessages);
            TIMGroupManager.getInstance().applyJoinGroup(peer(), null, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onSuccess() {
                    if (MessageHelper.getInstance().getChatRoomChangedListener() != null) {
                        MessageHelper.getInstance().getChatRoomChangedListener().onJoinChatRoomSucc(peer());
                    }
                }
            });
            showMessages();
            return scroll;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.rgb(0xF4, 0x4B, 0x3B));
        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(24, 16, 24, 16);
        title.setText(titleText());
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!isGroup()) {
            blockButton = new Button(getContext());
            blockButton.setText("拉黑");
            blockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageHelper.getInstance().notifyDoNetwork(blocked ? "removeFromBlackList" : "addToBlackList", me(), peer());
                }
            });
            header.addView(blockButton);
        }
        root.addView(header);
        ScrollView scroll = new ScrollView(getContext());
        messagesView = new LinearLayout(getContext());
        messagesView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messagesView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(getContext());
        // Aligned by their text's baseline, the button stood 1 px lower than the field, past the screen's bottom edge.
        inputRow.setBaselineAligned(false);
        input = new EditText(getContext());
        input.setHint("请输入消息");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getContext(), "不能发送空白消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (refusal != null) {
                    Toast.makeText(getContext(), refusal, Toast.LENGTH_SHORT).show();
                    return;
                }
                TIMTextElem elem = new TIMTextElem();
                elem.setText(text);
                send(elem);
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        TIMManager.getInstance().addMessageListener(newMessages);
        MessageHelper.getInstance().addNetworkResultListener(results);
        if (!isGroup()) {
            MessageHelper.getInstance().notifyDoNetwork("checkCanStartConversation", me(), peer());
            MessageHelper.getInstance().notifyDoNetwork("checkInBlackList", me(), peer());
        }
        showMessages();
        return root;
    }

    @Override
    public void onDestroyView() {
        TIMManager.getInstance().removeMessageListener(newMessages);
        MessageHelper.getInstance().removeNetworkResultListener(results);
        super.onDestroyView();
    }

    private void showBlocked(boolean isBlocked) {
        blocked = isBlocked;
        if (blockButton != null) {
            blockButton.setText(isBlocked ? "解除拉黑" : "拉黑");
        }
    }

    private String titleText() {
        Bundle args = getArguments();
        String nick = args == null ? null : args.getString("showUserNick");
        if (nick == null) {
            EaseUser user = ChatHelper.getInstance().getEaseUser(peer());
            nick = user != null && user.nickName != null ? user.nickName : peer();
        }
        return nick;
    }

    private String me() {
        return TIMManager.getInstance().getLoginUser();
    }

    private String peer() {
        Bundle args = getArguments();
        return args == null ? "" : args.getString("userId", "");
    }

    private boolean isGroup() {
        Bundle args = getArguments();
        return args != null && args.getInt("chatType", 1) != 1;
    }

    private TIMConversation conversation() {
        return TIMManager.getInstance().getConversation(isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, peer());
    }

    private String nameOf(String imUserName) {
        if (imUserName != null && imUserName.equals(me())) {
            return "我";
        }
        EaseUser user = ChatHelper.getInstance().getEaseUser(imUserName);
        return user != null && user.nickName != null ? user.nickName : String.valueOf(imUserName);
    }

    private void showMessages() {
        if (messagesView == null || getContext() == null) {
            return;
        }
        messagesView.removeAllViews();
        for (TIMMessage message : conversation().getMessages()) {
            final BaseMessage base = new BaseMessage(message);
            if (isLive()) {
                String line = liveLine(base);
                if (line != null) {
                    TextView text = new TextView(getContext());
                    text.setTextColor(Color.WHITE);
                    text.setShadowLayer(2, 1, 1, Color.BLACK);
                    text.setText(line);
                    messagesView.addView(text);
                }
                message.setRead(true);
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(16, 8, 16, 8);
            TextView name = new TextView(getContext());
            name.setText(nameOf(base.getSender()) + "：");
            name.setTextColor(base.direct == BaseMessage.Direct.SEND ? Color.rgb(0x33, 0x99, 0x33) : Color.rgb(0x33, 0x66, 0xCC));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageHelper.getInstance().onMessageAvatarClick(base);
                }
            });
            row.addView(name);
            TextView content = new TextView(getContext());
            content.setTextColor(Color.DKGRAY);
            content.setText(base.msgContent == null ? "" : base.msgContent);
            final String action = base.cmdMessageAction;
            if (base.msgType == BaseMessage.BaseMessageType.CUSTOM && action != null) {
                content.setTextColor(Color.rgb(0xF4, 0x4B, 0x3B));
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCard(action, base);
                    }
                });
            }
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            messagesView.addView(row);
            message.setRead(true);
        }
        MessageHelper.getInstance().notifyMessageRead(peer());
    }

    /** A live room's chat line: someone's words, or who came in; the room's other news shows elsewhere. */
    private static String liveLine(BaseMessage message) {
        if (message.content == null) {
            return null;
        }
        try {
            JSONObject content = new JSONObject(message.content);
            if ("liveText".equals(message.cmdMessageAction)) {
                return content.optString("nickName") + "：" + content.optString("text");
            }
            if ("enterRoom".equals(message.cmdMessageAction)) {
                return content.optString("nickName") + " 来了";
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    private void openCard(String action, BaseMessage message) {
        switch (action) {
            case "orderTrack":
                MessageHelper.getInstance().notifyEvent("clickOrderTrack", message);
                break;
            case "returnOrderTrack":
                MessageHelper.getInstance().notifyEvent("clickReturnOrderTrack", message);
                break;
            case "live":
                MessageHelper.getInstance().notifyDoNetwork("live", message.getJsonStringParam("liveRoomId"));
                break;
            case "store":
                MessageHelper.getInstance().notifyDoNetwork("enterStore", message.getJsonStringParam("storeId"));
                break;
            default:
                break;
        }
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
                if (input != null) {
                    input.setText("");
                }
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
