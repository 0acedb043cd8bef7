package com.talviren.design.molecules.aspectratio

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource

/**
 * Wrapped in composed because dimensionResource and LocalDensity can only be read inside
 * composition; both branches fill the width first and then fix the height.
 */
fun Modifier.applyAspectRatio(aspectRatioProperty: AspectRatioProperty): Modifier {
    return composed {
        then(
            when (aspectRatioProperty) {
                is AspectRatioProperty.Height -> fillMaxWidth()
                    .height(dimensionResource(aspectRatioProperty.value()))

                is AspectRatioProperty.AspectRatio -> fillMaxWidth()
                    .aspectRatio(
                        ratio = LocalDensity.current.run {
                            // The ratio is the dimension converted to pixels at the current
                            // density, so a 2dp resource gives 4f on a density-2 screen.
                            dimensionResource(aspectRatioProperty.value()).toPx()
                        },
                        matchHeightConstraintsFirst = true,
                    )
                is AspectRatioProperty.None -> this
            },
        )
    }
}
