/*
 * A single shared ConstrainScope lambda for a ConstraintLayout child; as an object it goes
 * straight to constrainAs and allocates nothing per use.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.constraintlayout.compose.ConstrainScope

private object FilterSelectableItemCheckConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Pinned to the end edge; top and bottom links centre it vertically.
            end.linkTo(parent.end)
            top.linkTo(parent.top)

            bottom.linkTo(parent.bottom)
        }
    }
}
