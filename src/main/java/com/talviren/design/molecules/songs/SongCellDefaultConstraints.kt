/*
 * Pins an element to the parent's top edge and to both its start and end edges, leaving its bottom
 * unlinked.
 */
package com.talviren.design.molecules.songs

import androidx.constraintlayout.compose.ConstrainScope

internal object SongCellDefaultConstraints : (ConstrainScope) -> Unit {
    fun ConstrainScope.applyConstraints() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.applyConstraints()
}
