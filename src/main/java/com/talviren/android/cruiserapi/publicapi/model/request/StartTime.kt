package com.talviren.android.cruiserapi.publicapi.model.request

/**
 * StartTime in Cruiser request.
 */
public data class StartTime(
    val gt: String,
)
