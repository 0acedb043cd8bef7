package com.talviren.mapi.model.history

import kotlinx.serialization.Serializable

/** One page of the user's listening history; [cursor] asks for the next page, null on the last. */
@Serializable
public data class ListeningHistoryResponse(
    val items: List<ListeningHistoryItemResponse>,
    val cursor: String? = null,
)
