/*
 * Anchors an element's top to the bottom of the referenced element and its start to the parent's
 * start. Unlike the other two constraint objects, its end is left unlinked.
 */
package com.talviren.design.molecules.songs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SongCellTertiaryConstraints(private val secondaryRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    fun ConstrainScope.applyConstraints() {
        start.linkTo(parent.start)
        top.linkTo(secondaryRef.bottom)
    }

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.applyConstraints()
}
