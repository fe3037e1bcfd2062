/*
 * Declares the Retrofit service for live streaming: entering rooms, term details, live coupons and
 * goods, reward options and sending, virtual-coin account, recharge menu and trade records, replay
 * lookup, and chat-ban checks. Every method returns an RxJava Observable of Result, so nothing is
 * sent until subscription. The interface holds no state. Paged lists take a PageParam body, and
 * the remaining lookups take ids or keys as query parameters.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.CoinSellInfo;
import com.galbeto.fauna.api.entity.LiveCoinBillInfo;
import com.galbeto.fauna.api.entity.LiveRewardRecordInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.broadcastlive.bean.CoinAccountInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveCouponInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsView;
import com.galbeto.fauna.broadcastlive.bean.LiveReplayInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveRewardParam;
import com.galbeto.fauna.broadcastlive.bean.LiveRoomInfo;
import com.galbeto.fauna.broadcastlive.bean.RewardInfo;
import com.galbeto.fauna.broadcastlive.bean.UserForbidInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveApi {

    @GET("fauna/live/enter/auth")
    Observable<Result<LiveRoomInfo>> enterLiveRoom(@Query("liveRoomId") Long liveRoomId);

    @GET("fauna/live/room/term/getTermDetail/auth")
    Observable<Result<LiveRoomInfo>> getLiveTermDetail(@Query("termKey") String termKey);

    /**
     * The Java parameter liveTermId is sent under the query name termId.
     */
    @GET("fauna/live/coupons/queryLiveCoupons")
    Observable<Result<List<LiveCouponInfo>>> queryLiveCoupons(@Query("termId") Long liveTermId);

    @POST("fauna/live/queryLiveGoods/auth")
    Observable<Result<List<LiveGoodsInfo>>> queryLiveGoods(@Body PageParam pageParam);

    /**
     * Declares ArrayList rather than List, so the converter must build that concrete type.
     */
    @GET("fauna/live/rewardList")
    Observable<Result<ArrayList<RewardInfo>>> getRewardList();

    @GET("fauna/coin/accountInfo/auth")
    Observable<Result<CoinAccountInfo>> getCoinAccountInfo();

    @POST("fauna/coin/tradeRecord/auth")
    Observable<Result<List<LiveCoinBillInfo>>> queryTradeRecords(@Body PageParam pageParam);

    @GET("fauna/coin/rechargeMenu")
    Observable<Result<List<CoinSellInfo>>> getRechargeMenu();

    @POST("fauna/live/rewardRecord/auth")
    Observable<Result<List<LiveRewardRecordInfo>>> queryRewardRecords(@Body PageParam pageParam);

    @GET("fauna/live/coupons/queryByCouponsId")
    Observable<Result<LiveCouponInfo>> queryCouponById(@Query("couponsId") Long couponsId);

    @POST("fauna/live/reward/auth")
    Observable<Result> sendReward(@Body LiveRewardParam rewardParam);

    /**
     * Takes a recharge menu id and decodes a Long payload.
     */
    @GET("fauna/order/createVritualCoinRechargeOrder/auth")
    Observable<Result<Long>> createCoinRechargeOrder(@Query("rechargeMenuId") Long rechargeMenuId);

    @GET("fauna/live/spu/queryExplainSpuVideo")
    Observable<Result<LiveReplayInfo>> queryExplainSpuVideo(@Query("termId") Long termId,@Query("spuId")Long spuId);

    @GET("fauna/live/spu/queryLiveSpuList")
    Observable<Result<List<LiveGoodsView>>> queryLiveSpuList(@Query("termId") Long termId);


    /**
     * userId is numeric, but chatRoomId is a String. Either one is omitted when null.
     */
    @GET("fauna/live/queryIsForbidTalk/auth")
    Observable<Result<UserForbidInfo>> queryIsForbidTalk(@Query("userId") Long userId,@Query("chatRoomId") String chatRoomId);

    /**
     * Uses the same path as GoodsApi.getSpuDetail, but sends no goodsId and decodes the body as
     * LiveGoodsView.
     */
    @GET("fauna/spu/spuDetail")
    Observable<Result<LiveGoodsView>> getLiveGoodsDetail(@Query("spuId") String spuId);


}
