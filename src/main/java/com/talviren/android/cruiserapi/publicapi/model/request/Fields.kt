package com.talviren.android.cruiserapi.publicapi.model.request

/**
 * Fields in Cruiser request.
 */
public data class Fields(
    val diffusions: String?,
    val manifestations: String?,
    val shows: String?,
)
