/*
 * Wraps an InfoThreadCardView for Compose, creating it once and rebinding it with the given data
 * on each update.
 */
package com.talviren.design.molecules.infothread

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
public fun InfoThreadView(
    property: InfoThreadData,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = {
            InfoThreadCardView(it)
        },
        modifier = modifier,
        update = { playableStationCardView ->
            playableStationCardView.bind(property)
        },
    )
}
