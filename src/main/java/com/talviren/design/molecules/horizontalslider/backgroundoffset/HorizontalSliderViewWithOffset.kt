/*
 * Hosts an OffsetSliderView in Compose, creating it once and pushing the margin, scroll position
 * and data into it on each update.
 */
package com.talviren.design.molecules.horizontalslider.backgroundoffset

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import slider.SliderData

@Composable
public fun HorizontalSliderViewWithOffset(
    property: SliderData.OffsetSliderData,
    position: Int,
    offset: Int,
    backgroundMargin: Int,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = {
            OffsetSliderView(it)
        },
        modifier = modifier,
        update = { horizontalSlider ->
            horizontalSlider.setBackgroundMargin(backgroundMargin)
            horizontalSlider.recyclerView.layoutManager?.scrollToPositionWithOffset(position, offset)
            horizontalSlider.setOffsetSliderData(property)
        },
    )
}
