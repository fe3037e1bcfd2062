/*
 * Declares Retrofit endpoints that return RxJava Observables wrapped in Result: two GET calls that
 * fetch QR-code data for a product by its ids, and two multipart POST uploads. uploadFileToUrl
 * takes the full target address at call time through @Url, so it can post outside the base URL,
 * with extra form fields in the part map. uploadPic posts to a fixed path with a folder-name part.
 */
package com.galbeto.fauna.kotlin.api

import com.galbeto.fauna.api.entity.Result
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonApi {

    /**
     * 根据spuId获取spu二维码的信息
     */
    @GET("fauna/spu/qrCode")
    fun getSpuQrCode(@Query("spuId") spuId: String): Observable<Result<String>>

    /**
     * 获取嘟嘟精选商品的二维码链接
     * @param rayStoreSpuId 平台商品id
     * @param rayStoreId 平台门店id
     * @param supplySpuId 供货商商品id
     */
    @GET("fauna/rayStoreSpu/duduQrCode")
    fun getDuduQrCode(@Query("rayStoreSpuId") rayStoreSpuId: Long?,
                      @Query("rayStoreId") rayStoreId: Long?,
                      @Query("supplySpuId") supplySpuId: Long?): Observable<Result<String>>

    /**
     * 上传图片到指定位置
     * @param url 上传的地址
     * @param map 请求体
     * @param file 文件的一些信息
     */
    @Multipart
    @POST
    fun uploadFileToUrl(@Url url: String, @PartMap map: Map<String, RequestBody>, @Part file: MultipartBody.Part)
            : Observable<Result<Any>>

    /**
     *上传图片
     */
    @Multipart
    @POST("fauna/common/uploadPic")
    fun uploadPic(@Part("folderName") folderName: String,
                  @Part file: MultipartBody.Part): Observable<Result<Any>>
}
