// Stand-in for EaseUI's MessageHelper: the chat module's hub of listeners between the chat screens and the app.
package com.easemob.easeui;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.ui.ChatActivity;
import com.easemob.chat.ui.ChatConversationActivity;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.PushInfo;
import com.easemob.easeui.utils.PreferenceManager;
import com.galbeto.fauna.util.GlideImageOptions;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageHelper {
    private static final MessageHelper INSTANCE = new MessageHelper();

    private final List<NotifyNeedNetworkListener> needNetworkListeners = new ArrayList<>();
    private final List<NetworkResultListener> networkResultListeners = new ArrayList<>();
    private final List<EventListener> eventListeners = new ArrayList<>();
    private final List<ReceiveNewMessageListener> receiveNewMessageListeners = new ArrayList<>();
    private final List<HandleCmdMsgService> cmdMsgServices = new ArrayList<>();
    private EventListener eventListener;
    private LiveClickGoodListener liveClickGoodListener;
    private MessageTraceListener messageTraceListener;
    private MessageAvatarClickListener messageAvatarClickListener;
    private OnSendMsgBtnClickEvent onSendMsgBtnClickEvent;
    private UpdateUserContractInfoListener updateUserContractInfoListener;
    private NotifyQueryMessageListener notifyQueryMessageListener;
    private QueryMessageResultListener queryMessageResultListener;
    private SetCancelLoginResult mCancelLoginResult;
    private OnFloatingWindowClickListener onFloatingWindowClickListener;
    private ChatRoomChangedListener chatRoomChangedListener;
    private OnNewMsgReceived onNewMsgReceived;
    private GetGroupDetailInfoListener getGroupDetailInfoListener;
    private OnSendGoodSucc onSendGoodSucc;
    private ReadMessageCallback readMessageCallback;
    private String anchorImUserName;

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    public static GlideImageOptions options() {
        return new GlideImageOptions.Builder().build();
    }

    // ---- network requests the chat screens ask the app to make, and their answers ----

    public synchronized void addNeedNetworkListener(NotifyNeedNetworkListener listener) {
        if (!needNetworkListeners.contains(listener)) {
            needNetworkListeners.add(listener);
        }
    }

    public synchronized void removeNeedNetworkListener(NotifyNeedNetworkListener listener) {
        needNetworkListeners.remove(listener);
    }

    /** Asks the app's listeners to do the named request; the first that takes it stops the search. */
    public boolean notifyDoNetwork(String where, Object... args) {
        List<NotifyNeedNetworkListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(needNetworkListeners);
        }
        for (NotifyNeedNetworkListener listener : copy) {
            if (listener.onNeedNetwork(where, args)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addNetworkResultListener(NetworkResultListener listener) {
        networkResultListeners.add(listener);
    }

    public synchronized void removeNetworkResultListener(NetworkResultListener listener) {
        networkResultListeners.remove(listener);
    }

    public void notifyNetworkResult(String where, String result, Object... args) {
        List<NetworkResultListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(networkResultListeners);
        }
        for (NetworkResultListener listener : copy) {
            listener.onNetworkResult(where, result, args);
        }
    }

    public void setNotifyQueryMessageListener(NotifyQueryMessageListener listener) {
        notifyQueryMessageListener = listener;
    }

    public void queryMessages(String msgType, int start, int pageSize, QueryMessageResultListener resultListener) {
        queryMessageResultListener = resultListener;
        if (notifyQueryMessageListener != null) {
            notifyQueryMessageListener.onQueryMessage(msgType, start, pageSize);
        }
    }

    public void notifyQueryMessageResult(List<PushInfo> data, String msgType, String error) {
        if (queryMessageResultListener != null) {
            queryMessageResultListener.onQueryMessageResult(data, msgType, error);
        }
    }

    // ---- events ----

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public synchronized void addEventListener(EventListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public synchronized void removeEventListener(EventListener listener) {
        eventListeners.remove(listener);
    }

    public void notifyEvent(Object... args) {
        List<EventListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(eventListeners);
        }
        if (eventListener != null) {
            eventListener.onEvent(args);
        }
        for (EventListener listener : copy) {
            listener.onEvent(args);
        }
    }

    public void setLiveClickGoodListener(LiveClickGoodListener listener) {
        liveClickGoodListener = listener;
    }

    public void onLiveGoodsClick(int likeCount, Long goodsId) {
        if (liveClickGoodListener != null) {
            liveClickGoodListener.onLiveGoodClick(likeCount, goodsId);
        }
    }

    public void setMessageTraceListener(MessageTraceListener listener) {
        messageTraceListener = listener;
    }

    public MessageTraceListener getMessageTraceListener() {
        return messageTraceListener;
    }

    public void setMessageAvatarClickListener(MessageAvatarClickListener listener) {
        messageAvatarClickListener = listener;
    }

    public void onMessageAvatarClick(BaseMessage message) {
        if (messageAvatarClickListener != null) {
            messageAvatarClickListener.onMsgAvatarClick(message);
        }
    }

    public void setOnSendMsgBtnClickEvent(OnSendMsgBtnClickEvent event) {
        onSendMsgBtnClickEvent = event;
    }

    public void onSendMsgBtnClick(EaseUser toUser) {
        if (onSendMsgBtnClickEvent != null) {
            onSendMsgBtnClickEvent.onSendMsgBtnClick(toUser);
        }
    }

    public void setUpdateUserContractInfoListener(UpdateUserContractInfoListener listener) {
        updateUserContractInfoListener = listener;
    }

    public void notifyUpdateUserContractInfo() {
        if (updateUserContractInfoListener != null) {
            updateUserContractInfoListener.onUpdateUserContractInfo();
        }
    }

    public void setmCancelLoginResult(SetCancelLoginResult result) {
        mCancelLoginResult = result;
    }

    public void removemCancelLoginResult() {
        mCancelLoginResult = null;
    }

    /** The account was logged in elsewhere: the app is told to end this login. */
    public void onAccountLoginOtherDevices() {
        if (mCancelLoginResult != null) {
            mCancelLoginResult.cancelLoginResult();
        }
    }

    public void setOnFloatingWindowClickListener(OnFloatingWindowClickListener listener) {
        onFloatingWindowClickListener = listener;
    }

    public void removeOnFloatingWindowClickListener() {
        onFloatingWindowClickListener = null;
    }

    public void onFloatingWindowClick() {
        if (onFloatingWindowClickListener != null) {
            onFloatingWindowClickListener.onFloatingWindowClick();
        }
    }

    // ---- live room ----

    public void setChatRoomChangedListener(ChatRoomChangedListener listener) {
        chatRoomChangedListener = listener;
    }

    public void removeChatRoomChangedListener() {
        chatRoomChangedListener = null;
    }

    public ChatRoomChangedListener getChatRoomChangedListener() {
        return chatRoomChangedListener;
    }

    public void setOnNewMsgReceivedCallback(OnNewMsgReceived callback) {
        onNewMsgReceived = callback;
    }

    public void removeOnNewMsgReceivedCallback() {
        onNewMsgReceived = null;
    }

    public void notifyReceiveNewMsg(BaseMessage message) {
        if (onNewMsgReceived != null) {
            onNewMsgReceived.onNewMsgReceived(message);
        }
    }

    public void setGetGroupDetailInfoListener(GetGroupDetailInfoListener listener) {
        getGroupDetailInfoListener = listener;
    }

    public void removeGetGroupDetailInfoListener() {
        getGroupDetailInfoListener = null;
    }

    public void notifyGroupDetailInfo(TIMGroupDetailInfo info) {
        if (getGroupDetailInfoListener != null) {
            getGroupDetailInfoListener.getGroupDetailInfoSucc(info);
        }
    }

    public void setOnSendGoodSucc(OnSendGoodSucc callback) {
        onSendGoodSucc = callback;
    }

    public void removeOnSendGoodSucc() {
        onSendGoodSucc = null;
    }

    public void onSendGoodSucc(int likeNum) {
        if (onSendGoodSucc != null) {
            onSendGoodSucc.onSendGoodSucc(likeNum);
        }
    }

    public void notifyAnchorImUserName(String imUserName) {
        anchorImUserName = imUserName;
    }

    public String getAnchorImUserName() {
        return anchorImUserName;
    }

    public boolean isOnBuyMessage(BaseMessage message) {
        return message != null && "onBuy".equals(message.cmdMessageAction);
    }

    /** The live-room user a custom message names in its content JSON, or null. */
    public SqLiveParam getSqLiveParam(BaseMessage message) {
        if (message == null || message.content == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message.content);
            SqLiveParam param = new SqLiveParam();
            param.nickName = json.optString("nickName", null);
            param.userName = json.optString("userName", null);
            return param;
        } catch (JSONException e) {
            return null;
        }
    }

    // ---- new messages, commands and pushes ----

    public synchronized void addReceiveNewMessageListener(ReceiveNewMessageListener listener) {
        if (!receiveNewMessageListeners.contains(listener)) {
            receiveNewMessageListeners.add(listener);
        }
    }

    public synchronized void removeReceiveNewMessageListener(ReceiveNewMessageListener listener) {
        receiveNewMessageListeners.remove(listener);
    }

    public void onReceiveNewMessage(String content) {
        List<ReceiveNewMessageListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(receiveNewMessageListeners);
        }
        for (ReceiveNewMessageListener listener : copy) {
            listener.onReceiveNewMessage(content);
        }
    }

    public void setReadMessageCallback(ReadMessageCallback callback) {
        readMessageCallback = callback;
    }

    public void notifyMessageRead(String imUserName) {
        if (readMessageCallback != null) {
            readMessageCallback.onMessageRead(imUserName);
        }
    }

    public String getCmdUserName() {
        return PreferenceManager.getInstance().getCmdImusername();
    }

    public synchronized void addHandleCmdMsgService(HandleCmdMsgService service) {
        cmdMsgServices.add(service);
    }

    public void handleCmdMsg(BaseMessage message) {
        List<HandleCmdMsgService> copy;
        synchronized (this) {
            copy = new ArrayList<>(cmdMsgServices);
        }
        for (HandleCmdMsgService service : copy) {
            if (service.handleCmdMsg(message)) {
                return;
            }
        }
    }

    public String getExtraMapStringParam(String json, String key) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONObject extra = object.optJSONObject("extra");
            return extra != null && extra.has(key) ? extra.optString(key) : object.optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getExtraMapStringParam(Map<String, String> extra, String key) {
        return extra == null ? null : extra.get(key);
    }

    /**
     * A tapped push opens its screen: one naming an action through the app's router
     * (FaunaCommonUtil.processAction with the push's userType, orderId, url, activityType and activityNo),
     * a chat push the sender's conversation, or the conversation list when it names none.
     */
    public void clickPushMessageEvent(Context context, String json) {
        if (!openAction(context, getExtraMapStringParam(json, "action"), getExtraMapStringParam(json, "userType"),
                getExtraMapStringParam(json, "orderId"), getExtraMapStringParam(json, "url"),
                getExtraMapStringParam(json, "activityType"), getExtraMapStringParam(json, "activityNo"))) {
            openChat(context, getExtraMapStringParam(json, "imUserName"));
        }
    }

    public void clickPushMessageEvent(Context context, Map<String, String> extra) {
        if (!openAction(context, getExtraMapStringParam(extra, "action"), getExtraMapStringParam(extra, "userType"),
                getExtraMapStringParam(extra, "orderId"), getExtraMapStringParam(extra, "url"),
                getExtraMapStringParam(extra, "activityType"), getExtraMapStringParam(extra, "activityNo"))) {
            openChat(context, getExtraMapStringParam(extra, "imUserName"));
        }
    }

    /** "notify" asks for the service numbers only: no screen of its own. */
    private boolean openAction(Context context, String action, String userType, String orderId, String url,
                               String activityType, String activityNo) {
        if (context == null || action == null || action.isEmpty() || "notify".equals(action)) {
            return false;
        }
        com.galbeto.fauna.util.FaunaCommonUtil.processAction(context, action, userType, orderId, url, activityType,
                activityNo, true, false);
        return true;
    }

    private void openChat(Context context, String imUserName) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (imUserName == null || imUserName.isEmpty()) {
            intent = new Intent(context, ChatConversationActivity.class);
        } else {
            intent = new Intent(context, ChatActivity.class).putExtra("userId", imUserName);
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class SqLiveParam {
        public String nickName;
        public String userName;
    }

    public interface NotifyNeedNetworkListener {
        boolean onNeedNetwork(String where, Object... args);
    }

    public interface NetworkResultListener {
        void onNetworkResult(String where, String result, Object... args);
    }

    public interface NotifyQueryMessageListener {
        void onQueryMessage(String msgType, int start, int pageSize);
    }

    public interface QueryMessageResultListener {
        void onQueryMessageResult(List<PushInfo> data, String msgType, String error);
    }

    public interface EventListener {
        void onEvent(Object... args);
    }

    public interface LiveClickGoodListener {
        void onLiveGoodClick(int likeCount, Long goodsId);
    }

    public interface MessageTraceListener {
        void onMessageClick();

        void onPageEnter(Class<?> cls, Intent intent);

        void onPageExit(Class<?> cls, Intent intent, long duration);
    }

    public interface MessageAvatarClickListener {
        void onMsgAvatarClick(BaseMessage message);
    }

    public interface OnSendMsgBtnClickEvent {
        void onSendMsgBtnClick(EaseUser toUser);
    }

    public interface UpdateUserContractInfoListener {
        void onUpdateUserContractInfo();
    }

    public interface SetCancelLoginResult {
        void cancelLoginResult();
    }

    public interface OnFloatingWindowClickListener {
        void onFloatingWindowClick();
    }

    public interface ChatRoomChangedListener {
        void onJoinChatRoomSucc(String roomId);

        void onChatRoomDelete(String roomId);

        void onMemberJoined(String roomId);

        void onMemberJoined(String roomId, List<V2TIMGroupMemberInfo> members);

        void onMemberExited(String roomId);

        void onMemberExited(String roomId, List<V2TIMGroupMemberInfo> members);
    }

    public interface OnNewMsgReceived {
        void onNewMsgReceived(BaseMessage message);
    }

    public interface GetGroupDetailInfoListener {
        void getGroupDetailInfoSucc(TIMGroupDetailInfo info);
    }

    public interface OnSendGoodSucc {
        void onSendGoodSucc(int likeNum);
    }

    public interface ReceiveNewMessageListener {
        void onReceiveNewMessage(String content);
    }

    public interface ReadMessageCallback {
        void onMessageRead(String imUserName);
    }

    public interface HandleCmdMsgService {
        boolean handleCmdMsg(BaseMessage message);
    }
}
