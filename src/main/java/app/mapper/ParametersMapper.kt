/*
 * Builds a context builder from a parameter map through the factory. The whole map is stored as
 * params first, and then each value is matched against known tokens, each of which registers one
 * kind of client data. Keys are never inspected.
 */
package app.mapper

import app.builder.DslFactory
import app.layout5.ContextBuilder
import app.builder.ContentListType

class ParametersMapper(
    private val modelsFactory: DslFactory,
) {
    private fun ContextBuilder.addParameter(param: String) {
        // Any other value wrapped in the markers is registered by its inner name, so "%@foo%@"
        // adds "foo". Plain values stay only in the params set earlier.
        if (param.isPlaceholder()) {
            addServerDrivenData(param.unwrapPlaceholder())
        }
    }

    fun map(params: Map<String, String>): ContextBuilder {
        return modelsFactory.parameters {
            buildParameters(params, this)
        }
    }

    private fun buildParameters(
        map: Map<String, String>,
        builder: ContextBuilder,
    ) {
        builder.setParams(map)
        // The loop runs once per entry, so two keys holding the same token trigger the same add
        // call twice.
        for ((_, value) in map) {
            when (value) {
                "%@followsHash%@" -> builder.addContentList(ContentListType.Follow)

                "%@hasDownloads%@" -> builder.addDownloadsCount()

                "%@deviceId%@" -> builder.addDeviceId()

                "%@bookmarksHash%@" -> builder.addContentList(ContentListType.Bookmark)

                "%@favoritesHash%@" -> builder.addContentList(ContentListType.Favorite)

                "%@franceBleuLocaleId%@" -> builder.addSelectedLocal()

                "%@listeningHistoryHash%@" -> builder.addLocalHistory()

                "%@userId%@" -> builder.addUserId()

                else -> builder.addParameter(value)
            }
        }
    }
}
