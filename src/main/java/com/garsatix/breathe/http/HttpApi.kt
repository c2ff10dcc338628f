/*
 * Declares Retrofit suspend endpoints. getOrder posts an amount field to whatever URL the caller
 * passes. The other three post to service.html, resolved against the client's base URL. getOrder,
 * post and getRecordData send form-encoded bodies, while upload sends multipart, with each map
 * entry becoming one named part.
 */
package com.garsatix.breathe.http

import com.midevan.common.retrofit.BaseApiResult
import com.midevan.common.retrofit.OrderResult
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

interface HttpApi {
    @FormUrlEncoded
    @POST
    suspend fun getOrder(
        @Url url: String,
        @Field("amount") amount: String
    ): OrderResult

    @FormUrlEncoded
    @Headers("Connection:false")
    @POST("service.html")
    suspend fun post(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): BaseApiResult

    @FormUrlEncoded
    @POST("service.html")
    suspend fun getRecordData(
        @FieldMap params: Map<String, String>
    ): BaseApiResult

    @Multipart
    @POST("service.html")
    suspend fun upload(
        @PartMap params: Map<String, RequestBody>
    ): BaseApiResult
}
