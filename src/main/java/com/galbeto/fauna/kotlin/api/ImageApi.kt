package com.galbeto.fauna.kotlin.api

import com.galbeto.fauna.kotlin.api.entity.ImageInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface ImageApi {
    /**
     * The path value is passed already encoded, so any slash stays a slash.
     */
    @GET("{path}!exif")
    fun getImageExif(@Path("path", encoded = true) path: String): Observable<ImageInfo>
}
