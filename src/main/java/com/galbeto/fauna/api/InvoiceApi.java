/*
 * Declares the Retrofit service for invoices, with two parallel flows: plain invoices and contract
 * invoices. Each flow uploads a file as multipart, looks up a title by applyId and posts an
 * InvoiceInfo to an apply action. Calls return RxJava Observables of Result and share no state.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.api.entity.InvoiceTypeInfo;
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

public interface InvoiceApi {

    @GET("fauna/invoice/queryInvoiceItemList/auth")
    Observable<Result<List<String>>> queryInvoiceItemList();

    @Multipart
    @POST("fauna/invoice/uploadInvoicePhoto/auth")
    Observable<Result> uploadInvoicePhoto(@PartMap Map<String, RequestBody> params);

    /**
     * applyContractAction posts the same InvoiceInfo type, so one object model serves both flows.
     */
    @POST("fauna/invoice/applyInvoiceAction/auth")
    Observable<Result> applyInvoiceAction(@Body InvoiceInfo invoiceInfo);


    @GET("fauna/invoice/getTitleByApplyId/auth")
    Observable<Result<InvoiceInfo>> getInvoiceTitleByApplyId(@Query("applyId") Long applyId);


    @Multipart
    @POST("fauna/contractInvoice/uploadInvoiceLicense/auth")
    Observable<Result> uploadContractInvoiceLicense(@PartMap Map<String, RequestBody> params);

    @GET("fauna/contractInvoice/getTitleByApplyId/auth")
    Observable<Result<InvoiceInfo>> getContractInvoiceTitleByApplyId(@Query("applyId") Long applyId);


    @POST("fauna/contractInvoice/applyContractAction/auth")
    Observable<Result> applyContractAction(@Body InvoiceInfo invoiceInfo);

    @GET("fauna/contractInvoice/queryContractInoviceItem/auth")
    Observable<Result<InvoiceTypeInfo>> queryContractInvoiceItem();

}
