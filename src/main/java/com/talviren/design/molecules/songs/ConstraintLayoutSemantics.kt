package com.talviren.design.molecules.songs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.o_2

/**
 * Forwards the receiver and the measurer to o_2.a. The measurer is the only state it holds.
 */
class ConstraintLayoutSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    fun SemanticsPropertyReceiver.applyConstraintLayoutSemantics() {
        o_2.a(this, measurer)
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) = semantics.applyConstraintLayoutSemantics()
}
