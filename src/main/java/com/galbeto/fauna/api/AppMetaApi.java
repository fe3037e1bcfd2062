/*
 * Retrofit endpoints for app-wide metadata, the personal-center function list, daily sign-in,
 * start-up pop-ups and update configuration. Several pop-ups come as pairs: a has call fetches
 * what to show, and a matching close call takes no arguments and returns an untyped Result. Only
 * signIn, takeRedPacketPrize and takeMoneyRainPrize use paths ending in /auth. No method takes
 * parameters, so every request is fully determined by its path.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.MoneyRainPrizeInfo;
import com.galbeto.fauna.api.entity.RedPacketPrizeInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.bean.AutoUpdateInfo;
import com.galbeto.fauna.kotlin.api.entity.GifInfo;
import com.galbeto.fauna.kotlin.api.entity.MetaDataInfo;
import com.galbeto.fauna.kotlin.api.entity.PersonalCenterFunctionInfo;
import com.galbeto.fauna.kotlin.api.entity.RedPacketInfo;
import com.galbeto.fauna.kotlin.api.entity.SignInfo;
import com.galbeto.fauna.kotlin.api.entity.SignResultInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface AppMetaApi {
    /**
     * 获取APP定义的属性
     * @return  MetaDataInfo
     */
    @GET("fauna/app/metaData")
    Observable<Result<MetaDataInfo>> queryMetaData();

    @GET("fauna/app/userFunctionList")
    Observable<Result<List<PersonalCenterFunctionInfo>>> queryUserFunctionList();

    /**
     * The response is decoded into SignResultInfo, while hasSignModal decodes into SignInfo. The
     * two calls do not share a payload type.
     */
    @GET("fauna/signPoint/sign/auth")
    Observable<Result<SignResultInfo>> signIn();

    @GET("fauna/app/hasSignModal")
    Observable<Result<SignInfo>> hasSignModal();

    /**
     * The raw Result carries no typed payload, so callers of the close methods get only the
     * wrapper.
     */
    @GET("fauna/app/closeSignModal")
    Observable<Result> closeSignModal();

    @GET("fauna/app/hasRedbagRain")
    Observable<Result<RedPacketInfo>> hasRedbagRain();

    @GET("fauna/app/closeRedbagRain")
    Observable<Result> closeRedbagRain();

    /**
     * takeRedPacketPrize and takeMoneyRainPrize hit different paths and decode into different
     * prize types.
     */
    @GET("fauna/redbag/takePrize/auth")
    Observable<Result<RedPacketPrizeInfo>> takeRedPacketPrize();

    @GET("fauna/redbag/takeActivityPrize/auth")
    Observable<Result<MoneyRainPrizeInfo>> takeMoneyRainPrize();

    /**
     * The elements are declared as Object, so the converter chooses their runtime type and callers
     * must inspect or convert each one themselves.
     */
    @GET("fauna/app/modalList")
    Observable<Result<List<Object>>> queryModalList();

    @GET("fauna/app/hasSpringFestival")
    Observable<Result<GifInfo>> hasSpringFestival();

    @GET("fauna/app/closeSpringFestival")
    Observable<Result> closeSpringFestival();

    /**
     * The payload type comes from the bean package rather than api.entity like most types in this
     * interface.
     */
    @GET("fauna/app/updateAppConfig")
    Observable<Result<AutoUpdateInfo>> updateAppConfig();

    @GET("fauna/app/closeRedbagActivity")
    Observable<Result> closeRedbagActivity();
}
