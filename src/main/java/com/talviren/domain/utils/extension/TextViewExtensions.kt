/*
 * Checks only the last line's ellipsis count; returns false when no layout exists yet or the text
 * has no lines.
 */
package com.talviren.domain.utils.extension

import android.widget.TextView

/** Whether the text was cut with an ellipsis at its last laid-out line (false before layout). */
fun TextView.isEllipsized(): Boolean {
    val layout = layout ?: return false
    return lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0
}
