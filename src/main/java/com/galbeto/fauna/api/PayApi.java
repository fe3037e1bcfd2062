/*
 * Declares the Retrofit endpoints for paying. They cover choosing a payment type for an order, a
 * lottery purchase or shipping insurance, and paying each of these. They also read WeChat pay info
 * and the notice shown after payment, and look up, list and remove bank cards. The choose methods
 * return PayMethodInfo and the pay methods return PayInfo. Every choose and pay method takes a
 * PayParam body except payInsurance, which takes InsurancePayParam.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.InsurancePayParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayMethodInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PayApi {
    /**
     * 购买彩票
     *
     * @return
     */
    @POST("fauna/pay/chooseLotteryPayType/auth")
    Observable<Result<PayMethodInfo>> chooseLotteryPayType(@Body PayParam request);

    /**
     * 选择支付类型
     *
     * @return
     */
    @POST("fauna/pay/choosePayTypeV4")
    Observable<Result<PayMethodInfo>> choosePayTypeV4(@Body PayParam request);

    /**
     * 选择运费险支付类型
     *
     * @return
     */
    @POST("fauna/pay/chooseShipInsurancePayType/auth")
    Observable<Result<PayMethodInfo>> chooseShipInsurancePayType(@Body PayParam request);

    /**
     * 获取微信支付信息
     *
     * @return
     */
    @GET("fauna/pay/getWechatPayInfo")
    Observable<Result<BalanceOrderInfo>> getWechatPayInfo(@Query("orderId") Long orderId);

    /**
     * 支付使用的银行卡
     *
     * @return
     */
    @GET("fauna/pay/{which}")
    Observable<Result<BankInfo>> getBankInfo(@Path("which") String which, @Query("cardNo") String cardNo);

    /**
     * 获取免密服务列表
     *
     * @return
     */
    @GET("fauna/pay/{which}/auth")
    Observable<Result<List<BankInfo>>> listBanksByType(@Path("which") String which, @Query("cardType") String type, @Query("isToWithdraw") String isToWithdraw);

    /**
     * 订单支付
     *
     * @param request
     * @return
     */
    @POST("fauna/pay/auth")
    Observable<Result<PayInfo>> pay(@Body PayParam request);

    /**
     * 购买彩票
     *
     * @return
     */
    @POST("fauna/deposit/payLottery/auth")
    Observable<Result<PayInfo>> payLottery(@Body PayParam request);

 /**
     * 获取卡号的信息
     *
     * @param param
     * @return
     */
    @GET("fauna/deposit/getBankCardBaseInfo/auth")
    Observable<Result<BankInfo>> getBankCardBaseInfo(@Query("cardNo") String param);

    /**
     * 支付运费险
     *
     * @return
     */
    @POST("fauna/deposit/payInsurance/auth")
    Observable<Result<PayInfo>> payInsurance(@Body InsurancePayParam request);


    /**
     * 查询支付提示
     *
     * @return
     */
    @GET("fauna/pay/getPayedNotice")
    Observable<Result> getPayedNotice(@Query("orderId") Long orderId);

    /**
     * 移除默认卡
     *
     * @return
     */
    @GET("fauna/pay/removeUserBank/auth")
    Observable<Result> removeUserBank(@Query("id") Long id);
}
