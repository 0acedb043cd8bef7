/*
 * Reads each item's key property, and the return type narrows Any? to non-null Any.
 */
package com.talviren.radio.talviren.android.screen.track

import songcell.SongCellItem

internal object SongCellKeySelector : (SongCellItem) -> Any? {
    override fun invoke(item: SongCellItem): Any = item.key
}
