package com.talviren.radio.talviren.android.screen.track

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.m
import androidx.constraintlayout.compose.p_2

internal object SongStationStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Both links here use zero margins and take no caller-supplied value.
            m.a_2.a(g(), e().e(), 0f, 0f, 6, null)
            p_2.a_2.a(f(), e().d(), 0f, 0f, 6, null)
        }
    }
}
