package com.talviren.radio.talviren.android.screen.track

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.m
import androidx.constraintlayout.compose.p_2

internal class SongStationAnchorConstraints(
    private val barrier: b_2,
    private val offset: Float,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The first two links attach to the same barrier with zero margins.
            m.a_2.a(g(), barrier.a(), 0f, 0f, 6, null)
            m.a_2.a(b(), barrier.a(), 0f, 0f, 6, null)
            // Only the gone margin keeps its default here.
            p_2.a_2.a(c(), scope.e().b(), offset, 0f, 4, null)
        }
    }
}
