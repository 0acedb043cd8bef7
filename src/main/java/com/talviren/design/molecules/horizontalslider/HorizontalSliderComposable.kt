/*
 * Lets Compose screens embed the RecyclerView-based HorizontalSliderView through AndroidView.
 */
@file:JvmName("HorizontalSliderViewKt")

package com.talviren.design.molecules.horizontalslider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import slider.SliderData

@Composable
fun HorizontalSliderView(
    property: SliderData,
    itemHorizontalPadding: Int,
    paddingAround: Int,
    modifier: Modifier = Modifier,
) {
    // update calls setItemPadding before bindProperty because bindProperty builds its column
    // resolver from the stored paddings. The Context-only call in factory resolves to the view
    // class's constructor.
    AndroidView(
        factory = { context -> HorizontalSliderView(context) },
        modifier = modifier,
        update = {
            it.setItemPadding(itemHorizontalPadding, paddingAround)
            it.bindProperty(property)
        },
    )
}
