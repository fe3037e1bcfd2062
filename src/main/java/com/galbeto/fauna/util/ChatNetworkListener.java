/*
 * Connects the chat library's MessageHelper hub to the app's network APIs and screens. A lazily
 * created singleton holds one listener object per event tag. create stores an activity and calls
 * init, which registers every listener. destroy clears that activity and calls init again, which
 * unregisters them. Each tagged listener checks its "where" string, starts a request through Net,
 * and answers through MessageHelper.notifyNetworkResult or by opening a screen from the stored
 * activity. That activity field is the shared state every callback reads when a response arrives,
 * so create must run before any event can be handled.
 */
package com.galbeto.fauna.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.PushInfo;
import com.easemob.easeui.utils.EaseUserUtils;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.order.ShopOrderListActivity;
import com.galbeto.fauna.activity.store.StorePageActivity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.api.EaseChatApi;
import com.galbeto.fauna.api.LiveApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.bean.LiveRoomInfo;
import com.galbeto.fauna.broadcastlive.service.SmallLiveService;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;

import java.util.List;

import io.reactivex.Observable;

public class ChatNetworkListener {

    /**
     * Log tag, passed to ULog only by the read-message listener.
     */
    final String TAG = ChatNetworkListener.class.getSimpleName();
    /**
     * Set by create and cleared by destroy. Callbacks read it when their response arrives, not
     * when the request starts. Because of that, the enterStore and live handlers see null after
     * destroy and skip navigation.
     */
    BaseActivity baseActivity;
    /**
     * Holds the single instance returned by getIns; it is created on the first call.
     */
    private static ChatNetworkListener ins;

    /**
     * Handles the "enterStore" tag. args[0] carries a store id whose toString must parse as a
     * long. The listener looks the store up, then opens either the VIP store page or the regular
     * store page with that id under "storeId".
     */
    private MessageHelper.NotifyNeedNetworkListener enterStoreMessageListener = (where, args) -> {
        if (TextUtils.equals("enterStore", where)) {
            // A missing id returns false without sending any request, even though the tag matched.
            if (args == null || args.length < 1) {
                return false;
            }

            // Long.valueOf runs before the request is built, so non-numeric text throws
            // NumberFormatException here and nothing is sent.
            Net.startRequest(Net.createApi(StoreApi.class, true).queryStoreById(Long.valueOf(args[0].toString())),
                    new SimpleObserver<Result<StoreInfo>>() {
                        @Override
                        public void onError(Throwable e) {
                            // The "dissmissProgress" notification goes out on the error path and
                            // on the success path alike, before anything else happens.
                            MessageHelper.getInstance().notifyNetworkResult("dissmissProgress", null);
                            ULog.e(e.getMessage());
                        }

                        @Override
                        public void onNext(Result<StoreInfo> storeInfoResult) {
                            MessageHelper.getInstance().notifyNetworkResult("dissmissProgress", null);
                            // Navigation needs all three: a successful result, non-null store data
                            // and an attached activity. Otherwise only the dismiss notification is
                            // sent.
                            if (storeInfoResult.success && storeInfoResult.data != null && baseActivity != null) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("storeId", Long.valueOf(args[0].toString()));
                                // Only the exact value "Y" picks VipStoreActivity. Any other
                                // value, including null (TextUtils.equals accepts null), picks
                                // StorePageActivity.
                                Class targetClass = TextUtils.equals("Y", storeInfoResult.data.isVipStore) ? VipStoreActivity.class : StorePageActivity.class;
                                Intent intent = new Intent(baseActivity, targetClass);
                                intent.putExtras(bundle);
                                // Request code 2017 is the same one the live handler uses for
                                // LiveActivity.
                                baseActivity.startActivityForResult(intent, 2017);
                            }
                        }
                    });

            // This is always true here, because this branch is reached only after the tag matched.
            return TextUtils.equals("enterStore", where);
        }
        return false;
    };

    /**
     * Handles the "live" tag. Login is checked first: a logged-out user is sent to LoginActivity
     * and no request is made.
     */
    private MessageHelper.NotifyNeedNetworkListener liveMessageClickListener = (where, args) -> {
        if (TextUtils.equals(where, "live")) {
            boolean isLogin = SharedPreferencesManager.getInstance().isLogin();
            if (isLogin) {
                // A null args array or a null first element returns false before any request.
                if (args == null || args[0] == null) {
                    return false;
                }

                // An empty id string leaves id as null, and the request is still sent with that
                // null room id.
                Long id = null;
                if (!TextUtils.isEmpty(args[0].toString())) {
                    id = Long.valueOf(args[0].toString());
                }
                Net.startRequest(Net.createApi(LiveApi.class, true).enterLiveRoom(id),
                        new SimpleObserver<Result<LiveRoomInfo>>() {
                            @Override
                            public void onError(Throwable e) {
                                MessageHelper.getInstance().notifyNetworkResult("dissmissProgress", null);
                                ULog.e(e.getMessage());
                            }

                            @Override
                            public void onNext(Result<LiveRoomInfo> liveRoomInfoResult) {
                                MessageHelper.getInstance().notifyNetworkResult("dissmissProgress", null);
                                // If the activity was detached while the request ran, only the
                                // progress dismissal happens.
                                if (baseActivity == null) {
                                    return;
                                }
                                if (liveRoomInfoResult.success) {
                                    LiveRoomInfo liveRoomInfo = liveRoomInfoResult.data;
                                    if (liveRoomInfo != null) {
                                        UserInfo userInfo = SharedPreferencesManager.getInstance().getUserInfo();
                                        Bundle bundle = new Bundle();
                                        // With no stored user info, the room gets a fixed fallback
                                        // nickname and a null image, and the "userId" extra is
                                        // left out below.
                                        liveRoomInfo.testCurrentUserName = null == userInfo ? "示例用户" : userInfo.getNickName();
                                        liveRoomInfo.testCurrentUserImage = null == userInfo ? null : userInfo.getUserPhoto();
                                        bundle.putSerializable("liveRoomInfo", liveRoomInfo);
                                        bundle.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getCurrentUserName());
                                        if (null != userInfo) {
                                            bundle.putLong("userId", userInfo.getId());
                                        }

                                        // 关闭小窗口component
                                        baseActivity.stopService(new Intent(baseActivity, SmallLiveService.class));

                                        // Opens the live screen for a result with request code
                                        // 2017, after the small-window service has been stopped.
                                        baseActivity.pushActivityForResult(LiveActivity.class, bundle, 2017);
                                    }
                                } else {
                                    // On a failed result, the server's errorMsg is shown as a
                                    // short toast.
                                    Toast.makeText(baseActivity, liveRoomInfoResult.errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                // Not logged in: the login screen opens, and the method still returns true because
                // the tag matched.
                baseActivity.pushView(LoginActivity.class, null);
            }
        }

        return TextUtils.equals(where, "live");
    };

    /**
     * Handles "requestServiceNo". Observable.just(where).filter runs the body only for that tag.
     * With no scheduler attached, the body runs synchronously on the calling thread before the
     * return below.
     */
    private MessageHelper.NotifyNeedNetworkListener requestServiceNoEventListener = (where, args) -> {
        Observable.just(where).filter(s -> TextUtils.equals(s, "requestServiceNo"))
                .subscribe(whereEvent -> {
                    PageParam requestParam = new PageParam();
                    // The query is keyed by the current user's id and a fixed app name string.
                    requestParam.userId = SharedPreferencesManager.getInstance().getUserIdLong();
                    requestParam.appName = "SQZX";
                    Net.startRequest(Net.createApi(EaseChatApi.class, true).queryMessageTypeList(requestParam),
                            new SimpleObserver<Result<List<PushInfo>>>(baseActivity) {
                                @Override
                                public void onError(Throwable e) {
                                    // Network errors are reported under the same tag, with the
                                    // exception message as the error text.
                                    MessageHelper.getInstance().notifyNetworkResult(where, e.getMessage());
                                }

                                @Override
                                public void onNext(Result<List<PushInfo>> listResult) {
                                    if (listResult.success) {
                                        if (listResult.data != null && !listResult.data.isEmpty()) {
                                            // A non-empty list is delivered first. It is then
                                            // serialized with Base64Util.objectToString and cached
                                            // under "serviceTypeCacheKey". An empty or failed
                                            // result leaves the cache untouched.
                                            MessageHelper.getInstance().notifyNetworkResult(where, null, listResult.data);
                                            CacheUtil.setUrlCache(Base64Util.objectToString(listResult.data), "serviceTypeCacheKey");
                                        } else {
                                            // A successful reply with a null or empty list is
                                            // still reported as an error, using the text "data is
                                            // null".
                                            MessageHelper.getInstance().notifyNetworkResult(where, "data is null");
                                        }
                                    } else {
                                        // A server-side failure passes the server's errorMsg back
                                        // under the same tag.
                                        MessageHelper.getInstance().notifyNetworkResult(where, listResult.errorMsg);
                                    }
                                }
                            });
        });

        // The result depends only on the tag, so it is true exactly when the filter above let the
        // request through.
        return  TextUtils.equals(where, "requestServiceNo");
    };

    /**
     * Handles "deleteMessageBoxMsg". A null args array throws IllegalArgumentException. args[1] is
     * cast to PushInfo, so it must hold one. With one element or none, no request is sent but the
     * method still returns true.
     */
    private MessageHelper.NotifyNeedNetworkListener deleteChatMessageEventListener = (where, args) -> {
        if (TextUtils.equals(where, "deleteMessageBoxMsg")) {
            if (args == null) {
                throw new IllegalArgumentException("delete message need request param");
            }

            if (args.length > 1) {
                PushInfo pushInfo = (PushInfo) args[1];
                // A PushInfo without an id returns false and nothing is deleted.
                if (TextUtils.isEmpty(pushInfo.id)) {
                    return false;
                }

                // The string id is parsed with Long.valueOf, so a non-numeric id throws before the
                // request starts.
                Net.startRequest(Net.createApi(EaseChatApi.class, true).deleteMessage(Long.valueOf(pushInfo.id)),
                        new SimpleObserver<Result>() {
                            @Override
                            public void onError(Throwable e) {
                                MessageHelper.getInstance().notifyNetworkResult(where, e.getMessage());
                            }

                            @Override
                            public void onNext(Result result) {
                                if (result.success) {
                                    // Success and failure both hand back the original args, so the
                                    // result carries the same PushInfo that was deleted.
                                    MessageHelper.getInstance().notifyNetworkResult(where, null, args);
                                } else {
                                    MessageHelper.getInstance().notifyNetworkResult(where, result.errorMsg, args);
                                }
                            }
                        });
            }
        }
        return TextUtils.equals(where, "deleteMessageBoxMsg");
    };

    /**
     * Handles "readMessageBoxMsg". args[0] is the message id; a null array throws and a null id
     * returns false. On success, a non-null args[1] asks for the conversation list to be reloaded.
     */
    private MessageHelper.NotifyNeedNetworkListener readChatMessageEventListener = (where, args) -> {
        if (TextUtils.equals(where, "readMessageBoxMsg")) {
            if (args == null) {
                throw new IllegalArgumentException("read message need request param");
            }

            if (args[0] == null) {
                return false;
            }

            // The id's text is parsed with Long.parseLong and boxed again, so a non-numeric id
            // throws before the request.
            Net.startRequest(Net.createApi(EaseChatApi.class, true).readMessage(Long.valueOf(Long.parseLong(args[0].toString()))),
                    new SimpleObserver<Result>() {
                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged; no result is sent back through MessageHelper
                            // for this tag.
                            ULog.e(e.getMessage(), TAG);
                        }

                        @Override
                        public void onNext(Result result) {
                            if (result.success) {
                                // args[1] is read only when the response arrives, so args needs at
                                // least two elements. The notifyDoNetwork("requestServiceNo") call
                                // below is handled by requestServiceNoEventListener in this class
                                // while that listener is registered.
                                if (args[1] != null) {
                                    // 更新会话列表
                                    MessageHelper.getInstance().notifyDoNetwork("requestServiceNo");
                                }
                                ULog.i(TAG, "read message success");
                            } else {
                                ULog.e(result.errorMsg, TAG);
                            }
                        }
                    });
        }
        return TextUtils.equals(where, "readMessageBoxMsg");
    };

    /**
     * An untagged event listener for taps on order-tracking messages. It acts only when args[0] is
     * a String tag, args[1] is a BaseMessage and the user is logged in. Every other case returns
     * silently.
     */
    private MessageHelper.EventListener clickOrderTrackMsgListener = (args) -> {
        if (args == null) {
            return;
        }

        if (args.length <= 1) {
            return;
        }

        if (!(args[0] instanceof String)) {
            return;
        }

        if (!(args[1] instanceof BaseMessage)) {
            return;
        }

        if (!SharedPreferencesManager.getInstance().isLogin()) {
            return;
        }

        // Both order and return-order taps share the bundle building below. Which screen opens is
        // decided afterwards by the same tag.
        if (TextUtils.equals(args[0].toString(), "clickOrderTrack")||
                TextUtils.equals(args[0].toString(), "clickReturnOrderTrack")) {
            BaseMessage message = ((BaseMessage) args[1]);
            // The ids come from the message's JSON parameters. The "returnSn" value is kept in
            // orderSn and used only for return orders.
            String orderId = message.getJsonStringParam("orderId");
            String orderSn = message.getJsonStringParam("returnSn");
            String storeId = message.getJsonStringParam("storeId");
            Bundle bundle = new Bundle();
            // The viewer's role comes from comparing store ids. Example: with own store id 42, a
            // message storeId "42" gives userType "S" and isBuyer false. A storeId of "7", or
            // having no own store, gives "B" and true.
            Long selfStoreId = SharedPreferencesManager.getInstance().getStoreId();
            if (!TextUtils.isEmpty(orderId)) {
                // An empty orderId leaves "orderId" out of the bundle. A non-empty but non-numeric
                // value throws NumberFormatException.
                bundle.putLong("orderId", Long.parseLong(orderId));
            }
            if (null != selfStoreId) {
                if (TextUtils.equals(storeId, selfStoreId.toString())) {
                    bundle.putBoolean("isBuyer", false);
                    bundle.putString("userType","S");
                } else {
                    bundle.putString("userType","B");
                    bundle.putBoolean("isBuyer", true);
                }
            } else {
                bundle.putString("userType","B");
                bundle.putBoolean("isBuyer", true);
            }
        // The cast to CharSequence holds because args[0] was already checked to be a String.
        if (TextUtils.equals((CharSequence) args[0], "clickOrderTrack")) {
            baseActivity.pushView(OrderDetailActivity.class, bundle);
        } else if (TextUtils.equals(args[0].toString(), "clickReturnOrderTrack")) {
            // The return-order screen also gets the return serial number and a fixed title text.
            bundle.putString("returnSn", orderSn);
            bundle.putString("titleText", "退款单详情");
            baseActivity.pushView(ReturnOrderDetailActivityV3.class,bundle);
        }
    }
};

    /**
     * Handles "readAllMessageByType", with args[0] as the message type. The args check runs before
     * the tag check, so bad args return false whatever the tag is.
     */
    private MessageHelper.NotifyNeedNetworkListener readAllTypeMessageListener = (where, args) -> {
        if (args == null || args.length < 1 || args[0] == null) {
            return false;
        }

        if (TextUtils.equals(where, "readAllMessageByType")) {
            Net.startRequest(Net.createApi(EaseChatApi.class, true).readAllMessage(args[0].toString()),
                    new SimpleObserver<Result>() {
                        @Override
                        public void onError(Throwable e) {
                            // Errors, and failed results below, are only logged; the caller gets
                            // no result for this tag.
                            ULog.e(e.getMessage());
                        }

                        @Override
                        public void onNext(Result result) {
                            if (result.success) {
                                // 更新会话列表
                                MessageHelper.getInstance().notifyDoNetwork("requestServiceNo");
                                // The reload request is fired first, then the original args are
                                // echoed back with a null error to mark success.
                                MessageHelper.getInstance().notifyNetworkResult(where, null, args);
                            } else {
                                ULog.e(result.errorMsg);
                            }
                        }
                    });
        }

        return TextUtils.equals(where, "readAllMessageByType");
    };

    /**
     * Handles "checkCanStartConversation" with two non-null arguments sent as strings. The
     * server's errorMsg is passed back as the outcome, along with the original args. Only onNext
     * is overridden, so errors take SimpleObserver's default handling.
     */
    private MessageHelper.NotifyNeedNetworkListener checkCanStartConversationListener = (where, args) -> {
        if (args == null || args.length < 2 || args[0] == null || args[1] == null) {
            return false;
        }

        if (TextUtils.equals(where, "checkCanStartConversation")) {
            Net.startRequest(Net.createApi(EaseChatApi.class, true).canStartConversation(args[0].toString(), args[1].toString()),
                    new SimpleObserver<Result<String>>(baseActivity) {
                        @Override
                        public void onNext(Result<String> stringResult) {
                            MessageHelper.getInstance().notifyNetworkResult(where, stringResult.errorMsg, args);
                        }
                    });
        }
        return TextUtils.equals(where, "checkCanStartConversation");
    };

    /**
     * Handles "addToBlackList" the same way as the conversation check: two non-null arguments go
     * to the API, and the reply's errorMsg comes back with the original args.
     */
    private MessageHelper.NotifyNeedNetworkListener addToBlackListListener = (where, args) -> {
        if (args == null || args.length < 2 || args[0] == null || args[1] == null) {
            return false;
        }

        if (TextUtils.equals(where, "addToBlackList")) {
            Net.startRequest(Net.createApi(EaseChatApi.class, true).addToBlackList(args[0].toString(), args[1].toString()),
                    new SimpleObserver<Result<String>>(baseActivity) {
                        @Override
                        public void onNext(Result<String> stringResult) {
                            MessageHelper.getInstance().notifyNetworkResult(where, stringResult.errorMsg, args);
                        }
                    });
        }

        return TextUtils.equals(where, "addToBlackList");
    };

    /**
     * Handles "removeFromBlackList" with the same argument rules and reply shape as adding to the
     * blacklist.
     */
    private MessageHelper.NotifyNeedNetworkListener removeFromBlackListListener = (where, args) -> {
        if (args == null || args.length < 2 ||args[0] == null || args[1] == null) {
            return false;
        }

        if (TextUtils.equals(where, "removeFromBlackList")) {
            Net.startRequest(Net.createApi(EaseChatApi.class, true).rmFromBlackList(args[0].toString(), args[1].toString()),
                    new SimpleObserver<Result<String>>(baseActivity) {
                        @Override
                        public void onNext(Result<String> stringResult) {
                            MessageHelper.getInstance().notifyNetworkResult(where, stringResult.errorMsg, args);
                        }
                    });
        }

        return TextUtils.equals(where, "removeFromBlackList");
    };

    /**
     * Handles "checkInBlackList". Unlike the three listeners above, its args check sits inside the
     * tag branch. On success it reports the reply's data string as the second value; on failure it
     * reports null, so the two cases differ only by that value.
     */
    private MessageHelper.NotifyNeedNetworkListener checkInBlackListListener = (where, args) -> {
        if (TextUtils.equals(where, "checkInBlackList")) {
            if (args == null || args.length < 2 || args[0] == null || args[1] == null) {
                return false;
            }

            Net.startRequest(Net.createApi(EaseChatApi.class, true).inBlackList(args[0].toString(), args[1].toString()),
                    new SimpleObserver<Result<String>>(baseActivity) {
                        @Override
                        public void onNext(Result<String> stringResult) {
                            if (stringResult.success) {
                                MessageHelper.getInstance().notifyNetworkResult(where, stringResult.data, args);
                            } else {
                                MessageHelper.getInstance().notifyNetworkResult(where, null, args);
                            }
                        }
                    });
        }

        return TextUtils.equals(where, "checkInBlackList");
    };

    /**
     * Each of these helpers adds or removes one stored listener, depending on whether an activity
     * is attached. Because the listeners are kept in fields, the removal passes the same object
     * that was added.
     */
    private void addToBlackList() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(addToBlackListListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(addToBlackListListener);
        }
    }

    private void checkCanStartConversation() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(checkCanStartConversationListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(checkCanStartConversationListener);
        }
    }

    private void checkInBlackList() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(checkInBlackListListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(checkInBlackListListener);
        }
    }

    private void clickOrderTrackMsg() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeEventListener(clickOrderTrackMsgListener);
        } else {
            MessageHelper.getInstance().addEventListener(clickOrderTrackMsgListener);
        }
    }

    private void deleteChatMessageEvent() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(deleteChatMessageEventListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(deleteChatMessageEventListener);
        }
    }

    private void enterStoreMessageClick() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(enterStoreMessageListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(enterStoreMessageListener);
        }
    }

    /**
     * Returns the shared instance and creates it on the first call. Listeners take effect only
     * after create has been called on it.
     */
    public static ChatNetworkListener getIns() {
        if (ins == null) {
            ins = new ChatNetworkListener();
        }
        return ins;
    }

    // Registers or, when no activity is attached, unregisters every listener
    private void init() {
        // The avatar and message-query hooks are installed through setters, and they are cleared
        // by setting null instead of through a remove call.
        setOnUserAvatarClick();
        enterStoreMessageClick();
        liveMessageClick();
        requestServiceNoEvent();
        deleteChatMessageEvent();
        readChatMessageEvent();
        readAllTypeMessage();
        checkCanStartConversation();
        removeFromBlackList();
        checkInBlackList();
        addToBlackList();
        // Installs or clears the paged message-query callback in the same pass as the tag
        // listeners.
        updateServiceNoDetail();
        clickOrderTrackMsg();
    }

    private void liveMessageClick() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(liveMessageClickListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(liveMessageClickListener);
        }
    }

    private void readAllTypeMessage() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(readAllTypeMessageListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(readAllTypeMessageListener);
        }
    }

    private void readChatMessageEvent() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(readChatMessageEventListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(readChatMessageEventListener);
        }
    }

    private void removeFromBlackList() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(removeFromBlackListListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(removeFromBlackListListener);
        }
    }

    private void requestServiceNoEvent() {
        if (baseActivity == null) {
            MessageHelper.getInstance().removeNeedNetworkListener(requestServiceNoEventListener);
        } else {
            MessageHelper.getInstance().addNeedNetworkListener(requestServiceNoEventListener);
        }
    }

    /**
     * When an activity is attached, tapping an avatar on a received message opens
     * ShopOrderListActivity for the sender's mall user id. This happens only when the current
     * user's stored store id is above zero and the sender resolves to a user that has that id.
     */
    private void setOnUserAvatarClick() {
        if (baseActivity == null) {
            MessageHelper.getInstance().setMessageAvatarClickListener(null);
        } else {
            MessageHelper.getInstance().setMessageAvatarClickListener(new MessageHelper.MessageAvatarClickListener() {
                @Override
                public void onMsgAvatarClick(BaseMessage message) {
                    if (message.direct == BaseMessage.Direct.RECEIVE && SharedPreferencesManager.getInstance().getStoreId() > 0) {
                        Bundle bundle = new Bundle();
                        EaseUser user = EaseUserUtils.getUserInfo(message.getSender());
                        if (user != null && user.getSqMallUserId() != null) {
                            bundle.putLong("userId", user.getSqMallUserId());
                            baseActivity.pushView(ShopOrderListActivity.class, bundle);
                        }
                    }
                }
            });
        }
    }

    /**
     * Installs the paged message query: msgType, start and pageSize from MessageHelper are copied
     * into a PageParam with the current user id and the fixed app name. Results go back through
     * notifyQueryMessageResult keyed by msgType. A failure or a null list yields a null list with
     * error text, using a fixed fallback message when the server sent none.
     */
    private void updateServiceNoDetail() {
        if (baseActivity == null) {
            MessageHelper.getInstance().setNotifyQueryMessageListener(null);
        } else {
            MessageHelper.getInstance().setNotifyQueryMessageListener((msgType, start, pageSize) -> {
                PageParam param = new PageParam();
                param.start = start;
                param.pageSize = pageSize;
                param.userId = SharedPreferencesManager.getInstance().getUserIdLong();
                param.msgType = msgType;
                param.appName = "SQZX";
                Net.startRequest(Net.createApi(EaseChatApi.class, true).queryUserMessageList(param), new SimpleObserver<Result<List<PushInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        MessageHelper.getInstance().notifyQueryMessageResult(null, msgType, e.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<PushInfo>> listResult) {
                        if (listResult.success && listResult.data != null) {
                            MessageHelper.getInstance().notifyQueryMessageResult(listResult.data, msgType, null);
                        } else {
                            MessageHelper.getInstance().notifyQueryMessageResult(null, msgType,
                                    TextUtils.isEmpty(listResult.errorMsg) ? "还没有收到消息" : listResult.errorMsg);
                        }
                    }
                });
            });
        }
    }

    /**
     * Stores the activity before init, so every helper takes the registering branch. Calling
     * create again with another activity points all callbacks at the new one, because they read
     * the field at event time.
     */
    public void create(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        init();
    }

    /**
     * The field must be cleared before init runs, so that every helper takes its removal or
     * set-null branch and unregisters its listener.
     */
    public void destroy() {
        this.baseActivity = null;
        init();
    }
}
