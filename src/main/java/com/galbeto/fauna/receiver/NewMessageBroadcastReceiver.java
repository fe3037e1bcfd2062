/*
 * Receives new-message broadcasts whose "recvNewMsg" extra holds a JSON message, decodes it with
 * Gson into a BaseMessage, and, for one-to-one text messages with content, passes a "name：content"
 * line to MessageHelper. The sender name comes from the cached EaseUser. After that it tells the
 * listener to refresh the red dot. Callers pair register and unregister on the same Context.
 */
package com.galbeto.fauna.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.easemob.chat.ChatHelper;
import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.domain.EaseUser;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.util.MyCallBack;

/**
 * 监听新消息的广播接收者
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver {

  private IntentFilter chatMessageFilter =
      new IntentFilter("broadcast_chat_new_msg_action");

  MyCallBack.ShowPointOrNot pointListener;
  public NewMessageBroadcastReceiver(MyCallBack.ShowPointOrNot pointListener){
    this.pointListener = pointListener;
    // Priority only matters for ordered broadcasts of this action, where higher values receive
    // earlier.
    chatMessageFilter.setPriority(3);
  }

  /**
   * Only valid after register on this same Context; unregistering a receiver that is not
   * registered throws IllegalArgumentException.
   */
  public void unregister(Context context) {
    context.unregisterReceiver(this);
  }

  public void register(Context context) {
    // From API 33 RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(this, chatMessageFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      // Before API 33 the app's own signature permission does: only senders holding it get through.
      context.registerReceiver(this, chatMessageFilter, "com.galbeto.fauna.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    String msgBody = intent.getStringExtra("recvNewMsg");
    if (TextUtils.isEmpty(msgBody)) {
      return;
    }

    // A body that decodes to null skips the notification but still reaches the red-dot update
    // below.
    BaseMessage message = new Gson().fromJson(msgBody, BaseMessage.class);
    if (message != null) {
      // 群聊消息先不支持
      if (message.chatType != null &&
              message.chatType ==
                      TIMConversationType.Group) {
        return;
      }
      // 自定义消息不提示
      if (message.msgType == BaseMessage.BaseMessageType.CUSTOM) {
        return;
      }
      // 文本消息才提示
      if (!TextUtils.isEmpty(message.msgContent) &&
              message.msgType == BaseMessage.BaseMessageType.TEXT) {
        // 没有加载过用户信息，立即加载下
        EaseUser easeUser = ChatHelper.getInstance().getEaseUser(message.getSender());
        String sender = "示例用户：";
        if (easeUser != null) {
          String nick = easeUser.storeNickName;
          if (TextUtils.isEmpty(nick)) {
            nick = easeUser.storeName;
          }
          if (TextUtils.isEmpty(nick)) {
            nick = easeUser.nickName;
          }
          if (!TextUtils.isEmpty(nick)) {
            sender = nick + "：";
          }
        } else {
          // With no cached user, a load is requested for later messages, and this message keeps
          // the default prefix.
          FaunaChatUtil.loadEaseUser(message.getSender());
        }
        String content = sender + message.msgContent;
        MessageHelper.getInstance().onReceiveNewMessage(content);
      }
    }
    // Group, custom and empty-body messages returned earlier and never reach here, but non-text
    // one-to-one messages do.
    if(intent.getAction().equals("broadcast_chat_new_msg_action")){//更新小红点
      pointListener.showPointOrNot();
    }
  }
}
