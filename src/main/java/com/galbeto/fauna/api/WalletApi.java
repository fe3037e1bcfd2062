/*
 * Declares the deposit wallet endpoints as a Retrofit interface: account info, trade records, bank
 * cards and card binding, verification codes, top-up, withdrawal, order payment, interest rates
 * and dates, and agreement and settings calls. Paged lists post a PageParam, and single items are
 * fetched by query parameters. Several actions only report success as a Boolean, while others
 * return a raw untyped Result. Each method returns an Observable of the server's Result wrapper.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.InterestDateInfo;
import com.galbeto.fauna.api.entity.InterestRateInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletAccountInfo;
import com.galbeto.fauna.api.entity.WalletPayParam;
import com.galbeto.fauna.api.entity.WalletTopUpParam;
import com.galbeto.fauna.api.entity.WalletTradeInfo;
import com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo;
import com.galbeto.fauna.api.entity.WithdrawInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some methods send identical requests: preDeposit and preDepositAlt post the same body to the
 * same path, and getBankCardList and getBankCardListForWithdraw send the same two query parameters
 * to the same path. cardType and isToWithdraw are Strings sent exactly as the caller formats them.
 */
public interface WalletApi {
    //获取我的钱包充值到的银行卡
    @GET("fauna/deposit/getDefaultWithdrawBankCard/auth")
    Observable<Result<BankInfo>> getDefaultWithdrawBankCard();

    //账户流水列表
    @POST("fauna/deposit/getTradeRecordList/auth")
    Observable<Result<List<WalletTradeInfo>>> getTradeRecordList(@Body PageParam pageParam);

    //订单支付
    @POST("fauna/deposit/payOrder/auth")
    Observable<Result<Boolean>> payOrder(@Body WalletPayParam walletPayParam);

    //充值--发起
    @POST("fauna/deposit/preDeposit/auth")
    Observable<Result<PayInfo>> preDeposit(@Body WalletTopUpParam walletTopUpParam);

    //绑定银行卡--发起
    @POST("fauna/deposit/postWithdrawCardVerify/auth")
    Observable<Result> postWithdrawCardVerify(@Body WithdrawCardVerifyInfo withdrawCardVerifyInfo);

    //提现--发起
    @POST("fauna/deposit/withdrawFromDeposit/auth")
    Observable<Result<Boolean>> withdrawFromDeposit(@Body WithdrawInfo withdrawInfo);

    //绑定银行卡信息--绑卡确认成功后
    @GET("fauna/deposit/getCardVerifyInfo/auth")
    Observable<Result<WithdrawCardVerifyInfo>> getCardVerifyInfo(@Query("cardId") Long cardId);

    //钱包账户流水详情
    @GET("fauna/deposit/getTradeRecord/auth")
    Observable<Result<WalletTradeInfo>> getTradeRecord(@Query("tradeRecordKey")String tradeRecordKey);

    //获取钱包充值卡号列表
    @GET("fauna/deposit/getBankCardList/auth")
    Observable<Result<List<BankInfo>>> getBankCardList(@Query("cardType")String cardType,@Query("isToWithdraw")String isToWithdraw);

    //发送订单支付验证码
    @GET("fauna/deposit/getDepositMessageVerifyCode/auth")
    Observable<Result<Boolean>> getDepositMessageVerifyCode();

    //充值--发起
    @POST("fauna/deposit/preDeposit/auth")
    Observable<Result<PayInfo>> preDepositAlt(@Body WalletTopUpParam walletTopUpParam);

    //获取钱包用户信息
    @GET("fauna/deposit/getUser/auth")
    Observable<Result<UserInfo>> getDepositUser(@Query("depositAccountId")Long depositAccountId);

    //设置-自动确认付款
    @GET("fauna/deposit/setIsAutoDepositRepay/auth")
    Observable<Result<Boolean>> setAutoDepositRepay(@Query("isAutoDepositRepay") String isAutoDepositRepay);

    //获取提现银行卡号列表
    @GET("fauna/deposit/getBankCardList/auth")
    Observable<Result<List<BankInfo>>> getBankCardListForWithdraw(@Query("cardType")String cardType,@Query("isToWithdraw")String isToWithdraw);

    //查询钱包账户信息
    @GET("fauna/deposit/getDepositAccountInfo/auth")
    Observable<Result<WalletAccountInfo>> getDepositAccountInfo();

    //发送银行卡绑定验证码
    @GET("fauna/deposit/sendWithdrawCardVerifyCode/auth")
    Observable<Result> sendWithdrawCardVerifyCode(@Query("bindMobile") String bindMobile);

    //查询利率列表
    @GET("fauna/deposit/getInterestRateList/auth")
    Observable<Result<List<InterestRateInfo>>> getInterestRateList(@Query("startDate")String startDate,@Query("endDate")String endDate);

    //查询资金账户利息结算日期
    @GET("fauna/deposit/getInterestsDate/auth")
    Observable<Result<InterestDateInfo>> getInterestsDate();

    //同意支付协议
    @GET("fauna/deposit/agreeDeposit/auth")
    Observable<Result<Boolean>> agreeDeposit();

    //判断是否可以提现
    @GET("fauna/deposit/getWithdrawFromDepositSuccessDate/auth")
    Observable<Result> getWithdrawFromDepositSuccessDate();
}
