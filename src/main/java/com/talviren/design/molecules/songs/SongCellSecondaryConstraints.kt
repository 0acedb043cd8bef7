/*
 * Places an element directly under the referenced element's bottom edge and links its start and
 * end to the parent's, so it sits beneath that element.
 */
package com.talviren.design.molecules.songs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SongCellSecondaryConstraints(private val primaryRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    fun ConstrainScope.applyConstraints() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(primaryRef.bottom)
    }

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.applyConstraints()
}
