/*
 * Builds a downward triangle spanning the top edge, apex at center.
 */
package com.talviren.design.compose.shape

import androidx.compose.foundation.shape.GenericShape

fun TriangleShape() = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    lineTo(size.width / 2, size.height / 2)
}
