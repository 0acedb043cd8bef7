/*
 * Pairs a caller uid with the list of favourite show id strings for that caller.
 */
package com.talviren.echoes.core.domain.library.event

class GetFavouriteShowIdsSucceedEvent(
    val callerUid: Int,
    val favouriteShowIds: List<String>
)
