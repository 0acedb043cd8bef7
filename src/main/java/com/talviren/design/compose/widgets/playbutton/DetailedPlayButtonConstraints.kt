package com.talviren.design.compose.widgets.playbutton

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints applied through `constrainAs` inside [DetailedPlayButton].
 *
 * @param reference The [ConstrainedLayoutReference] whose anchors the constrained element is linked to.
 */
private class DetailedPlayButtonConstraints(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Both links target the same reference, so the constrained element is positioned relative to
     * that reference's anchors.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.top)
            start.linkTo(reference.end)
        }
    }
}
