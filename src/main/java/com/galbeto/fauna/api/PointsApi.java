/*
 * Declares the Retrofit endpoints for points. They cover daily sign-in with its status and monthly
 * data, the consume and produce rules, monthly and full point detail pages, the point turntable
 * prize history, the point ranking, and the list of ways to spend points.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.PointConsumeInfo;
import com.galbeto.fauna.api.entity.PointTurnTableHistoryInfo;
import com.galbeto.fauna.api.entity.PointUserInfo;
import com.galbeto.fauna.api.entity.PointsDetailInfo;
import com.galbeto.fauna.api.entity.PointsInfo;
import com.galbeto.fauna.api.entity.ProduceRuleInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SignMonthData;
import com.galbeto.fauna.api.entity.SignPointInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getSignPointByDate's path starts with a slash, so Retrofit resolves it from the host root and
 * drops any path the base URL carries. getSignPoint uses the same endpoint without the slash, so
 * its path is appended to the base path instead. The two reach the same URL only when the base URL
 * has no path of its own. queryPointTurntableHistory pages with primitive int query values, which
 * are always sent, whereas the detail lists page through a PageParam body. getPointConsumeRule
 * returns its rule as a plain string map.
 */
public interface PointsApi {
    /**
     * 签到送积分
     *
     * @return
     */
    @GET("fauna/signPoint/sign/auth")
    Observable<Result<SignPointInfo>> getSignPoint();

    /**
     * 查询积分消费比例
     *
     * @return
     */
    @GET("fauna/point/pointConsumeRule")
    Observable<Result<Map<String,String>>> getPointConsumeRule();
  /**
     * 查询签到状态
     *
     * @return
     */
    @GET("fauna/signPoint/hasSign/auth")
    Observable<Result<SignPointInfo>> hasSign();

    /**
     * 签到送积分
     *
     * @return
     */
    @GET("/fauna/signPoint/sign/auth")
    Observable<Result<SignPointInfo>> getSignPointByDate(@Query("dateStr") String dateStr);


    /**
     * 查询积分获取规则
     *
     * @return
     */
    @GET("fauna/point/pointProduceRule")
    Observable<Result<List<ProduceRuleInfo>>> getPointProduceRule();

    /**
     * 查询积分所有消息
     *
     * @return
     */
    @GET("fauna/point/queryUserMonthPointAllType/auth")
    Observable<Result<List<PointsInfo>>> queryUserMonthPointAllType();

    /**
     * 查询用户积分详情
     *
     * @return
     */
    @POST("fauna/point/queryAllPointDetail/auth")
    Observable<Result<List<PointsDetailInfo>>> queryAllPointDetail(@Body PageParam param);

    /**
     * 查询用户积分转盘中奖信息
     *
     * @return
     */
    @GET("fauna/orderPrize/queryPointTurntable/auth")
    Observable<Result<List<PointTurnTableHistoryInfo>>> queryPointTurntableHistory(@Query("start") int start,@Query("pageSize") int pageSize);

    /**
     * 查询积分排行榜
     *
     * @return
     */
    @GET("fauna/point/queryUserPointRank/auth")
    Observable<Result<PointUserInfo>> queryUserPointRank();
   /**
     * 查询所有用户可使用积分
     *
     * @return
     */
    @GET("fauna/point/queryUserMonthProducePoint/auth")
    Observable<Result<List<PointsInfo>>> queryUserMonthProducePoint();

    /**
     * 查询月积分详情
     *
     * @return
     */
    @POST("fauna/point/queryUserMonthPointDetail/auth")
    Observable<Result<List<PointsDetailInfo>>> queryUserMonthPointDetail(@Body PageParam param);

    /**
     * 积分消费
     *
     * @return
     */
    @GET("fauna/signPoint/pointConsumeList")
    Observable<Result<List<PointConsumeInfo>>> getPointConsumeList();

    /**
     * 用户本月签到信息
     *
     * @return
     */
    @GET("fauna/signPoint/signData/auth")
    Observable<Result<SignMonthData>> getSignMonthData();
}
