/*
 * Maps a PlaceholderLabelResponse to a PlaceholderLabel, copying the label and turning each
 * placeholder into an item built by a DslFactory accessibility placeholder builder.
 */
package app.mapper

import accessibility.PlaceholderResponse
import app.builder.DslFactory
import app.builder.PlaceholderLabel
import app.zenreto.models.PlaceholderLabelResponse

class PlaceholderLabelMapper(private val modelsFactory: DslFactory) {
    fun mapPlaceholderLabel(placeHolderLabelResponse: PlaceholderLabelResponse): PlaceholderLabel {
        return modelsFactory.placeholderLabel {
            setLabel(placeHolderLabelResponse.label)
            applyItems(placeHolderLabelResponse.placeholders) { placeholders -> mapPlaceholders(placeholders) }
        }.build()
    }

    private fun mapPlaceholders(placeholders: List<PlaceholderResponse>) =
        placeholders.map { placeholder ->
            val progressItemFactory = modelsFactory.accessibilityPlaceholder { }
            // Duration entries become progress items built from their duration and expression id.
            // A single Unsupported entry throws and aborts the whole mapping, so no label is
            // returned.
            when (placeholder) {
                is PlaceholderResponse.Duration -> {
                    progressItemFactory.buildProgress(placeholder.duration, placeholder.expressionId)
                }
                is PlaceholderResponse.Unsupported -> throw IllegalArgumentException("CardAccessibilityMapper received unsupported placeholder of type <${placeholder.type}>.")
            }
        }
}
