package com.talviren.android.cruiserapi.publicapi.model.request

/**
 * Filter in Cruiser request.
 */
public data class Filter(
    val show: List<String>,
    val startTime: StartTime,
)
