/*
 * Picks the outer padding for a template list item from its UI model type. The padding comes from
 * theme spacing tokens and a horizontal-padding dimension resource. It is built inside composed
 * because dimensionResource and MaterialTheme can only be read during composition. The when is
 * used as an expression with no else branch, so every TemplateItemUiModel subtype must be matched
 * here for the code to compile, and a new subtype needs its own branch.
 */
package com.talviren.radio.talviren.android.screen.browse.template.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel

fun Modifier.templateSpacing(
    item: TemplateItemUiModel
): Modifier = composed {
    // This is the list's default horizontal margin. It is added on top of extraLarge for card-like
    // items and used on its own for simple sliders.
    val padding =
        dimensionResource(id = R.dimen.template_recyclerview_horizontal_padding)
    val extraLarge =
        MaterialTheme.rfSpacing.extraLarge
    val large =
        MaterialTheme.rfSpacing.large
    val medium =
        MaterialTheme.rfSpacing.medium
    // The chosen padding becomes this modifier's result. Header maps to a bare Modifier, so it
    // gets no spacing at all.
    return@composed then(
        when (item) {
            is TemplateItemUiModel.CardLink,
            is TemplateItemUiModel.InfoThread,
            is TemplateItemUiModel.PlayableSquare,
            is TemplateItemUiModel.SectionFooter,
                -> Modifier.padding(
                start = extraLarge,
                top = large,
                end = extraLarge,
                bottom = 0.dp,
            )

            is TemplateItemUiModel.Container.SliderContainer.WithOffset -> Modifier.padding(
                top = large
            )

            is TemplateItemUiModel.Container.SliderContainer.Simple -> Modifier.padding(
                // A default margin is applied to the start and end of the
                // RecyclerView. For the Slider, we have to add it to the start and end of
                // each Slider items.
                start = padding,
                top = large,
                end = padding,
            )

            is TemplateItemUiModel.Container.StationContainer -> Modifier.padding(
                top = medium
            )

            is TemplateItemUiModel.CategorySection,
            is TemplateItemUiModel.SelectLocaleCard,
            is TemplateItemUiModel.PlayableStationCard,
            is TemplateItemUiModel.SharpCard,
                -> Modifier.padding(
                start = extraLarge + padding,
                top = large,
                end = extraLarge + padding,
                bottom = 0.dp
            )

            // Element in section header are padded on top with a medium margin
            is TemplateItemUiModel.SectionHeader -> Modifier.padding(
                start = extraLarge + padding, top = medium,
                end = extraLarge + padding, bottom = 0.dp
            )

            is TemplateItemUiModel.Header -> Modifier
        }
    )
}
