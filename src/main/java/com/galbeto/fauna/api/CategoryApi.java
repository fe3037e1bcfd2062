/*
 * Retrofit endpoints for category, brand and car-category lookups. The category lookups come in
 * GET forms, which take parentId as a String query value, and POST forms, which send a whole
 * Category as the body. The auth variants use separate paths, such as allAuthCat and
 * queryAuthCategory. Every method returns a list wrapped in Result.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CategoryApi {
    /**
     * A null parentId is omitted from the query string rather than sent as text.
     */
    @GET("fauna/category/all")
    Observable<Result<List<Category>>> queryAllCategories(@Query("parentId") String parentId);

    @GET("fauna/category/allAuthCat")
    Observable<Result<List<Category>>> queryAllAuthCategories(@Query("parentId") String parentId);

    @POST("fauna/category/queryAuthCategory")
    Observable<Result<List<Category>>> queryAuthCategory(@Body Category category);

    @GET("fauna/category/categories")
    Observable<Result<List<Category>>> queryCategories(@Query("parentId") String parentId);

    @POST("fauna/category/queryCategory")
    Observable<Result<List<Category>>> queryCategory(@Body Category category);

    @GET("fauna/category/hot")
    Observable<Result<List<Category>>> queryHotCategories();

    /**
     * Keyed by a Long brandId, but it returns Category items, the same type as the category
     * lookups.
     */
    @GET("fauna/brand/queryCategory")
    Observable<Result<List<Category>>> queryBrandCategories(@Query("brandId") Long brandId);

    @GET("fauna/brand/getAll")
    Observable<Result<List<BrandInfo>>> queryAllBrands();

    @GET("fauna/brand/hot")
    Observable<Result<List<BrandInfo>>> queryHotBrands();

    /**
     * The Java parameter is named parentId, but its value is sent under the id query name.
     */
    @GET("fauna/carCategory/querySubCarCategory")
    Observable<Result<List<CarCategoryInfo>>> querySubCarCategory(@Query("id") String parentId);
}
