/*
 * Declares the Retrofit service for goods data: brand, tire-pattern, quality, unit and attribute
 * lookups, SPU and goods draft editing, draft image uploads, keyword and category searches, SPU
 * detail, collection toggling and hot-search terms. Retrofit generates the implementation from the
 * annotations, and every method returns an RxJava Observable of the server's Result envelope, so
 * no request is sent until a caller subscribes. The methods keep no shared state. Each call is an
 * independent request, and its relative path resolves against the base URL of the Retrofit
 * instance that creates this service.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.GoodsAttrInfo;
import com.galbeto.fauna.api.entity.GoodsDraftCountInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.GoodsTypeView;
import com.galbeto.fauna.api.entity.GoodsUnitInfo;
import com.galbeto.fauna.api.entity.GroupBaseInfo;
import com.galbeto.fauna.api.entity.HotGoodsBean;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.PatternInfo;
import com.galbeto.fauna.api.entity.QualityInfo;
import com.galbeto.fauna.api.entity.RefinedGoodsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SearchResultInfo;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.UploadGoodsParam;
import com.galbeto.fauna.kotlin.api.entity.CheckSpuResult;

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

public interface GoodsApi {

    @GET("fauna/brand/getAll")
    Observable<Result<List<BrandInfo>>> getAll();

    @GET("fauna/tirePattern/queryByBrand")
    Observable<Result<List<PatternInfo>>> queryPatternsByBrand(@Query("brandId") Long brandId);

    @GET("fauna/brand/getQuality")
    Observable<Result<List<QualityInfo>>> getQualityList();

    @GET("fauna/goods/getUnitsByCatId")
    Observable<Result<List<GoodsUnitInfo>>> getUnitsByCatId(@Query("catId") Long catId);

    @GET("fauna/goods/getGoodsAttr")
    Observable<Result<List<GoodsAttrInfo>>> getGoodsAttr(@Query("catId") Long catId);

    /**
     * Marked deprecated. getGoodsAttr returns the same GoodsAttrInfo list, but it is keyed by
     * category id instead of SPU id.
     */
    @Deprecated
    @GET("fauna/spu/getGoodsAttrAndVal")
    Observable<Result<List<GoodsAttrInfo>>> getGoodsAttrAndVal(@Query("spuId") Long spuId);

    @GET("fauna/spuDraft/queryDefaultTag")
    Observable<Result<List<GoodsTypeView>>> queryDefaultTag();

    /**
     * Both parameters are optional at the HTTP level: a null parentId or type is omitted from the
     * query string.
     */
    @GET("fauna/spuDraft/queryTagByParentIdAndType")
    Observable<Result<List<GoodsTypeView>>> queryTagByParentIdAndType(@Query("parentId") Long parentId,@Query("type") Integer type);


    /**
     * The raw Result type gives the converter no payload type, so callers can read only the
     * envelope's own fields with any type safety.
     */
    @POST("fauna/spuDraft/checkActivityGoods/auth")
    Observable<Result> checkActivityGoods(@Body UploadGoodsParam uploadGoodsParam);

    @GET("fauna/spuDraft/checkNotSaleActivityGoods/auth")
    Observable<Result> checkNotSaleActivityGoods(@Query("id") Long activityId,@Query("saleParam") Integer saleParam);


    /**
     * Takes the same UploadGoodsParam body as checkActivityGoods and saveSpuDraft, so one built
     * object can be sent to the checks and then saved. Unlike the other check, it decodes a typed
     * CheckSpuResult payload.
     */
    @POST("fauna/spuDraft/checkIsRaySpu/auth")
    Observable<Result<CheckSpuResult>> checkIsRaySpu(@Body UploadGoodsParam uploadGoodsParam);

    @POST("fauna/spuDraft/updateOnSale/auth")
    Observable<Result> updateOnSale(@Body GoodsInfoParam goodsInfoParam);

    @GET("fauna/spuDraft/querySpuDraftCount/auth")
    Observable<Result<GoodsDraftCountInfo>> querySpuDraftCount();

    @POST("fauna/spuDraft/querySpu/auth")
    Observable<Result<List<SpuView>>> querySpuDrafts(@Body PageParam pageParam);

    /**
     * Sends exactly the same request as querySpuDraftDetail: same path, same spuDraftId query and
     * same payload type.
     */
    @GET("fauna/spuDraft/queryDetail/auth")
    Observable<Result<UploadGoodsParam>> getSpuDraftDetail(@Query("spuDraftId") Long spuDraftId);

    @GET("fauna/spuDraft/queryDetail/auth")
    Observable<Result<UploadGoodsParam>> querySpuDraftDetail(@Query("spuDraftId") Long spuDraftId);

    @POST("fauna/spuDraft/removeSpuDraft/auth")
    Observable<Result> removeSpuDraft(@Body GoodsInfoParam goodsInfoParam);

    @POST("fauna/spuDraft/saveSpuDraft/auth")
    Observable<Result> saveSpuDraft(@Body UploadGoodsParam param);

    @POST("fauna/goodsDraft/saveGoods/auth")
    Observable<Result> saveGoods(@Body CreateGoodsParam param);

    /**
     * Multipart upload. Each map entry becomes one part whose name is the map key and whose
     * content is that RequestBody. The shape matches uploadSpuDraftImg, and only the draft path
     * differs.
     */
    @Multipart
    @POST("fauna/goodsDraft/uploadGoodsImg")
    Observable<Result> uploadGoodsDraftImg(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("fauna/spuDraft/uploadGoodsImg")
    Observable<Result> uploadSpuDraftImg(@PartMap Map<String, RequestBody> params);

    @POST("fauna/spu/queryLogisticSpuByKeyWord")
    Observable<Result<SearchResultInfo>> queryLogisticSpuByKeyWord (@Body PageParam pageParam);

    /**
     * Posts the same PageParam as the deprecated querySpuByKeyWord, but decodes a SearchResultInfo
     * wrapper instead of a bare GoodsInfo list.
     */
    @POST("fauna/spu/querySpuByKeyWordV2")
    Observable<Result<SearchResultInfo>> querySpuByKeyWordV2(@Body PageParam pageParam);

    @GET("fauna/spu/qrCode")
    Observable<Result> getQrCode(@Query("spuId") String spuId);

    /**
     * Here spuId is a String, while the draft calls use Long ids. A null goodsId is dropped from
     * the query. LiveApi.getLiveGoodsDetail calls this same path without goodsId and decodes the
     * result as LiveGoodsView.
     */
    @GET("fauna/spu/spuDetail")
    Observable<Result<SpuView>> getSpuDetail(@Query("spuId") String spuId, @Query("goodsId") String goodsId);

    @Deprecated
    @GET("fauna/spu/queryGroupKeySpu")
    Observable<Result<List<GoodsInfo>>> queryGroupKeySpu(@Query("groupKey") String groupKey);

    @POST("fauna/spus/queryGoodsByCatId")
    Observable<Result<List<GoodsInfo>>> queryGoodsByCatId(@Body PageParam PageParam);

    /**
     * Marked deprecated. Its replacement, querySpuByKeyWordV2, takes the same body.
     */
    @Deprecated
    @POST("fauna/spu/querySpuByKeyWord")
    Observable<Result<List<GoodsInfo>>> querySpuByKeyWord (@Body PageParam pageParam);


    @POST("fauna/spu/queryHotSpu")
    Observable<Result<List<GoodsInfo>>> queryHotSpu(@Body PageParam PageParam);

    @GET("fauna/spu/updateDialNum")
    Observable<Result> updateDialNum(@Query("spuId") String spuId);

    @POST("fauna/searchTrace/hotGoods")
    Observable<Result<List<String>>> searchHotGoods(@Body HotGoodsBean hotGoodsBean);

    /**
     * Forms a pair with unCollectGoods: both send only spuId, to the collect and unCollect paths
     * respectively.
     */
    @GET("fauna/goodsCollection/collect/auth")
    Observable<Result> collectGoods(@Query("spuId") String spuId);

    @GET("fauna/goodsCollection/unCollect/auth")
    Observable<Result> unCollectGoods(@Query("spuId") String spuId);

    @GET("fauna/spu/queryGroupBaseInfo")
    Observable<Result<GroupBaseInfo>> getGroupBaseInfo();

    /**
     * Uses the "fauna/spus/spuList" path and RefinedGoodsInfo elements. MainPageApi.querySpuList
     * is a separate call to "fauna/spu/querySpuList" returning SpuView.
     */
    @POST("fauna/spus/spuList")
    Observable<Result<List<RefinedGoodsInfo>>> querySpuList(@Body PageParam pageParam);

}
