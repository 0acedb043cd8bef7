package com.talviren.radio.talviren.android.screen.diffusion.model

import bookmark.BookmarkItem

/**
 * Forwards a bookmark click, telling whether the item is currently bookmarked
 */
internal class DiffusionScreenDtoMapperGetDiffusionBookmarkClosure(
    private val callback: (Boolean, BookmarkItem) -> Unit,
    private val bookmarkState: DiffusionScreenDto.BookmarkState,
    private val bookmarkItem: BookmarkItem,
) : () -> Unit {
    override fun invoke() {
        // Passes the state at construction time: true only for ENABLED, false for every other
        // BookmarkState, even if it changed since.
        callback(bookmarkState == DiffusionScreenDto.BookmarkState.ENABLED, bookmarkItem)
    }
}
