/*
 * Converts a section decoration into the list item that renders it. Plain section kinds map to
 * fixed items, and separators carry their type through. Banners become a remote banner image, and
 * overlays pass their paint through the paint mapper. Colored sections take a second step that
 * maps their optional color once and then builds an indexed or a labeled item; the color and text
 * mappers are only used on that path.
 */
package ui.mapper

import app.builder.BannerSection
import app.builder.OverlaySection
import app.builder.Section
import image.ImageType
import app.ui.model.ActionList
import app.ui.model.ImageUiModel
import app.ui.model.ListItem

class ContainerDecorationUiMapper(
    private val colorUiMapper: ColorUiMapper,
    private val textUiMapper: TextUiMapper,
    private val paintUiMapper: PaintUiMapper,
) {

    fun map(decorationModel: Section): ListItem {
        // The when has no else branch, so it must cover every Section subtype; a new subtype has
        // to be handled here before the code compiles.
        return when (decorationModel) {
            is Section.DefaultSection -> {
                ListItem.Default
            }

            is Section.SeparatorBlock -> {
                ListItem.SeparatorItem(
                    backgroundMode = mapBackgroundMode(decorationModel.separatorType),
                )
            }

            is Section.TopTenSection -> {
                ListItem.TopTenItem
            }

            is Section.ColoredSection -> {
                mapDecoration(decorationModel)
            }

            is BannerSection -> {
                // The banner's label serves as the remote image id, and the image has no content
                // description.
                ListItem.MediaItem.ImageItem(
                    model = ImageUiModel.Remote(
                        id = decorationModel.label,
                        imageType = ImageType.Banner,
                        contentDescription = null,
                    ),
                )
            }

            is OverlaySection -> {
                ListItem.MediaItem.OverlayItem(
                    paint = paintUiMapper.toPaintUi(decorationModel.paint),
                )
            }
        }
    }

    private fun mapDecoration(
        decoration: Section.ColoredSection,
    ): ListItem.ColoredItem {
        // A missing color stays null rather than getting a default, and the same mapped value
        // feeds both colored variants.
        val color = decoration.color?.let { colorUiMapper.mapColor(it) }

        return when (decoration) {
            is Section.ColoredSection.IndexedSection -> {
                ListItem.ColoredItem.DefaultColoredItem(
                    color = color,
                    index = decoration.index,
                )
            }

            is Section.ColoredSection.LabeledSection -> {
                ListItem.ColoredItem.LabeledColoredItem(
                    color = color,
                    index = decoration.index,
                    labels = ActionList(
                        items = decoration.labels.map { text ->
                            textUiMapper.mapText(
                                text = text,
                            )
                        },
                    ),
                )
            }
        }
    }

    private fun mapBackgroundMode(
        backgroundMode: Section.SeparatorBlock.SeparatorType,
    ): ListItem.SeparatorItem.SeparatorType {
        // Separator types map one-to-one by name, so the rendered item keeps whether a separator
        // is drawn.
        return when (backgroundMode) {
            Section.SeparatorBlock.SeparatorType.Default -> {
                ListItem.SeparatorItem.SeparatorType.Default
            }

            Section.SeparatorBlock.SeparatorType.None -> {
                ListItem.SeparatorItem.SeparatorType.None
            }
        }
    }
}
