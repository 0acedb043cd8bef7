/*
 * A single shared ConstrainScope lambda for a ConstraintLayout child; as an object it goes
 * straight to constrainAs and allocates nothing per use.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.constraintlayout.compose.ConstrainScope

private object FilterSelectableItemLabelConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Pinned to the start edge; top and bottom links centre it vertically.
            start.linkTo(parent.start)

            top.linkTo(parent.top)

            bottom.linkTo(parent.bottom)
        }
    }
}
