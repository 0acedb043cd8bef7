package com.talviren.design.molecules.aspectratio

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.dimensionResource

/**
 * Wrapped in composed because dimensionResource can only be read inside composition; both
 * branches fill the width first and then fix the height.
 */
fun Modifier.applyAspectRatio(aspectRatioProperty: AspectRatioProperty): Modifier {
    return composed {
        then(
            when (aspectRatioProperty) {
                is AspectRatioProperty.Resource -> fillMaxWidth()
                    .height(dimensionResource(aspectRatioProperty.resId))

                is AspectRatioProperty.Ratio -> fillMaxWidth()
                    .aspectRatio(
                        ratio = aspectRatioProperty.ratio,
                        matchHeightConstraintsFirst = true,
                    )
                is AspectRatioProperty.Default -> this
            },
        )
    }
}
