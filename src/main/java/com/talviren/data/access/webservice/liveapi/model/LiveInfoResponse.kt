/*
 * Pairs the current live item with a refresh delay in milliseconds.
 */
package com.talviren.data.access.webservice.liveapi.model

data class LiveInfoResponse(
    val now: LiveInfoItemResponse?,
    val delayToRefresh: Long?,
)
