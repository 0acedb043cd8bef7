package com.talviren.design.molecules.songs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.DesignInfoDataKey

/**
 * Stores the measurer (a DesignInfoProvider) under the receiver's DesignInfoDataKey, as the
 * library's own designInfoProvider setter does. The measurer is the only state it holds.
 */
class ConstraintLayoutSemantics(private val measurer: DesignInfoProvider) : (SemanticsPropertyReceiver) -> Unit {
    fun SemanticsPropertyReceiver.applyConstraintLayoutSemantics() {
        this[DesignInfoDataKey] = measurer
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) = semantics.applyConstraintLayoutSemantics()
}
