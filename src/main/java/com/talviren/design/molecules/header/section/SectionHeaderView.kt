package com.talviren.design.molecules.header.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import header.SectionHeaderData

/**
 * This is a composable wrapper for SectionHeaderView.
 * @param data the Data class used to display the Header.
 * @param modifier the modifier applied to the SectionHeaderView.
 */
@Composable
fun SectionHeaderView(
    data: SectionHeaderData,
    modifier: Modifier = Modifier,
) {
    // factory creates the view once for this composable; update calls bind again whenever
    // recomposition supplies new data.
    AndroidView(
        factory = { SectionHeaderView(it) },
        modifier = modifier,
        update = { it.bind(data) }
    )
}
