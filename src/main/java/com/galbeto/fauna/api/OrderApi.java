/*
 * Declares the Retrofit endpoints for a shopper's orders. They cover previewing and creating
 * orders (singly or as a batch), cancelling or acting on an order, and listing orders with detail
 * and counts. They also cover the after-sale flow: return types, reasons, amounts, applications,
 * image uploads and completion. The rest serve shipping-fee insurance, logistics routes and shop
 * fee views. Each method only describes one request, request bodies go through the Retrofit
 * converter, and every reply comes back wrapped in Result, typed where a payload is read and raw
 * where only the outcome matters. The methods share no state, and the interface enforces no order
 * between calls.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.ActivityGoodsInfoParam;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.BalanceOrderParam;
import com.galbeto.fauna.api.entity.CreateOrderParam;
import com.galbeto.fauna.api.entity.CreateReturnOrderInfo;
import com.galbeto.fauna.api.entity.CreateReturnOrderParam;
import com.galbeto.fauna.api.entity.CreateReturnOrderParamV2;
import com.galbeto.fauna.api.entity.EnumInfo;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.InsureInfo;
import com.galbeto.fauna.api.entity.OrderActivityInfo;
import com.galbeto.fauna.api.entity.OrderNumInfo;
import com.galbeto.fauna.api.entity.OrderShopFeeInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnApplyListCountInfo;
import com.galbeto.fauna.api.entity.ReturnApplyListParam;
import com.galbeto.fauna.api.entity.ReturnAutoRefundInfo;
import com.galbeto.fauna.api.entity.ReturnOrderListInfo;
import com.galbeto.fauna.api.entity.ReturnOrderListParam;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.StoreOrderInfo;
import com.galbeto.fauna.api.entity.SuperBalanceOrderInfo;
import com.galbeto.fauna.kotlin.api.entity.OrderRemarkInfo;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface OrderApi {
    /**
     * 订单付款
     *
     * @return
     */
    @POST("fauna/order/balanceOrder/auth")
    Observable<Result<BalanceOrderInfo>> previewBalanceOrder(@Body BalanceOrderParam balanceOrderParam);


    /**
     * 订单结算
     *
     * @return
     */
    @POST("fauna/order/createOrder/auth")
    Observable<Result<List<Long>>> createOrder(@Body CreateOrderParam createOrderParam);

    /**
     * 查询退货单金额
     *
     * @return
     */
    @POST("fauna/refund/countReturnAmount/auth")
    Observable<Result<BigDecimal>> countReturnAmount(@Body CreateReturnOrderParam createReturnOrderParam);

    /**
     * 取消订单
     *
     * @return
     */
    @GET("fauna/order/cancelOrder/auth")
    Observable<Result> cancelOrder(@Query("orderId") Long orderId);


    /**
     * 删除订单
     *
     * @return
     */
    @GET("fauna/order/executeOrder/auth")
    Observable<Result> executeOrder(@Query("action") String action,
                                    @Query("orderId") Long orderId);

    /**
     * 删除订单
     *
     * @return
     */
    @Deprecated
    @GET("fauna/order/executeReturnOrder/auth")
    Observable<Result> executeReturnOrder(@Query("action") String action,
                                          @Query("returnOrderId") Long returnOrderId);

    /**
     * 取消订单理由
     *
     * @return
     */
    @GET("fauna/order/getCancelReasonTypeList/auth")
    Observable<Result<List<EnumInfo>>> getCancelReasonTypeList();

    /**
     * 获取售后类型
     *
     * @return
     */
    @GET("fauna/refund/getReturnTypeListById/auth")
    Observable<Result<List<EnumInfo>>> getReturnTypeListById(@Query("orderId") Long orderId, @Query("applyShippingStatus") String shipStatus);

    /**
     * 获取退货原因
     *
     * @return
     */
    @GET("fauna/refund/getReturnReasonTypeListById/auth")
    Observable<Result<List<EnumInfo>>> getReturnReasonTypeListById(@Query("orderId") Long orderId, @Query("applyShippingStatus") String shipStatus);

    /**
     * 查询退货确认后的金额为参考
     *
     * @return
     */
    @GET("fauna/refund/queryReturnAmount/auth")
    Observable<Result<BigDecimal>> queryReturnAmount(@Query("orderId") Long orderId);


    /**
     * 获取退货可退货数量
     *
     * @return
     */
    @GET("fauna/refund/queryReturnNumber/auth")
    Observable<Result<List<SkuView>>> queryReturnNumber(@Query("orderId") Long orderId);


    /**
     * 获取是否自动退款
     *
     * @return
     */
    @Deprecated
    @GET("fauna/refund/queryIsAutoRefund/auth")
    Observable<Result<String>> queryIsAutoRefund(@Query("orderId") Long orderId);


    /**
     * 获取是否自动退款
     *
     * @return
     */
    @GET("fauna/refund/queryIsAutoRefundNew/auth")
    Observable<Result<ReturnAutoRefundInfo>> queryIsAutoRefundNew(@Query("orderId") Long orderId,
                                                                  @Query("applyShippingStatus") String shipStatus);

    /**
     * 创建售后单
     *
     * @return
     */
    @POST("fauna/order/createReturnOrder/auth")
    Observable<Result<CreateReturnOrderInfo>> createReturnOrder(@Body CreateReturnOrderParam orderParam);


    /**
     * 创建售后单
     *
     * @return
     */
    @POST("fauna/refund/createReturnApply/auth")
    Observable<Result<String>> createReturnApply(@Body CreateReturnOrderParamV2 orderParam);

    /**
     * 获取我的订单列表
     *
     * @param param
     * @return
     */
    @POST("fauna/order/queryUserOrderList/auth")
    Observable<Result<List<OrderStoreInfo>>> queryUserOrderList(@Body PageParam param);

    /**
     * 获取订单详情
     *
     * @param orderId
     * @return
     */
    @GET("fauna/order/getOrderDetail/auth")
    Observable<Result<OrderStoreInfo>> getOrderDetail(@Query("orderId") Long orderId);


    /**
     * 获取售后列表
     *
     * @return
     */
    @POST("fauna/order/getReturnOrderList/auth")
    Observable<Result<List<ReturnOrderListInfo>>> getReturnOrderList(@Body ReturnOrderListParam param);

    /**
     * 获取售后列表（新）
     *
     * @return
     */
    @POST("fauna/refund/queryReturnApplyList/auth")
    Observable<Result<List<ReturnOrderListInfo>>> queryReturnApplyList(@Body ReturnApplyListParam param);

    /**
     * 获取售后数量
     *
     * @return
     */
    @GET("fauna/refund/queryReturnApplyListCount/auth")
    Observable<Result<ReturnApplyListCountInfo>> getReturnApplyListCount();

    /**
     * 获取售后详情
     *
     * @param returnOrderId
     * @return
     */
    @Deprecated
    @GET("fauna/order/getReturnOrderDetail/auth")
    Observable<Result<StoreOrderInfo>> getReturnOrderDetail(@Query("returnOrderId") Long returnOrderId);


    /**
     * 订单营销备注（增购）
     *
     * @return
     */
    @POST("fauna/order/addRemark/auth")
    Observable<Result> addOrderRemark(@Body OrderRemarkInfo orderRemarkInfo);

    /**
     * 快递退货
     *
     * @return
     */
    @POST("fauna/refund/refuseRefundWithExpress/auth")
    Observable<Result> refuseRefundWithExpress(@Body ReturnApplyListParam returnOrderId);

    /**
     * 上传售后图片
     *
     * @return
     */
    @Multipart
    @POST("fauna/refund/uploadReturnApplyImg/auth")
    Observable<Result> uploadReturnApplyImg(@PartMap Map<String, RequestBody> data);

    /**
     * 完成售后申请
     *
     * @return
     */
    @POST("fauna/refund/completeReturnApply/auth")
    Observable<Result> completeReturnApply(@Body ReturnApplyListParam param);

    /**
     * 查询物流信息
     *
     * @return
     */
    @POST("fauna/orderRoute/simple/auth")
    Observable<Result<String>> queryOrderRoute(@Body List<GoodsInfoParam> params);

    /**
     * 查询用户订单数量
     *
     * @return
     */
    @GET("fauna/order/queryUserOrderNum/auth")
    Observable<Result<OrderNumInfo>> queryUserOrderNum();

    /**
     * 查询是否为销售
     *
     * @return
     */
    @GET("fauna/order/isSales/auth")
    Observable<Result> isSales();

    /**
     * 获取运费险商品
     *
     * @return
     */
    @GET("fauna/insure/shippingFeeInsureList/auth")
    Observable<Result<List<InsureInfo>>> getShippingFeeInsureList();

    /**
     * 批量支付
     *
     * @return
     */
    @POST("fauna/order/activity/superCreateOrder/auth")
    Observable<Result<List<Long>>> superCreateOrder(@Body List<CreateOrderParam> params);

    /**
     * 批量支付
     *
     * @return
     */
    @POST("fauna/order/activity/superBalanceOrderV2/auth")
    Observable<Result<SuperBalanceOrderInfo>> superBalanceOrderV2(@Body List<ActivityGoodsInfoParam> params);

    /**
     * @param orderIds 订单ids
     * @return
     */
    @POST("fauna/order/activity/activityAlert")
    Observable<Result<OrderActivityInfo>> queryActivityAlert(@Body List<Long> orderIds);

    /**
     * 后台查询延长收货期限天数
     *
     * @return
     */
    @POST("fauna/order/delayReceiveTermTime/auth")
    Observable<Result<Integer>> delayReceiveTermTime(@Body FlowActionParam param);

    /**
     * 根据退货单号查询退款单
     *
     * @return
     */
    @GET("fauna/refund/queryReturnApplyByReturnSn/auth")
    Observable<Result<CreateReturnOrderParamV2>> queryReturnApplyByReturnSn(@Query("returnSn") String returnSn, @Query("userType") String userType);


    /**
     * 获取退货原因
     *
     * @return
     */
    @GET("fauna/order/getReturnReasonTypeList/auth")
    Observable<Result<List<EnumInfo>>> getReturnReasonTypeList();

    /**
     * 查询店铺费用信息
     *
     * @param orderId
     * @param sellerType
     */
    @GET("fauna/sOrder/getOrderShopFeeInfo/auth")
    Observable<Result<List<ShopOrderFeeInfo>>> getOrderShopFeeInfo(@Query("orderId") Long orderId, @Query("sellerType") String sellerType);

    /**
     * 查询交易详情展示信息
     *
     * @return
     * @param orderId
     */
    @GET("fauna/sOrder/getOrderShopFeeInfoToShow/auth")
    Observable<Result<OrderShopFeeInfo>> getOrderShopFeeInfoToShow(@Query("orderId") Long orderId);

}
