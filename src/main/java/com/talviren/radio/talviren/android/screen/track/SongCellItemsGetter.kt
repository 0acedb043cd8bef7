/*
 * Turns a list position into a key by applying itemKey to the item at that index. An out-of-range
 * index throws.
 */
package com.talviren.radio.talviren.android.screen.track

import songcell.SongCellItem

internal class SongCellItemsGetter(
    private val itemKey: (SongCellItem) -> Any?,
    private val items: List<SongCellItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemKey(items[index])
}
