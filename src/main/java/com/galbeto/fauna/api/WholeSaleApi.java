package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.CreateReplyParam;
import com.galbeto.fauna.api.entity.CreateTradeOrderParam;
import com.galbeto.fauna.api.entity.MainPageTradeInfo;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayMethodInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.QueryPrefectureListParam;
import com.galbeto.fauna.api.entity.QueryTradeListParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SupplyCountInfo;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
import com.galbeto.fauna.api.entity.TradeOrderInfo;
import com.galbeto.fauna.api.entity.TradeProductBean;
import com.galbeto.fauna.api.entity.TradeRequireParam;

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
 * @Description：整车/配件批发相关接口
 */
public interface WholeSaleApi {
    /**
     * 获取市场发布交易信息列表
     */
    @GET("fauna/trade/getTradeProductList")
    Observable<Result<List<TradeProductBean>>> getTradeProductList();

    /**
     * 查询首页数字
     */
    @GET("fauna/trade/queryMainPageTrade")
    Observable<Result<MainPageTradeInfo>> getMainPageTrade();

    /**
     * 按关键字查询品牌信息
     */
    @GET("fauna/brand/queryByKeyword")
    Observable<Result<List<BrandInfo>>> queryBrandByKeyword(@Query("keyword") String keyword);

    /**
     * 申请采购单
     */
    @POST("fauna/tradeRequire/create/auth")
    Observable<Result> createRequire(@Body TradeRequireParam param);

    /**
     * 申请采购单上传图片
     */
    @Multipart
    @POST("fauna/trade/uploadTradePic/auth")
    Observable<Result> uploadTradePic(@PartMap Map<String, RequestBody> map);

    /**
     * 查询有需求信息列表
     */
    @POST("fauna/tradeRequire/queryRequireList/auth")
    Observable<Result<List<PurchaseOrderDetailInfo>>> queryRequireList(@Body QueryPrefectureListParam param);

    /**
     * 查询采购单详情
     */
    @GET("fauna/tradeRequire/detail/auth")
    Observable<Result<PurchaseOrderDetailInfo>> getRequireDetail(@Query("id") Long id, @Query("from") String from);

    /**
     * 自己关于采购信息的回复
     */
    @POST("fauna/tradeRequire/createReply/auth")
    Observable<Result> createReply(@Body CreateReplyParam param);

    /**
     * 采购信息创建交易订单
     */
    @POST("fauna/tradeRequire/createTradeOrder/auth")
    Observable<Result> createRequireTradeOrder(@Body CreateTradeOrderParam param);

    /**
     * 支付方式列表
     */
    @POST("fauna/tradePay/choosePayType/auth")
    Observable<Result<PayMethodInfo>> choosePayType(@Body PayParam param);

    /**
     * 支付
     */
    @POST("fauna/tradePay/auth")
    Observable<Result<PayInfo>> payTrade(@Body PayParam param);

    /**
     * 查询当前登录用户的需求
     */
    @POST("fauna/tradeRequire/queryUserRequireList/auth")
    Observable<Result<List<PurchaseOrderDetailInfo>>> queryUserRequireList(@Body QueryTradeListParam param);

    /**
     * 查询当前登录用户的回复
     */
    @POST("fauna/tradeRequire/queryUserReplyList/auth")
    Observable<Result<List<PurchaseOrderDetailInfo>>> queryUserReplyList(@Body QueryTradeListParam param);

    /**
     * 删除关于自己的需求
     */
    @GET("fauna/tradeRequire/delete/auth")
    Observable<Result> deleteRequire(@Query("id") Long id);

    /**
     * 删除关于自己的回复
     */
    @GET("fauna/tradeReply/delete/auth")
    Observable<Result> deleteReply(@Query("id") Long id);

    /**
     * 查看采购单回复
     */
    @GET("fauna/tradeRequire/queryReplyById/auth")
    Observable<Result<PurchaseOrderDetailInfo>> getReplyById(@Query("id") Long id);

    /**
     * 查询供货单详情
     */
    @GET("fauna/tradeSupply/detail/auth")
    Observable<Result<SupplyDetailInfo>> getSupplyDetail(@Query("id") Long id);

    /**
     * 供应单创建交易订单
     */
    @POST("fauna/tradeSupply/createTradeOrder/auth")
    Observable<Result> createSupplyTradeOrder(@Body CreateTradeOrderParam param);

    /**
     * 我的供应列表
     */
    @POST("fauna/tradeSupply/queryUserSupplyList/auth")
    Observable<Result<List<SupplyDetailInfo>>> queryUserSupplyList(@Body QueryTradeListParam param);

    /**
     * 删除供应单
     */
    @GET("fauna/tradeSupply/delete/auth")
    Observable<Result> deleteSupply(@Query("id") Long id);

    /**
     * 查询货源信息列表
     */
    @POST("fauna/tradeSupply/querySupplyList/auth")
    Observable<Result<List<SupplyDetailInfo>>> querySupplyList(@Body QueryPrefectureListParam param);

    /**
     * 查询货源统计数
     */
    @GET("fauna/tradeSupply/queryCountView/auth")
    Observable<Result<SupplyCountInfo>> getSupplyCountView();

    /**
     * 申请供应单
     */
    @POST("fauna/tradeSupply/create/auth")
    Observable<Result> createSupply(@Body TradeRequireParam param);

    /**
     * 作为买家查询订单信息
     */
    @POST("fauna/tradeOrder/queryBuyerUserOrderList/auth")
    Observable<Result<List<TradeOrderInfo>>> queryBuyerOrderList(@Body QueryTradeListParam param);

    /**
     * 作为卖家查询订单信息
     */
    @POST("fauna/tradeOrder/querySellerUserOrderList/auth")
    Observable<Result<List<TradeOrderInfo>>> querySellerOrderList(@Body QueryTradeListParam param);

    /**
     * 查询订单详情
     */
    @GET("fauna/tradeOrder/detail/auth")
    Observable<Result<TradeOrderInfo>> getOrderDetail(@Query("id") Long id);

    /**
     * 处理交易订单
     */
    @GET("fauna/tradeOrder/handleOrder/auth")
    Observable<Result> handleOrder(@Query("id") Long id, @Query("actionKey") String actionKey);

    /**
     * 查询B端联系人及手机号
     */
    @GET("fauna/trade/queryBdMobile")
    Observable<Result> queryBdMobile(
            @Query("userId") Long userId);
}
