/*
 * Index of each explore section in ExploreList's phone layout; the tablet layout uses only slots 0
 * to 5.
 */
package com.talviren.radio.talviren.android.screen.explore.items.model

enum class ExploreItemPosition(val position: Int) {
    CATEGORIES(0),
    HEADER_RECENTS(1),
    RECENTS(2),
    HIGHLIGHT_FIRST(3),
    HEADER_BEST_OF(4),
    BEST_OF(5),
    HIGHLIGHT_SECOND(6),
}
