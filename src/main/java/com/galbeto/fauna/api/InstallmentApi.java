/*
 * Declares the Retrofit service for installment credit: credit and loan account lookups,
 * applications and limit increases, order draws and freezes, repayment plans and per-phase
 * repayment, contract serials and signing, and loan file uploads. Every method returns an RxJava
 * Observable of Result, so each request starts on subscription. The interface holds no state. The
 * methods are linked only through the values the caller passes, such as loanContractSn and drawId.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.CreditAccountApplyInfo;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.FreezeMoneyInfo;
import com.galbeto.fauna.api.entity.IncreaseAmountInfo;
import com.galbeto.fauna.api.entity.IncreaseAmountParam;
import com.galbeto.fauna.api.entity.InstallmentAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentAccountParam;
import com.galbeto.fauna.api.entity.InstallmentApplyInfo;
import com.galbeto.fauna.api.entity.InstallmentOrderDetailInfo;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.InstallmentPlanInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayListInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayListParam;
import com.galbeto.fauna.api.entity.InstallmentRepayParam;
import com.galbeto.fauna.api.entity.LoanAccountInfoParam;
import com.galbeto.fauna.api.entity.PayInfo;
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

public interface InstallmentApi {

    @GET("fauna/loan/getCreditInfo/auth")
    Observable<Result<CreditAccountInfo>> getCreditInfo();

    /**
     * Both this call and getAlipayValidateStr yield a PayInfo. This one posts a
     * CreditAccountApplyInfo body, while the other sends only a loanContractSn query.
     */
    @POST("fauna/loan/getValidateStr/auth")
    Observable<Result<PayInfo>> getValidateStr(@Body CreditAccountApplyInfo apply);
    @GET("fauna/loan/getAlipayValidateStr/auth")
    Observable<Result<PayInfo>> getAlipayValidateStr(@Query("loanContractSn") String loanContractSn);

    @GET("fauna/loan/getReceiveAccountName/auth")
    Observable<Result> getReceiveAccountName();

    @POST("fauna/loan/applyIncreaseAmount/auth")
    Observable<Result<IncreaseAmountInfo>> applyIncreaseAmount(@Body IncreaseAmountParam param);

    @POST("fauna/loan/getLoanAccountInfo/auth")
    Observable<Result<InstallmentAccountInfo>> getLoanAccountInfo(@Body InstallmentAccountParam param);

    @POST("fauna/loan/apply/auth")
    Observable<Result> applyInstallment(@Body InstallmentApplyInfo applyInfo);

    /**
     * drawByOrder and frozenByOrder post the same InstallmentPayParam type to different paths, so
     * one built param fits either call.
     */
    @POST("fauna/loan/drawByOrder/auth")
    Observable<Result> drawByOrder(@Body InstallmentPayParam payParam);


    @POST("fauna/loan/getRepayPlanInfoList/auth")
    Observable<Result<List<InstallmentRepayListInfo>>> getRepayPlanInfoList(@Body InstallmentRepayListParam listParam);


    /**
     * getPhasesRepayStr and repayByPhases share the InstallmentRepayParam body. The first yields a
     * PayInfo, and the second yields a Boolean payload.
     */
    @POST("fauna/loan/getPhasesRepayStr/auth")
    Observable<Result<PayInfo>> getPhasesRepayStr(@Body InstallmentRepayParam repayParam);


    @POST("fauna/loan/repayByPhases/auth")
    Observable<Result<Boolean>> repayByPhases(@Body InstallmentRepayParam repayParam);

    @POST("fauna/loan/getFrozenAmountDetailList/auth")
    Observable<Result<List<FreezeMoneyInfo>>> getFrozenAmountDetailList(@Body LoanAccountInfoParam loanAccountInfoParam);

    @GET("fauna/loan/getDrawDetailInfo/auth")
    Observable<Result<InstallmentOrderDetailInfo>> getDrawDetailInfo(@Query("drawId") Long drawId);

    @GET("fauna/loan/signLoanContract/auth")
    Observable<Result> signLoanContract(@Query("loanContractSn") String loanContractSn);

    /**
     * drawAmount is passed as a String, so the caller decides its text format. A null productId is
     * omitted from the query.
     */
    @GET("fauna/loan/getRepayPhasesInfos/auth")
    Observable<Result<InstallmentPlanInfo>> getRepayPhasesInfos(@Query("drawAmount") String drawAmount, @Query("productId") Integer productId);

    /**
     * The id list is serialized as the request body by the configured converter. Unlike the other
     * paths here, this path has no /auth suffix.
     */
    @POST("fauna/api/misTest/drawByFrozenAmount")
    Observable<Result> drawByFrozenAmount(@Body List<Long> frozenIds);

    /**
     * Multipart: each map key becomes a part name paired with its RequestBody.
     */
    @Multipart
    @POST("fauna/loan/uploadFile/auth")
    Observable<Result> uploadLoanFile(@PartMap Map<String, RequestBody> params);

    @POST("fauna/loan/frozenByOrder/auth")
    Observable<Result> frozenByOrder(@Body InstallmentPayParam repayParam);

    @GET("fauna/loan/genLoanContractSn/auth")
    Observable<Result> genLoanContractSn();

}
