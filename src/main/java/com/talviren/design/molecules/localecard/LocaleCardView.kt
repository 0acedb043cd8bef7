package com.talviren.design.molecules.localecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.applyAspectRatio

@Composable
internal fun LocaleCardView(
    property: LocaleCardData,
    aspectRatioProperty: AspectRatioProperty,
    modifier: Modifier = Modifier,
) {
    // The factory builds the view once; update re-runs bind with the latest property on each
    // recomposition, so bind must fully overwrite earlier state.
    AndroidView(
        factory = { LocaleCardView(it) },
        modifier = modifier.applyAspectRatio(aspectRatioProperty),
        update = { it.bind(property) },
    )
}
