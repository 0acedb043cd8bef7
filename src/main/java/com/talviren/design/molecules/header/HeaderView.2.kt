package com.talviren.design.molecules.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * This is a composable wrapper for HeaderView.
 * @param property the Data class used to display the Header.
 * @param modifier the modifier applied to the HeaderView.
 */
@Composable
fun HeaderView(
    property: HeaderData,
    modifier: Modifier = Modifier,
) {
    // The view is built once by factory; update calls bind again on each recomposition, so the
    // latest property is shown.
    AndroidView(
        factory = { HeaderView(it) },
        modifier = modifier,
        update = { it.bind(property) }
    )
}
