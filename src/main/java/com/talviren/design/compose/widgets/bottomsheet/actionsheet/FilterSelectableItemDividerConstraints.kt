/*
 * A single shared ConstrainScope lambda for a ConstraintLayout child; as an object it goes
 * straight to constrainAs and allocates nothing per use.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.constraintlayout.compose.ConstrainScope

private object FilterSelectableItemDividerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Start and end links centre it horizontally; pinned to the parent bottom.
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            bottom.linkTo(parent.bottom)
        }
    }
}
