/*
 * Builds a Parameters model through the DslFactory parameters builder from a map of request
 * parameters. The whole map is set on the builder first. Each value is then compared with a fixed
 * set of placeholder tokens, and each match asks the context builder to add the matching piece of
 * context, such as a device id or a content list.
 */
package app.autolayout

import app.builder.ContentListType
import app.builder.DslFactory
import app.layout5.ContextBuilder

class ParametersMapper(private val modelsFactory: DslFactory) {

    fun build(params: Map<String, String>) = modelsFactory.parameters { applyParameters(params, this) }

    private fun applyParameters(params: Map<String, String>, contextBuilder: ContextBuilder) {
        contextBuilder.setParams(params)
        // Only values are matched, and keys are ignored: {"list":"%@followsHash%@"} adds the
        // Follow content list. A value that matches no token adds nothing, and a token that
        // appears under two keys triggers its add call twice.
        params.values.forEach { parameter ->
            when (parameter) {
                "%@deviceId%@" -> contextBuilder.addDeviceId()
                "%@followsHash%@" -> contextBuilder.addContentList(ContentListType.Follow)
                "%@favoritesHash%@" -> contextBuilder.addContentList(ContentListType.Favorite)
                "%@bookmarksHash%@" -> contextBuilder.addContentList(ContentListType.Bookmark)
                "%@hasDownloads%@" -> contextBuilder.addDownloadsCount()
                "%@franceBleuLocaleId%@" -> contextBuilder.addSelectedLocal()
                "%@listeningHistoryHash%@" -> contextBuilder.addLocalHistory()
                "%@userId%@" -> contextBuilder.addUserId()
                "%@hashedUserId%@" -> contextBuilder.addHashedUserId()
                else -> Unit
            }
        }
    }
}
