package com.talviren.android.cruiserapi.publicapi.model.request

/**
 * Request for the latest diffusions by shows in Cruiser.
 */
public data class LatestDiffusionsByShowsRequest(
    val page: Page,
    val filter: Filter,
    val fields: Fields?,
    val include: List<String>?,
)
