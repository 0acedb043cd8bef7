/*
 * Plain delegate that forwards each call to the Retrofit API, with no retry, caching or error
 * mapping of its own, so Retrofit and OkHttp failures reach the caller as thrown exceptions.
 */
package com.talviren.mapi

import com.talviren.data.echoes.sync.dto.SpotifyLinkDto
import com.talviren.mapi.model.history.ListeningHistoryResponse
import com.talviren.mapi.model.template.TemplateModuleResponse
import com.talviren.mapi.model.template.TemplateResponse

/** [MapiClient] over the Retrofit [MapiApi]. */
internal class MapiClientImpl(
    private val api: MapiApi,
) : MapiClient {
    /**
     * The arguments here are non-null, so both query parameters are always present in this form.
     */
    override suspend fun fetchTemplate(id: String, startTime: String, isTwaAvailable: Boolean): TemplateResponse =
        api.fetchTemplate(id, startTime, isTwaAvailable)

    override suspend fun fetchTemplateModule(
        id: String,
        moduleId: String,
        args: Map<String, String>,
        startTime: String,
        isTwaAvailable: Boolean?,
    ): TemplateModuleResponse = api.fetchTemplateModule(id, moduleId, args, startTime, isTwaAvailable)

    /**
     * Uses the same endpoint as fetchTemplate, with both optional parameters set to null so they
     * are left out of the URL.
     */
    override suspend fun getTemplate(id: String): TemplateResponse =
        api.fetchTemplate(id, startTime = null, isTwaAvailable = null)

    override suspend fun getListeningHistory(
        authorization: String,
        cursor: String,
        ifModifiedSince: String?,
    ): ListeningHistoryResponse = api.getListeningHistory(authorization, cursor, ifModifiedSince)

    override suspend fun deleteListeningHistoryEntry(authorization: String, id: String) =
        api.deleteListeningHistoryEntry(authorization, id)

    /**
     * The link calls map onto the API's generic getLink, putLink and deleteLink, passing service
     * as the path segment.
     */
    override suspend fun getSpotifyLink(authorization: String, service: String): SpotifyLinkDto =
        api.getLink(authorization, service)

    override suspend fun putSpotifyLink(authorization: String, service: String, body: SpotifyLinkDto) =
        api.putLink(authorization, service, body)

    override suspend fun deleteSpotifyLink(authorization: String, service: String) =
        api.deleteLink(authorization, service)
}
