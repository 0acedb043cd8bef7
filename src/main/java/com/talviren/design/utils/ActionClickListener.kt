/*
 * A lambda can stand for it, since it declares one method.
 */
package com.talviren.design.utils

import com.talviren.design.actionssheet.ActionsSheetItemProperty

/** Receives the actions sheet entry the user tapped. */
fun interface ActionClickListener {
    fun onClick(action: ActionsSheetItemProperty.Action)
}
