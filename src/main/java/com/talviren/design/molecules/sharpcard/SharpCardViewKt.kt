/*
 * Wraps the view-based SharpCardView for Compose: AndroidView creates it once through factory, and
 * update calls bind with the current data on first composition and on each recomposition, while
 * the modifier gets the aspect ratio applied.
 */
@file:JvmName("SharpCardViewKt")

package com.talviren.design.molecules.sharpcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.applyAspectRatio

@Composable
fun SharpCardView(
    data: SharpCardData,
    aspectRatio: AspectRatioProperty,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        modifier = modifier.applyAspectRatio(aspectRatio),
        factory = { context ->
            SharpCardView(context = context)
        },
        update = {
            it.bind(data)
        },
    )
}
