/*
 * Accepts any argument and always returns null, acting as a constant key function.
 */
package com.talviren.radio.talviren.android.screen.track

internal object SongCellItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(songCellItem: Any?): Nothing? {
        return null
    }
}
