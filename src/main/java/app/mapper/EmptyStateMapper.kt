/*
 * Builds an empty-state model through the factory's DSL. The title is always set, while the
 * subtitle, image, local asset and buttons are added only when the response has them. Title and
 * subtitle are centred with no line limit, and buttons for which the button mapper returns null
 * are dropped.
 */
package app.mapper

import app.builder.DslFactory
import app.builder.EmptyState
import app.builder.TextModel
import app.ui.model.TextStyle
import app.layout5.ListSectionBuilder
import app.widget.EmptyStateResponse
import image.ImageRatio
import image.ImageShape

class EmptyStateMapper(
    private val modelsFactory: DslFactory,
    private val buttonMapper: ButtonMapper,
) {
    fun map(response: EmptyStateResponse): EmptyState {
        return modelsFactory.emptyState {
            buildEmptyState(response, this)
        }.build()
    }

    private fun buildEmptyState(
        response: EmptyStateResponse,
        builder: ListSectionBuilder,
    ) {
        // The raw text goes to the builder along with a lambda that produces the styled model. The
        // title uses TITLE_MEDIUM, while the subtitle uses TEXT_MEDIUM.
        builder.setTitle(response.title) { _ -> mapTitle(response.title) }
        response.subtitle?.let {
            builder.setSubtitle(it) { _ -> mapSubtitle(it) }
        }
        // The image becomes a rectangle scaled to fit, with a standard ratio and no corner radius.
        // When an asset id is also present, setMedia is called a second time, after this one, with
        // a local shape.
        response.image?.let { image -> builder.setMedia(image) { buildButton(image, it) } }
        response.assetId?.let { builder.setMedia(it, ImageShape::Local) }
        builder.setItems(
            response.buttons.mapNotNull { buttonMapper.toButton(it) },
        )
    }

    private fun mapSubtitle(text: String): TextModel =
        TextModel(text, TextStyle.TEXT_MEDIUM, TextModel.MaxLines.Unlimited, TextModel.TextAlign.Center)

    private fun mapTitle(text: String): TextModel =
        TextModel(text, TextStyle.TITLE_MEDIUM, TextModel.MaxLines.Unlimited, TextModel.TextAlign.Center)

    // The media lambda's own argument is ignored; the captured image id is used.
    private fun buildButton(
        id: String,
        text: String,
    ): ImageShape.Rectangle {
        // The rectangle is the same for every call and depends only on the image id.
        return ImageShape.Rectangle(
            id,
            contentScale = ImageShape.ContentScale.FIT,
            imageRatio = ImageRatio.STANDARD,
            radius = ImageShape.Rectangle.Radius.NONE,
        )
    }
}
