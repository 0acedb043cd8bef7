/*
 * Centres a constrained element horizontally on a vertical barrier by linking both its start and
 * end to that barrier. It pins the element's bottom to the parent's bottom, with offset applied as
 * a Dp margin.
 */
package com.talviren.radio.talviren.android.screen.track

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class SongStationAnchorConstraints(
    private val barrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val offset: Float,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(barrier)
            end.linkTo(barrier)
            // Only the gone margin keeps its default here.
            bottom.linkTo(parent.bottom, margin = Dp(offset))
        }
    }
}
