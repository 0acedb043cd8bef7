/*
 * Renders one template row by matching each TemplateItemUiModel subtype to a design-system
 * composable, passing along the item's data and, in every branch except Header, the caller's
 * modifier. Before branching, it resolves the item type, an aspect ratio for card-like items, and
 * three spacing values from resources and the theme. Slider and station containers get these
 * spacings as pixel Ints after density conversion. The private getAspectRatio turns a type's card
 * format into an AspectRatioProperty: a fixed ratio, a looked-up resource, or Default.
 */
package com.talviren.radio.talviren.android.screen.browse.template.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.widgets.cardinfo.RfSmallCardInfo
import com.talviren.design.compose.widgets.categorycard.CategorySectionItem
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.footer.SectionFooterView
import com.talviren.design.molecules.header.HeaderView
import com.talviren.design.molecules.header.section.SectionHeaderView
import com.talviren.design.molecules.horizontalslider.HorizontalSliderView
import com.talviren.design.molecules.horizontalslider.backgroundoffset.HorizontalSliderViewWithOffset
import com.talviren.design.molecules.infothread.InfoThreadView
import com.talviren.design.molecules.localecard.LocaleCardView
import com.talviren.design.molecules.playablecard.PlayableCardView
import com.talviren.design.molecules.playablestation.PlayableStationCardView
import com.talviren.design.molecules.sharpcard.SharpCardView
import com.talviren.design.organisms.radio.RadioOrganismView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.template.model.TemplateItemUiModel
import kotlin.math.roundToInt
import resources.ResourceLookup

@Composable
fun TemplateItemView(
    item: TemplateItemUiModel,
    aspectRatioEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Density converts the Dp paddings below into pixels, and roundToInt rounds each result, so
    // 16dp at density 2.625 becomes 42px.
    val density = LocalDensity.current
    val type = item.getType()
    // This is resolved for every item, even though only the station, locale, sharp, playable and
    // station-card branches read it. CategorySection resolves its own value with the flag forced
    // to true.
    val aspectRatio = getAspectRatio(aspectRatioEnabled = aspectRatioEnabled, templateItemType = type)
    val horizontalSliderHorizontalPadding = dimensionResource(R.dimen.template_recyclerview_horizontal_padding)
    // This theme offset is added to the outer padding to form the OffsetSlider slidePadding and
    // the StationContainer horizontalPadding. For example, 16dp plus 8dp is 24dp, which is 72px at
    // density 3.
    val horizontalSliderSpacing = MaterialTheme.rfSpacing.horizontalOffset
    val horizontalSliderItemPadding = dimensionResource(R.dimen.template_horizontal_slider_item_horizontal_padding)

    // Slider paddings are handed over in pixels
    when (item) {
        is TemplateItemUiModel.Header -> HeaderView(data = item.data)
        is TemplateItemUiModel.SectionHeader -> SectionHeaderView(
            data = item.data,
            modifier = modifier,
        )
        is TemplateItemUiModel.SectionFooter -> {
            // A footer whose data is null emits no composable at all.
            item.data?.let {
                SectionFooterView(
                    data = it,
                    modifier = modifier,
                )
            }
        }
        is TemplateItemUiModel.InfoThread -> {
            // InfoThread is wrapped in a block only for style; like the other branches, it
            // forwards data and modifier.
            InfoThreadView(data = item.data, modifier = modifier)
        }
        is TemplateItemUiModel.CardLink -> RfSmallCardInfo(
            rfCardInfoProperty = item.data,
            modifier = modifier,
        )
        is TemplateItemUiModel.Container.SliderContainer.SimpleSlider -> HorizontalSliderView(
            data = item.data,
            itemHorizontalPadding = with(density) { horizontalSliderItemPadding.toPx() }.roundToInt(),
            horizontalPadding = with(density) { horizontalSliderHorizontalPadding.toPx() }.roundToInt(),
            modifier = modifier,
        )
        is TemplateItemUiModel.Container.SliderContainer.OffsetSlider -> HorizontalSliderViewWithOffset(
            data = item.data,
            itemHorizontalPadding = with(density) { horizontalSliderItemPadding.toPx() }.roundToInt(),
            horizontalPadding = with(density) { horizontalSliderHorizontalPadding.toPx() }.roundToInt(),
            slidePadding = with(density) {
                (horizontalSliderHorizontalPadding + horizontalSliderSpacing).toPx()
            }.roundToInt(),
            modifier = modifier,
        )
        is TemplateItemUiModel.Container.StationContainer -> RadioOrganismView(
            data = item.data,
            itemHorizontalPadding = with(density) { horizontalSliderItemPadding.toPx() }.roundToInt(),
            horizontalPadding = with(density) {
                (horizontalSliderHorizontalPadding + horizontalSliderSpacing).toPx()
            }.roundToInt(),
            aspectRatio = aspectRatio,
            modifier = modifier,
        )
        is TemplateItemUiModel.SelectLocaleCard -> LocaleCardView(
            localeCard = item.data,
            aspectRatio = aspectRatio,
            modifier = modifier,
        )
        is TemplateItemUiModel.SharpCard -> SharpCardView(
            data = item.data,
            aspectRatio = aspectRatio,
            modifier = modifier,
        )
        is TemplateItemUiModel.PlayableSquare -> PlayableCardView(
            playable = item.data,
            aspectRatio = aspectRatio,
            modifier = modifier,
        )
        is TemplateItemUiModel.PlayableStationCard -> PlayableStationCardView(
            data = item.data,
            aspectRatio = aspectRatio,
            modifier = modifier,
        )
        is TemplateItemUiModel.CategorySection -> CategorySectionItem(
            properties = item.data,
            columns = integerResource(R.integer.large_span),
            aspectRatio = getAspectRatio(
                aspectRatioEnabled = true,
                templateItemType = item.getType(),
            ),
            modifier = modifier,
        )
    }
}

/**
 * Maps a type's card format to an AspectRatioProperty. Whenever the format is null, or neither the
 * flag nor the lookup yields a value, the elvis operator at the end returns Default.
 */
@Composable
private fun getAspectRatio(
    aspectRatioEnabled: Boolean,
    templateItemType: TemplateItemUiModel.Type,
): AspectRatioProperty {
    val cardFormat = templateItemType.cardFormat
    return cardFormat?.let {
        // The lookup runs whenever a card format exists, even when the enabled flag will pick
        // Ratio and this result goes unused.
        val aspectRatioResource = ResourceLookup.getResourceOrNull(true, it.imageId)

        // Branch order sets precedence: an enabled flag always wins and uses the format's ratio;
        // otherwise a found resource is used. The null from the else branch falls through to
        // Default, so flag false with a null lookup gives Default.
        when {
            aspectRatioEnabled -> AspectRatioProperty.Ratio(it.ratio)
            aspectRatioResource != null -> AspectRatioProperty.Resource(aspectRatioResource)
            else -> null
        }
    } ?: AspectRatioProperty.Default
}
