/*
 * Retrofit endpoints for evaluations. The buyer side can evaluate an order, list the goods still
 * to evaluate and upload pictures. The same interface also evaluates buyers and reads goods and
 * buyer evaluation lists, metadata and tag aggregates. List queries post an EvaluateListParam
 * body, and the two meta queries take an id plus an isFullMeta string.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.EvaluateBuyerInfo;
import com.galbeto.fauna.api.entity.EvaluateBuyerMetaInfo;
import com.galbeto.fauna.api.entity.EvaluateBuyerParam;
import com.galbeto.fauna.api.entity.EvaluateGoodsDetailInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsMeta;
import com.galbeto.fauna.api.entity.EvaluateListParam;
import com.galbeto.fauna.api.entity.EvaluateParam;
import com.galbeto.fauna.api.entity.EvaluateTagsAgg;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface EvaluateApi {

    /**
     * The raw Result carries no typed payload, so callers get only the wrapper.
     */
    @POST("fauna/evaluate/evaluateOrder/auth")
    Observable<Result> evaluateOrder(@Body EvaluateParam param);

    /**
     * Uses the same EvaluateListParam body as queryGoodsEvaluateList, but this path ends in /auth.
     */
    @POST("fauna/evaluate/allEvaluateList/auth")
    Observable<Result<List<EvaluateGoodsDetailInfo>>> queryAllEvaluateList(@Body EvaluateListParam param);

    /**
     * Returns the goods of one order as EvaluateGoodsInfo items.
     */
    @GET("fauna/evaluate/orderGoodsToEvaluate/auth")
    Observable<Result<List<EvaluateGoodsInfo>>> queryOrderGoodsToEvaluate(@Query("orderId") Long orderId);

    /**
     * isFullMeta is sent as a String, not a Boolean, so callers pass the exact text. A null value
     * is left out of the query.
     */
    @GET("fauna/evaluate/buyerEvaluateMeta")
    Observable<Result<EvaluateBuyerMetaInfo>> queryBuyerEvaluateMeta(@Query("userId") Long userId
            , @Query("isFullMeta") String isFullMeta);

    /**
     * 查询买家对服务分类或标签的评价到有哪些消费者评价
     * @return 评价标签
     */
    @GET("fauna/evaluateTag/buyerEvaluateTagList")
    Observable<Result<List<EvaluateTagsAgg>>> queryBuyerEvaluateTags();

    /**
     * Evaluates a buyer with its own EvaluateBuyerParam body. As with evaluateOrder, the Result is
     * untyped.
     */
    @POST("fauna/evaluate/evaluateBuyer/auth")
    Observable<Result> evaluateBuyer(@Body EvaluateBuyerParam param);

    /**
     * A multipart POST with no fixed parts. Each map entry becomes one part named by its key, and
     * each RequestBody carries its own media type.
     */
    @Multipart
    @POST("fauna/evaluate/uploadPic/auth")
    Observable<Result> uploadEvaluatePic(@PartMap() Map<String, RequestBody> partMap);

    /**
     * 查询商品的评价
     * @return 评价列表
     */
    @POST("fauna/evaluate/goodsEvaluateList")
    Observable<Result<List<EvaluateGoodsDetailInfo>>> queryGoodsEvaluateList(@Body EvaluateListParam param);

    /**
     * 获取商品的评价信息
     * @return 评价信息
     */
    @GET("fauna/evaluate/goodsEvaluateMeta")
    Observable<Result<EvaluateGoodsMeta>> queryGoodsEvaluateMeta(@Query("spuId") Long spuId
            , @Query("isFullMeta") String isFullMeta);

    /**
     * 查询买家的评价
     * @param param EvaluateListParam
     * @return 评价列表
     */
    @POST("fauna/evaluate/buyerEvaluateList/auth")
    Observable<Result<List<EvaluateBuyerInfo>>> queryBuyerEvaluateList(@Body EvaluateListParam param);

}
