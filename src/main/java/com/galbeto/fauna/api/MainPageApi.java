/*
 * Declares the Retrofit service for the home page: section and navigation data, banner, paged
 * section items, several SPU lists (hot, liked, bought, store, nav), activities, city stations,
 * star sellers and scanned stores. Every method returns an RxJava Observable of Result, and each
 * request is sent only on subscription. The interface holds no state. Paged queries post a
 * PageParam, and single lookups use query parameters.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.CityStationInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.MainPageNavInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.api.entity.MainPageSectionVO;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;


public interface MainPageApi {

    @GET("fauna/mainPageSection/suspendMainPageNav")
    Observable<Result<MainPageSuspendInfo>> getSuspendMainPageNav();

    /**
     * getHotGoodsSection, getUltimateSection, getMainPageSection and getMainPageNavData all decode
     * the same MainPageInfo type.
     */
    @GET("fauna/mainPageSection/sqHotGoods")
    Observable<Result<MainPageInfo>> getHotGoodsSection();

    @GET("fauna/mainPageSection/sqUltimate")
    Observable<Result<MainPageInfo>> getUltimateSection();

    @GET("fauna/mainPageSection")
    Observable<Result<MainPageInfo>> getMainPageSection();

    @GET("fauna/mainPageSection/mainPageNav")
    Observable<Result<List<MainPageNavInfo>>> getMainPageNav();

    /**
     * navKey selects which navigation tab's data is returned and is dropped when null.
     */
    @GET("fauna/mainPageSection/mainPageNavData")
    Observable<Result<MainPageInfo>> getMainPageNavData(@Query("navKey") String navKey);

    @POST("fauna/spu/queryMainPageNavSpu")
    Observable<Result<List<GoodsInfo>>> queryMainPageNavSpu (@Body PageParam pageParam);

    /**
     * Returns one page of section items. Any section key must travel inside PageParam, since there
     * is no separate parameter for it.
     */
    @POST("fauna/mainPageSection/querySectionItemListByPage")
    Observable<Result<List<MainPageSectionItemVO>>> querySectionItemsByPage(@Body PageParam param);

    @GET("fauna/mainPageSection/banner")
    Observable<Result<MainPageSectionVO>> getBannerSection();


    @POST("fauna/spu/queryFunHotSpu")
    Observable<Result<List<SpuView>>> queryFunHotSpu(@Body PageParam pageParam);

    @POST("fauna/spu/queryLikeSpu")
    Observable<Result<List<SpuView>>> queryLikeSpu(@Body PageParam pageParam);

    // A store's goods, less pageParam.filterSpuIds.
    @POST("fauna/spu/querySpuList")
    Observable<Result<List<SpuView>>> querySpuList(@Body PageParam pageParam);

    @GET("fauna/activity")
    Observable<Result<List<ActivityInfo>>>getActivities();

    @GET("fauna/cityStation/queryAll")
    Observable<Result<CityStationInfo>>getCityStations();

    /**
     * The Java parameter cityId is sent under the query name id.
     */
    @GET("fauna/store/queryStarSeller")
    Observable<Result<List<StoreInfo>>> queryStarSellers(@Query("id") Long cityId);


    @POST("fauna/spu/queryBoughtSpu/auth")
    Observable<Result<List<SpuView>>> queryBoughtSpu(@Body PageParam pageParam);

    /**
     * Returns GoodsInfo elements, while the other PageParam-driven lists here (except
     * queryMainPageNavSpu) return SpuView.
     */
    @POST("fauna/spu/queryUltimateHotSpu")
    Observable<Result<List<GoodsInfo>>> queryUltimateHotSpu(@Body PageParam pageParam);

    @POST("fauna/store/queryScanStore/auth")
    Observable<Result<List<StoreInfo>>> queryScanStores(@Body PageParam pageParam);

}
