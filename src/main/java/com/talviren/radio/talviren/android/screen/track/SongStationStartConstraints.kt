/*
 * Pins a constrained element's start and top edges to the parent's, placing it in the top-start
 * corner.
 */
package com.talviren.radio.talviren.android.screen.track

import androidx.constraintlayout.compose.ConstrainScope

internal object SongStationStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
