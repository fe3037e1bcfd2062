/*
 * Declares the user account endpoints as a Retrofit interface: registration, login and logout,
 * passwords, verification codes, profile and photo updates, collected goods and stores, and
 * personal-center data. Login and registration calls post a RegisterParam and yield a UserInfo.
 * The methods for helping another buyer place orders yield a UserInfo in the same way. Each method
 * returns an Observable of the server's Result wrapper.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.LogisticTimeInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.PersonalCenterInfo;
import com.galbeto.fauna.api.entity.RegisterParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.UserInfoParam;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;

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

public interface UserApi {
    @GET("fauna/openid/grant")
    Observable<Result<Map<String, String>>> getOpenidGrant();

    @POST("fauna/collection/querySpu/auth")
    Observable<Result<List<SpuView>>> queryCollectedSpu(@Body PageParam param);

    @POST("fauna/user/modifyPassword")
    Observable<Result> modifyPassword(@Body RegisterParam param);

    @POST("fauna/user/modifyUser/auth")
    Observable<Result> modifyUser(@Body UserInfoParam param);

    /**
     * loginHelpToOrder takes the buyer's store user id, while logoutHelpToOrder takes no argument
     * and also yields a UserInfo.
     */
    @GET("fauna/user/loginHelpToOrder/auth")
    Observable<Result<UserInfo>> loginHelpToOrder(@Query("buyerStoreUserId") Long buyerStoreUserId);

    @GET("fauna/user/refreshServerSide/auth")
    Observable<Result> refreshServerSide(@Query("action") String action);

    /**
     * The query name here is mobilePhone with a capital P, while the message-code methods use
     * mobilephone. Query names are case-sensitive, so they must be kept exactly as written.
     */
    @GET("fauna/user/sendVoiceVerifyCode")
    Observable<Result> sendVoiceVerifyCode(@Query("mobilePhone") String mobilePhone,
                                           @Query("verifyCode") String verifyCode);

    /**
     * Sends the same request as sendMessageVerifyCodeWithSign for the same three arguments.
     */
    @GET("fauna/user/sendMessageVerifyCode")
    Observable<Result> sendMessageVerifyCode(@Query("mobilephone") String mobilephone,
                                             @Query("verifyCode") String verifyCode,
                                             @Query("sign") String sign);

    @Multipart
    @POST("fauna/user/uploadUserPhoto/auth")
    Observable<Result> uploadUserPhoto(@PartMap Map<String, RequestBody> params);

    /**
     * getVerifyCodeAlt sends the identical parameterless GET.
     */
    @GET("fauna/user/getVerifyCode")
    Observable<Result> getVerifyCode();

    @POST("fauna/collection/queryStore/auth")
    Observable<Result<List<StoreInfo>>> queryCollectedStores(@Body PageParam param);

    @POST("fauna/user/register")
    Observable<Result<UserInfo>> registerUser(@Body RegisterParam param);

    /**
     * The Java parameter cellPhone goes out under the query name mobile.
     */
    @GET("fauna/openid/acquire")
    Observable<Result<UserInfo>> acquireOpenid(@Query("mobile") String cellPhone, @Query("token") String token);

    @GET("fauna/user/sendMessageVerifyCode")
    Observable<Result> sendMessageVerifyCodeWithSign(@Query("mobilephone") String phone,@Query("verifyCode") String verifyCode, @Query("sign") String sign);

    @GET("fauna/user/logout")
    Observable<Result> logout();

    @POST("fauna/user/login")
    Observable<Result<UserInfo>> login(@Body RegisterParam param);

    @GET("fauna/order/queryPersonalCenterInfo/auth")
    Observable<Result<PersonalCenterInfo>> queryPersonalCenterInfo();

    @POST("fauna/user/messageVerifyCodeLogin")
    Observable<Result<UserInfo>> messageVerifyCodeLogin(@Body RegisterParam param);

    @GET("fauna/order/queryOrderRecentExpress/auth")
    Observable<Result<List<LogisticTimeInfo>>> queryOrderRecentExpress();

    @POST("fauna/user/preRegister")
    Observable<Result> preRegister(@Body RegisterParam param);

    @GET("fauna/user/logoutHelpToOrder/auth")
    Observable<Result<UserInfo>> logoutHelpToOrder();

    @GET("fauna/user/getVerifyCode")
    Observable<Result> getVerifyCodeAlt();

    @GET("fauna/user/queryUserInfo/auth")
    Observable<Result<UserInfo>> queryUserInfo();
}
