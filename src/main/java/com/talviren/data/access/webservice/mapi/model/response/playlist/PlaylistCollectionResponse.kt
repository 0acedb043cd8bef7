/*
 * One page of playlists with its pagination, both declared non-null, so Moshi rejects a missing
 * key.
 */
package com.talviren.data.access.webservice.mapi.model.response.playlist

import com.squareup.moshi.Json

data class PlaylistCollectionResponse(
    @Json(name = "pagination") val pagination: PaginationResponse,
    @Json(name = "playlists") val playlists: List<PlaylistResponse>,
)
