/*
 * Client contract over MAPI that callers use instead of the Retrofit interface. Templates can be
 * fetched with or without a start time and availability flag, and the history and link calls take
 * the Authorization value from the caller.
 */
package com.talviren.mapi

import com.talviren.data.echoes.sync.dto.SpotifyLinkDto
import com.talviren.mapi.model.history.ListeningHistoryResponse
import com.talviren.mapi.model.template.TemplateModuleResponse
import com.talviren.mapi.model.template.TemplateResponse

/**
 * Calls to MAPI (templates, listening history, streaming-service links). Built by [createMapiClient].
 * Failures (HTTP errors, unreadable bodies) are thrown to the caller.
 */
interface MapiClient {
    suspend fun fetchTemplate(id: String, startTime: String, isTwaAvailable: Boolean): TemplateResponse

    suspend fun fetchTemplateModule(
        id: String,
        moduleId: String,
        args: Map<String, String>,
        startTime: String,
        isTwaAvailable: Boolean?,
    ): TemplateModuleResponse

    /**
     * Fetches a template with no start time and no availability flag, unlike fetchTemplate, where
     * both are required.
     */
    suspend fun getTemplate(id: String): TemplateResponse

    suspend fun getListeningHistory(
        authorization: String,
        cursor: String,
        ifModifiedSince: String?,
    ): ListeningHistoryResponse

    suspend fun deleteListeningHistoryEntry(authorization: String, id: String)

    /**
     * The service value picks the link path segment; nothing here restricts it to one service.
     */
    suspend fun getSpotifyLink(authorization: String, service: String): SpotifyLinkDto

    suspend fun putSpotifyLink(authorization: String, service: String, body: SpotifyLinkDto)

    suspend fun deleteSpotifyLink(authorization: String, service: String)
}
