// Stand-in for EaseUI's BaseMessage: a chat message read from an IM message (text, or custom JSON with an action).
package com.easemob.easeui;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class BaseMessage {
    public enum BaseMessageType { TEXT, CUSTOM, OTHER }

    public enum Direct { SEND, RECEIVE }

    public TIMConversationType chatType;
    public Direct direct = Direct.RECEIVE;
    public JSONObject jsonObject = new JSONObject();
    public BaseMessageType msgType = BaseMessageType.OTHER;
    public String msgContent;
    public String msgId;
    public String sender;
    public String sendUserName;
    public String senderNickName;
    public String senderFaceUrl;
    public String cmdMessageAction;
    public String content;
    public long timeStamp;
    private transient TIMMessage timMessage;

    public BaseMessage() {
    }

    public BaseMessage(TIMMessage message) {
        timMessage = message;
        msgId = message.getMsgId();
        sender = sendUserName = message.getSender();
        timeStamp = message.timestamp() * 1000;
        chatType = message.getConversation() == null ? TIMConversationType.C2C : message.getConversation().getType();
        direct = sender != null && sender.equals(TIMManager.getInstance().getLoginUser()) ? Direct.SEND : Direct.RECEIVE;
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                msgType = BaseMessageType.TEXT;
                msgContent = ((TIMTextElem) elem).getText();
            } else if (elem instanceof TIMCustomElem) {
                msgType = BaseMessageType.CUSTOM;
                try {
                    jsonObject = new JSONObject(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                cmdMessageAction = jsonObject.optString("action", null);
                content = jsonObject.optString("content", null);
                msgContent = content;
            }
        }
    }

    public String getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public String getJsonStringParam(String key) {
        return jsonObject.optString(key, null);
    }

    /** A command message is a custom message whose JSON says "type":"cmd"; its action says what to do. */
    public boolean isCmdMsg() {
        return msgType == BaseMessageType.CUSTOM && "cmd".equals(jsonObject.optString("type"));
    }

    public boolean isLogoutMsg() {
        return isCmdMsg() && "logout".equals(cmdMessageAction);
    }

    public boolean isKillAppMsg() {
        return isCmdMsg() && "killApp".equals(cmdMessageAction);
    }

    public boolean isUpdateUserInfoMsg() {
        return isCmdMsg() && "updateUserInfo".equals(cmdMessageAction);
    }

    public boolean isUpdateExpressMsg() {
        return isCmdMsg() && "updateExpress".equals(cmdMessageAction);
    }

    public void readMessage() {
        if (timMessage != null) {
            timMessage.setRead(true);
        }
    }
}
