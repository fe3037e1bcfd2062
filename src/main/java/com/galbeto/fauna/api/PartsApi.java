package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.CloseRequireReasonInfo;
import com.galbeto.fauna.api.entity.CreateQuotationParam;
import com.galbeto.fauna.api.entity.CreateRequireParam;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.PartsPayParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayMethodInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.RequireQualityInfo;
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

/**
 * 配件相关
 */
public interface PartsApi {

    /**
     * 求购成色
     *
     * @return
     */
    @GET("fauna/partsRequire/getQuality")
    Observable<Result<List<RequireQualityInfo>>> getRequireQuality();

    /**
     * 创建求购
     *
     * @return
     */
    @POST("fauna/partsRequire/create/auth")
    Observable<Result> createPartsRequire(@Body CreateRequireParam param);

    /**
     * 查询求购列表
     *
     * @param pageParam
     * @return
     */
    @POST("fauna/partsRequire/queryRequireList/auth")
    Observable<Result<List<RequireDetailInfo>>> queryRequireList(@Body PageParam pageParam);

    /**
     * 查询求购详情
     *
     * @return
     */
    @GET("fauna/partsRequire/requireDetail/auth")
    Observable<Result<RequireDetailInfo>> getRequireDetail(@Query("id") Long id, @Query("from") String from);

    /**
     * 图片上传
     *
     * @param pic
     * @return
     */
    @Multipart
    @POST("fauna/partsRequire/uploadPartsPic/auth")
    Observable<Result<String>> uploadPartsPic(@PartMap Map<String, RequestBody> pic);

    /**
     * 查询用户求购列表
     *
     * @return
     */
    @POST("fauna/partsRequire/queryUserRequireList/auth")
    Observable<Result<List<RequireDetailInfo>>> queryUserRequireList(@Body PageParam orderParam);

    /**
     * 查询求购取消原因
     *
     * @return
     */
    @GET("fauna/partsRequire/getCloseReason")
    Observable<Result<List<CloseRequireReasonInfo>>> getCloseReasonList();

    /**
     * 发报价
     *
     * @return
     */
    @POST("fauna/partsReply/create/auth")
    Observable<Result> createPartsReply(@Body CreateQuotationParam param);

    /**
     * 查询求购商品详情
     *
     * @return
     */
    @GET("fauna/partsReply/replyDetail/auth")
    Observable<Result<RequireDetailInfo>> getPartsReplyDetail(@Query("id") Long id);

    /**
     * 店铺收到的报价
     *
     * @return
     */
    @POST("fauna/partsReply/queryUserReplyList/auth")
    Observable<Result<List<RequireDetailInfo>>> queryUserReplyList(@Body PageParam param);

    /**
     * 关闭求购
     *
     * @param id          求购单id
     * @param closeReason 取消理由
     * @return
     */
    @GET("fauna/partsRequire/closeRequire/auth")
    Observable<Result> closeRequire(@Query("id") Long id, @Query("closeReason") String closeReason);

    /**
     * 支付
     *
     * @return
     */
    @POST("fauna/partsOrder/create/auth")
    Observable<Result<Long>> createPartsOrder(@Body PartsPayParam param);

    /**
     * 预览支付类型
     *
     * @param param
     * @return
     */
    @POST("fauna/partsPay/choosePayType/auth")
    Observable<Result<PayMethodInfo>> choosePartsPayType(@Body PartsPayParam param);

    /**
     * 配件支付
     *
     * @param payParam
     * @return
     */
    @POST("fauna/partsPay/auth")
    Observable<Result<PayInfo>> payParts(@Body PayParam payParam);


    /**
     * 配件支付测试支付
     *
     * @param payParam
     * @return
     */
    @POST("fauna/partsPay/payTest/auth")
    Observable<Result<PayInfo>> testPartsPay(@Body PayParam payParam);

    /**
     * 查询订单详情
     *
     * @return
     */
    @GET("fauna/partsOrder/detail/auth")
    Observable<Result<RequireDetailInfo>> getPartsOrderDetail(@Query("id") Long id);

    /**
     * 图片上传
     *
     * @return
     */
    @Multipart
    @POST("fauna/partsReply/uploadPartsReplyPic/auth")
    Observable<Result<String>> uploadPartsReplyPic(@PartMap Map<String, RequestBody> pic);


    /**
     * 处理订单
     *
     * @param id        求购单id
     * @param actionKey 请选择订单操作状态 取消删除 modify changeOrderGoods 换货
     * @return
     */
    @GET("fauna/partsOrder/handleOrder/auth")
    Observable<Result> handlePartsOrder(@Query("actionKey") String actionKey, @Query("id") Long id);
}
