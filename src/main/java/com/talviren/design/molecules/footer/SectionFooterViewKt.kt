@file:JvmName("SectionFooterViewKt")

package com.talviren.design.molecules.footer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import footer.ActionProperty

@Composable
fun SectionFooterView(
    data: ActionProperty,
    modifier: Modifier = Modifier
) {
    // The view is built once; update rebinds the given data whenever it changes.
    AndroidView(
        factory = { SectionFooterView(it) },
        modifier = modifier,
        update = { it.bind(data) }
    )
}
