/*
 * Describes one playlist page decoded by Moshi, each property read from the same-named JSON key.
 */
package com.talviren.data.access.webservice.mapi.model.response.playlist

import com.talviren.data.access.webservice.mapi.model.response.ConceptResponse
import com.squareup.moshi.Json

/**
 * playlistItemsCount is read as its own key, and nothing here ties it to items.size. Only concepts
 * is nullable.
 */
public data class PlaylistResponse(
    @field:Json(name = "pagination") val pagination: PaginationResponse,
    @field:Json(name = "id") val id: String,
    @field:Json(name = "lastUpdate") val lastUpdate: Long,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "kind") val kind: String,
    @field:Json(name = "playlistItemsCount") val playlistItemsCount: Int,
    @field:Json(name = "items") val items: List<PlaylistItemResponse>,
    @field:Json(name = "concepts") val concepts: List<ConceptResponse>?,
)
