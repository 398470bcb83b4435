/*
 * The TV REST API, relative to the base URL.
 */
package service

import id.melbebex.tv_indonesia.v2.model.ChannelDetailV2
import id.melbebex.tv_indonesia.v2.model.ConfigResponseV2
import id.melbebex.tv_indonesia.v2.model.TvCategoryV2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each function suspends until the response arrives. Retrofit throws instead of returning when the
 * response isn't successful.
 */
interface TvApiService {
    @GET("config")
    suspend fun getConfig(): ConfigResponseV2

    @GET("categories")
    suspend fun getCategories(): List<TvCategoryV2>

    /**
     * id is put into the path, so id 11 requests channels/11.
     */
    @GET("channels/{id}")
    suspend fun getChannelDetail(@Path("id") id: String): ChannelDetailV2

    /**
     * Sent as a form body with the fields live_tv_id and tv_name. The function returns Unit, so
     * the response body is discarded.
     */
    @FormUrlEncoded
    @POST("report-dead-channel")
    suspend fun reportDeadChannel(@Field("live_tv_id") liveTvId: String, @Field("tv_name") tvName: String)
}
