/*
 * Retrofit interface for MAPI covering template pages and modules, the signed-in listening
 * history, and links to outside services; the history and link calls send the caller's
 * Authorization value as a header.
 */
package com.talviren.mapi

import com.talviren.data.echoes.sync.dto.SpotifyLinkDto
import com.talviren.mapi.model.history.ListeningHistoryResponse
import com.talviren.mapi.model.template.TemplateModuleResponse
import com.talviren.mapi.model.template.TemplateResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit description of the MAPI endpoints, relative to the base URL given to [createMapiClient].
 * Null query values are left out of the URL.
 */
interface MapiApi {
    /**
     * Passing null for startTime or isTwaAvailable leaves that query parameter out, which is how
     * getTemplate asks without them.
     */
    @GET("templates/{id}")
    suspend fun fetchTemplate(
        @Path("id") id: String,
        @Query("startTime") startTime: String?,
        @Query("isTwaAvailable") isTwaAvailable: Boolean?,
    ): TemplateResponse

    /**
     * The args map is added as query parameters beside startTime, which is always sent; a null
     * isTwaAvailable is left out.
     */
    @GET("templates/{id}/modules/{moduleId}")
    suspend fun fetchTemplateModule(
        @Path("id") id: String,
        @Path("moduleId") moduleId: String,
        @QueryMap args: Map<String, String>,
        @Query("startTime") startTime: String,
        @Query("isTwaAvailable") isTwaAvailable: Boolean?,
    ): TemplateModuleResponse

    /**
     * The cursor is always sent, and a null ifModifiedSince leaves that header out.
     */
    @GET("me/listening-history")
    suspend fun getListeningHistory(
        @Header("Authorization") authorization: String,
        @Query("cursor") cursor: String,
        @Header("If-Modified-Since") ifModifiedSince: String?,
    ): ListeningHistoryResponse

    /**
     * Returns no body; the suspend call completes on a success status and throws on an error
     * status.
     */
    @DELETE("me/listening-history/{id}")
    suspend fun deleteListeningHistoryEntry(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
    )

    @GET("me/links/{service}")
    suspend fun getLink(
        @Header("Authorization") authorization: String,
        @Path("service") service: String,
    ): SpotifyLinkDto

    @PUT("me/links/{service}")
    suspend fun putLink(
        @Header("Authorization") authorization: String,
        @Path("service") service: String,
        @Body body: SpotifyLinkDto,
    )

    @DELETE("me/links/{service}")
    suspend fun deleteLink(
        @Header("Authorization") authorization: String,
        @Path("service") service: String,
    )
}
