/*
 * Wraps the FilterTextView view for Compose: factory builds the view once, and update copies the
 * label, checked state and content description onto it on every recomposition.
 */
@file:JvmName("FilterTextViewKt")

package com.talviren.design.molecules.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun FilterTextView(
    label: String,
    contentDescription: String,
    isSelected: Boolean,
    modifier: Modifier
) {
    AndroidView(
        factory = { context -> FilterTextView(context) },
        modifier = modifier,
        update = { view ->
            view.label = label
            view.isChecked = isSelected
            view.contentDesc = contentDescription
        }
    )
}
