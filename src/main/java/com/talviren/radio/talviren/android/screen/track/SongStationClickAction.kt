/*
 * Forwards each invocation to the click action held by the given Station row.
 */
package com.talviren.radio.talviren.android.screen.track

import songcell.SongCellItem.Station

internal class SongStationClickAction(
    private val station: Station,
) : () -> Unit {
    override fun invoke() {
        station.clickAction.onClick()
    }
}
