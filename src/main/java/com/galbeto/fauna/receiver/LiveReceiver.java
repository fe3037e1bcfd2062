/*
 * Bridges broadcast requests from the live-room screens to the network layer. A
 * "com.galbeto.fauna.requestNetworkAction" broadcast carries a "type" extra that selects one API
 * call through Net.createApi and Net.subscribe. Most answers go back as a new broadcast guarded by
 * the "com.galbeto.fauna.LIVE_BROADCAST" permission, while coupon and cart outcomes appear only as
 * short messages. A "com.galbeto.fauna.pushToGoodsDetail" broadcast instead records a trace entry
 * and opens the goods detail screen. The Context from the latest onReceive is kept in a field,
 * because the asynchronous callbacks and sendLiveBroadcast use it after onReceive has returned.
 */
package com.galbeto.fauna.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.LiveApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.ReceiveCouponParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.broadcastlive.bean.CoinAccountInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveCouponInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsView;
import com.galbeto.fauna.broadcastlive.bean.LiveReplayInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveRewardParam;
import com.galbeto.fauna.broadcastlive.bean.RewardInfo;
import com.galbeto.fauna.broadcastlive.bean.UserForbidInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.io.Serializable;
import java.util.List;

public class LiveReceiver extends BroadcastReceiver {

    /**
     * Set by each onReceive and read by every callback, so a callback uses whichever context the
     * most recent broadcast stored.
     */
    private Context context;

    /**
     * 新的直播商品列表
     * @param termId
     */
    private void queryLiveGoodsNew(Long termId) {
        // From onReceive the id is a boxed primitive, so it is never null there. A missing extra
        // arrives as 0 and is still requested.
        if (termId == null) {
            return;
        }
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        // The reply always carries goodsType "all", and it holds the list only on success with
        // data. Listeners of goodsListAction must therefore handle a bundle without
        // liveGoodsResult.
        Net.subscribe(liveApi.queryLiveSpuList(termId), new SimpleObserver<Result<List<LiveGoodsView>>>() {
            @Override
            public void onNext(Result<List<LiveGoodsView>> listResult) {
                super.onNext(listResult);
                Bundle bundle = new Bundle();
                bundle.putString("goodsType", "all");
                if (listResult.success && listResult.data != null) {
                    bundle.putSerializable("liveGoodsResult", (Serializable) listResult.data);
                }
                sendLiveBroadcast("com.galbeto.fauna.goodsListAction", bundle);
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras is dropped here, and that includes detail-page pushes.
        if (intent == null || context == null) {
            return;
        }
        this.context = context;
        String actionKey = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Dispatches on the "type" extra, and an empty or unknown type does nothing. Each branch
        // reads its ids with getLong, which returns 0 for a missing key.
        if (TextUtils.equals(actionKey, "com.galbeto.fauna.requestNetworkAction")) {
            String requestType = bundle.getString("type");
            if (!TextUtils.isEmpty(requestType)) {
                switch (requestType) {
                    case "queryLiveGoods":
                        long roomId = bundle.getLong("liveRoomId");
                        String type = bundle.getString("goodsType");
                        queryLiveGoods(roomId, type);
                        break;
                    case "queryLiveGoodsNew":
                        long termId = bundle.getLong("termId");
                        queryLiveGoodsNew(termId);
                        break;
                    case "queryLiveGoodsReplayUrl":
                        long goodsTermId = bundle.getLong("termId");
                        long spuId = bundle.getLong("spuId");
                        queryReplayUrl(Long.valueOf(goodsTermId), Long.valueOf(spuId));
                        break;
                    case "queryLiveCoupons":
                        long couponTermId = bundle.getLong("termId");
                        queryLiveCoupons(Long.valueOf(couponTermId));
                        break;
                    case "liveGoodsShow":
                        long goodsId = bundle.getLong("liveGoodsShowId");
                        String goodsShowType = bundle.getString("liveGoodsShowType");
                        queryGoodsShow(goodsId, goodsShowType);
                        break;
                    case "liveCouponShow":
                        long couponShowId = bundle.getLong("liveCouponShowId");
                        queryCouponShow(Long.valueOf(couponShowId));
                        break;
                    case "receiveCoupons":
                        long couponId = bundle.getLong("couponId");
                        long storeId = bundle.getLong("storeId");
                        receiveCoupon(Long.valueOf(couponId), Long.valueOf(storeId));
                        break;
                    case "liveGoodsAddCart":
                        long cartId = bundle.getLong("goodsId");
                        addGoodsToCart(Long.valueOf(cartId));
                        break;
                    case "liveReward":
                        // getSerializable gives null when the extra is missing, and sendReward
                        // then returns without a request.
                        LiveRewardParam param = (LiveRewardParam) bundle.getSerializable("liveRewardParam");
                        sendReward(param);
                        break;
                    case "queryRewardList":
                        queryRewardList();
                        break;
                    case "queryCoinAccount":
                        queryCoinAccount();
                        break;
                    case "queryIsForbidTalk":
                        long userId = bundle.getLong("liveForbidUserId");
                        String roomChatId = bundle.getString("liveForbidChatRoomId");
                        queryForbidTalk(Long.valueOf(userId), roomChatId);
                        break;
                    case "setSmallLiveStatus":
                        // A missing flag stores false.
                        boolean liveStatus = bundle.getBoolean("smallLiveStatusOn", false);
                        SharedPreferencesManager.getInstance().setSmallLiveServiceStatus(liveStatus);
                        break;
                    default:
                        break;
                }
            }
        } else if (TextUtils.equals(actionKey, "com.galbeto.fauna.pushToGoodsDetail")) {
            // Opens the goods detail screen. A termId of 0 skips the trace entry, and a spuId of 0
            // is left out of the extras. termId itself is always passed, even as 0.
            long termId = bundle.getLong("termId");
            long spuId = bundle.getLong("spuId");

            if (termId != 0) {
                trackGoodsDetail(Long.valueOf(termId), Long.valueOf(spuId));
            }
            Bundle data = new Bundle();
            if (spuId != 0L) {
                data.putString("spuId", String.valueOf(spuId));
            }
            data.putLong("termId", termId);

            Intent intentNext = new Intent(context, GoodsDetailActivity.class);
            // The receiver's context is not an Activity, so starting one from it needs the
            // new-task flag.
            intentNext.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentNext.putExtras(data);
            context.startActivity(intentNext);
        }
    }

    /**
     * Asks for the explanation video of one goods item within a term and broadcasts
     * goodsReplayUrlAction. replayUrl and timeOffset are included only when the call succeeds with
     * data, otherwise the bundle is empty.
     */
    private void queryReplayUrl(Long termId, Long spuId) {
        if (termId == null || spuId == null) {
            return;
        }
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.queryExplainSpuVideo(termId, spuId), new SimpleObserver<Result<LiveReplayInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Result<LiveReplayInfo> liveReplayInfoResult) {
                super.onNext(liveReplayInfoResult);
                Bundle bundle = new Bundle();
                if (liveReplayInfoResult.success && liveReplayInfoResult.data != null) {
                    bundle.putString("replayUrl", liveReplayInfoResult.data.videoUrl);
                    bundle.putInt("timeOffset", liveReplayInfoResult.data.timeOffset);
                }
                sendLiveBroadcast("com.galbeto.fauna.goodsReplayUrlAction", bundle);
            }
        });
    }

    // 领取优惠券
    private void receiveCoupon(Long couponId, Long storeId) {
        if (couponId == null || storeId == null) {
            return;
        }
        ReceiveCouponParam param = new ReceiveCouponParam();
        param.id = couponId;
        param.storeId = storeId;
        Net.subscribe(Net.createApi(StoreApi.class, true).receiveCoupon(param), new SimpleObserver<Result>() {
            @Override
            public void onError(Throwable e) {
                MsgUtil.showShortMessage(context, "领取失败");
            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    MsgUtil.showShortMessage(context, "领取成功~");
                } else {
                    MsgUtil.showShortMessage(context, result.errorMsg);
                }
            }
        });
    }

    /**
     * Every reply carries the permission, so only receivers holding
     * com.galbeto.fauna.LIVE_BROADCAST get it. A null bundle sends the action with no extras. This
     * needs context to have been set by onReceive.
     */
    private void sendLiveBroadcast(String actionKey, Bundle bundleIn) {
        Intent intent = new Intent();
        intent.setAction(actionKey);
        if (bundleIn != null) {
            intent.putExtras(bundleIn);
        }
        context.sendBroadcast(intent, "com.galbeto.fauna.LIVE_BROADCAST");
    }

    /**
     * Loads the first page of up to 100 goods for a room, filtered by goodsType when one is given.
     * The reply's goodsType is "all" for an empty type and "main" for any other, so "x" also gives
     * "main". An error is only logged and sends no broadcast.
     */
    private void queryLiveGoods(Long roomId, final String goodsType) {
        if (roomId == null) {
            return;
        }

        PageParam param = new PageParam();
        param.liveRoomId = roomId;
        if (!TextUtils.isEmpty(goodsType)) {
            param.goodsType =  goodsType;
        }
        param.start = 0;
        param.pageSize = 100;
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.queryLiveGoods(param), new SimpleObserver<Result<List<LiveGoodsInfo>>>() {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
            }

            @Override
            public void onNext(Result<List<LiveGoodsInfo>> goodsInfoResult) {
                Bundle bundle = new Bundle();
                if (TextUtils.isEmpty(goodsType)) {
                    bundle.putString("goodsType", "all");
                } else {
                    bundle.putString("goodsType", "main");
                }
                if (goodsInfoResult.success && goodsInfoResult.data != null) {
                    bundle.putSerializable("liveGoodsResult", (Serializable) goodsInfoResult.data);
                }
                sendLiveBroadcast("com.galbeto.fauna.goodsListAction", bundle);
            }
        });
    }

    /**
     * Fetches one goods item by its id as a string and broadcasts goodsShowAction. The item and
     * the requested show type are added together, and only on success with data.
     */
    private void queryGoodsShow(Long liveGoodsShowId, final String liveGoodsShowType) {
        if (liveGoodsShowId == null) {
            return;
        }
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.getLiveGoodsDetail(liveGoodsShowId.toString()), new SimpleObserver<Result<LiveGoodsView>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Result<LiveGoodsView> liveGoodsViewResult) {
                super.onNext(liveGoodsViewResult);
                Bundle bundle = new Bundle();
                if (liveGoodsViewResult.success && liveGoodsViewResult.data != null) {
                    bundle.putSerializable("liveGoodsShowResult", (Serializable) liveGoodsViewResult.data);
                    bundle.putSerializable("liveGoodsShowTypeResult", liveGoodsShowType);
                }
                sendLiveBroadcast("com.galbeto.fauna.goodsShowAction", bundle);
            }
        });
    }

    /**
     * Adds one unit of the goods to the cart, with the long id narrowed by intValue into the int
     * field. On success it shows a message and broadcasts cart_receiver_action with no extras.
     * Failures only show a message.
     */
    private void addGoodsToCart(Long goodsId) {
        GoodsInfoParam param = new GoodsInfoParam();
        param.goodsNumber = 1;
        param.goodsId = goodsId.intValue();
        CartApi cartApi = Net.createApi(CartApi.class, true);
        Net.subscribe(cartApi.addCart(param), new SimpleObserver<Result>() {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());
                MsgUtil.showShortMessage(context, context.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    MsgUtil.showShortMessage(context, context.getResources().getString(R.string.add_to_cart_string));
                    sendLiveBroadcast("cart_receiver_action", null);
                } else {
                    MsgUtil.showShortMessage(context, result.errorMsg);
                }
            }
        });
    }

    /**
     * On success it broadcasts coinAccount with the returned data, even when that data is null.
     * Failures and errors are only logged. A successful reward also calls this, so the balance is
     * sent again.
     */
    private void queryCoinAccount() {
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.getCoinAccountInfo(), new SimpleObserver<Result<CoinAccountInfo>>() {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
            }

            @Override
            public void onNext(Result<CoinAccountInfo> result) {
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coinAccount", result.data);
                    sendLiveBroadcast("com.galbeto.fauna.coinAccount", bundle);
                } else {
                    ULog.e(result.errorMsg);
                }
            }
        });
    }

    /**
     * Sends a reward and always answers with receiveRewardResult. The value is true on success,
     * false with rewardErrorMsg on a server failure, and false alone on a network error.
     */
    private void sendReward(LiveRewardParam param) {
        if (param == null) {
            return;
        }
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.sendReward(param), new SimpleObserver<Result>() {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
                Bundle bundle = new Bundle();
                bundle.putBoolean("rewardResult", false);
                sendLiveBroadcast("com.galbeto.fauna.receiveRewardResult", bundle);
            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("rewardResult", true);
                    sendLiveBroadcast("com.galbeto.fauna.receiveRewardResult", bundle);
                    queryCoinAccount();
                } else {
                    ULog.e(result.errorMsg);
                    Bundle bundle = new Bundle();
                    bundle.putString("rewardErrorMsg", result.errorMsg);
                    bundle.putBoolean("rewardResult", false);
                    sendLiveBroadcast("com.galbeto.fauna.receiveRewardResult", bundle);
                }
            }
        });
    }

    /**
     * Broadcasts couponsListAction once the call returns. liveCouponsResult is present only for a
     * successful reply with data.
     */
    private void queryLiveCoupons(Long termId) {
        if (termId == null) {
            return;
        }
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.queryLiveCoupons(termId), new SimpleObserver<Result<List<LiveCouponInfo>>>() {
            @Override
            public void onNext(Result<List<LiveCouponInfo>> result) {
                super.onNext(result);
                Bundle bundle = new Bundle();
                if (result.success && result.data != null) {
                    bundle.putSerializable("liveCouponsResult", (Serializable) result.data);
                }
                sendLiveBroadcast("com.galbeto.fauna.couponsListAction", bundle);
            }
        });
    }

    /**
     * Looks up one coupon and broadcasts couponShowAction. On success with data the bundle carries
     * liveCouponShowResult, on failure errorMessage, and on success with null data neither.
     */
    private void queryCouponShow(Long couponId) {
        if (couponId == null) {
            return;
        }
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.queryCouponById(couponId), new SimpleObserver<Result<LiveCouponInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Result<LiveCouponInfo> couponInfoResult) {
                super.onNext(couponInfoResult);
                Bundle bundle = new Bundle();
                if (couponInfoResult.success && couponInfoResult.data != null) {
                    bundle.putSerializable("liveCouponShowResult", (Serializable) couponInfoResult.data);
                }
                if (!couponInfoResult.success) {
                    bundle.putString("errorMessage", couponInfoResult.errorMsg);
                }
                sendLiveBroadcast("com.galbeto.fauna.couponShowAction", bundle);
            }
        });
    }

    /**
     * Broadcasts rewardList only for a successful, non-empty list. An empty list or a failure is
     * only logged, so listeners get no reply then.
     */
    private void queryRewardList() {
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.getRewardList(), new SimpleObserver<Result<List<RewardInfo>>>() {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
            }

            @Override
            public void onNext(Result<List<RewardInfo>> listResult) {
                if (listResult.success && listResult.data != null && listResult.data.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("rewardList", (Serializable) listResult.data);
                    sendLiveBroadcast("com.galbeto.fauna.rewardList", bundle);
                }  else {
                    ULog.e(listResult.errorMsg);
                }
            }
        });
    }

    /**
     * Always answers on queryIsForbidTalkAction, which has no package prefix. The bundle holds
     * liveNetworkErrorKey on a network error, liveNetResultErrorKey on a server failure,
     * liveNetResultKey on success with data, and nothing on success without data.
     */
    private void queryForbidTalk(Long userId, String roomChartId) {
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        Net.subscribe(liveApi.queryIsForbidTalk(userId, roomChartId), new SimpleObserver<Result<UserForbidInfo>>() {
            @Override
            public void onError(Throwable e) {
                Bundle bundle = new Bundle();
                bundle.putString("liveNetworkErrorKey", e.getMessage());
                sendLiveBroadcast("queryIsForbidTalkAction", bundle);
            }

            @Override
            public void onNext(Result<UserForbidInfo> forbidInfoResult) {
                Bundle bundle = new Bundle();
                if (forbidInfoResult.success) {
                    if (forbidInfoResult.data != null) {
                        bundle.putSerializable("liveNetResultKey", (Serializable) forbidInfoResult.data);
                    }
                } else {
                    bundle.putString("liveNetResultErrorKey", forbidInfoResult.errorMsg);
                }
                sendLiveBroadcast("queryIsForbidTalkAction", bundle);
            }
        });
    }

    /**
     * Records where the detail visit came from. The key joins the detail class's simple name to
     * the spu id, as in GoodsDetailActivity_42. The value is the string1_string2 resource
     * formatted with "liveRoomTerm" and the term id.
     */
    private void trackGoodsDetail(Long termId, Long spuId) {
        String activityName = GoodsDetailActivity.class.getSimpleName() + "_" + spuId;
        String activityOrigin = context.getResources().getString(R.string.string1_string2, "liveRoomTerm", String.valueOf(termId));
        BehaviourTrace.addValue(activityName, "goodsOrigin", activityOrigin);
    }
}
