/*
 * Pairs each favourite kind with a fixed endpoint identifier string.
 */
package com.talviren.domain.favourite

enum class FavouriteKind(val endpointId: String) {
    EXPRESSION("BOOKMARK"),
    CONCEPT("FAVORITE")
}
