/*
 * Wraps the view-based card for Compose. The factory creates the card once, update re-binds it
 * with the current property, and the aspect ratio is applied through the modifier.
 */
package com.talviren.design.molecules.playablestation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.applyAspectRatio

@Composable
fun PlayableStationCardView(
    property: PlayableStationData,
    aspectRatioProperty: AspectRatioProperty,
    modifier: Modifier = Modifier,
) = AndroidView(
    factory = { context -> PlayableStationCardView(context) },
    modifier = modifier.applyAspectRatio(aspectRatioProperty),
    update = { view -> view.bind(property) }
)
