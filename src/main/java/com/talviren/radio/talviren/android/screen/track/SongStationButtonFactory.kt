/*
 * Builds a new DynamicProgressCircleButton for the given Context on each call, with progress
 * reversed and its size set to 2.
 */
package com.talviren.radio.talviren.android.screen.track

import android.content.Context
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton

internal object SongStationButtonFactory : (Context) -> DynamicProgressCircleButton {
    override fun invoke(context: Context) =
        DynamicProgressCircleButton(context).apply {
            progressReversed = true
            setSize(2)
        }
}
