package com.talviren.android.cruiserapi.publicapi.model.request

/**
 * Pagination in Cruiser request.
 */
public data class Page(
    val limit: Int?,
    val offset: Int?,
)
