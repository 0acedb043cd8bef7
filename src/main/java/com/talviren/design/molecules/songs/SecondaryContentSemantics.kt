/*
 * Applies no semantics properties. Invoking this object calls an empty extension on the receiver,
 * which stays unchanged.
 */
package com.talviren.design.molecules.songs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SecondaryContentSemantics : (SemanticsPropertyReceiver) -> Unit {
    fun SemanticsPropertyReceiver.applySemantics() {
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) = semantics.applySemantics()
}
