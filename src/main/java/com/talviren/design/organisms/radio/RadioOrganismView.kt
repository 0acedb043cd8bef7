/*
 * Hosts a RadioCardView in Compose, sized by the given aspect ratio. The factory builds the view
 * once. Each update scrolls its list to position and offset (skipped if there is no layout
 * manager), binds the data, then uses offset as the card margin.
 */
package com.talviren.design.organisms.radio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.applyAspectRatio

@Composable
fun RadioOrganismView(
    property: RadioData,
    position: Int,
    offset: Int,
    aspectRatio: AspectRatioProperty,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        modifier = modifier.applyAspectRatio(aspectRatio),
        factory = { context -> RadioCardView(context) },
        update = { radioOrganism ->
            radioOrganism.recyclerView.layoutManager?.scrollToPositionWithOffset(position, offset)
            radioOrganism.bind(property)
            radioOrganism.setRadioCardMargin(offset)
        },
    )
}
