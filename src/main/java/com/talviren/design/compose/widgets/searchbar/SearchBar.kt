/*
 * Wraps the search button bar in a background that fades out at the top, adds padding around it,
 * and reports the space it occupies through a shared Dp state. A caller that passes its own
 * MutableState can read that offset after layout. Otherwise a locally remembered state receives it
 * and the value goes nowhere else.
 */
package com.talviren.design.compose.widgets.searchbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing

@Composable
internal fun SearchBar(
    searchBarProperty: SearchBarProperty,
    modifier: Modifier = Modifier,
    offset: MutableState<Dp> = remember {
        mutableStateOf(0.dp)
    },
) {
    val localDensity = LocalDensity.current
    val spacing = MaterialTheme.rfSpacing.medium
    // Horizontal padding is the medium spacing plus a dimension resource. Vertical padding is the
    // medium spacing alone.
    val padding = spacing.plus(dimensionResource(R.dimen.template_recyclerview_horizontal_padding))
    // With startY = 100f the gradient stays the solid background colour for the first 100 pixels
    // and then fades to transparent towards the bottom.
    SearchButtonBar(
        searchBarProperty = searchBarProperty,
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    colors = listOf(MaterialTheme.rfColors.neutral.background, Color.Transparent),
                    startY = 100f
                )
            )
            .padding(padding, spacing)
            .onGloballyPositioned { coordinates ->
                // Height of the bar plus its top and bottom padding
                val searchBarHeight = with(localDensity) { coordinates.size.height.toDp() }
                // The measured size is in pixels, so it is converted through the current density
                // first. For example, a 48dp bar with 16dp spacing gives 80dp. This runs again
                // whenever the bar is repositioned, so the offset follows size changes.
                offset.value = searchBarHeight + spacing + spacing
            },
    )
}
