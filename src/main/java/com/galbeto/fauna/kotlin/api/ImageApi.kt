package com.galbeto.fauna.kotlin.api

import com.galbeto.fauna.kotlin.api.entity.ImageInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface ImageApi {
    /**
     * Retrofit encodes the path value, so any slash becomes %2F.
     */
    @GET("{path}!exif")
    fun getImageExif(@Path("path") path: String): Observable<ImageInfo>
}
