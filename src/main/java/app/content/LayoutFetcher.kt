package app.content

import app.layout5.LayoutBuilder
import app.mapper.LayoutMapper
import kotlinx.serialization.json.Json
import zenreto.models.LayoutResponse

/**
 * Decodes the library layout JSON and maps it to a layout.
 */
class LayoutFetcher(
    private val zenretoLayoutMapper: LayoutMapper,
    private val serializer: Json,
) : app.repository.AutoLibraryLayoutRepository {

    override fun fetchLayout(): LayoutBuilder {
        val content = LibraryLayouts.libraryLayoutJson()
        // fetchLayout re-reads and re-decodes the JSON on each call.
        val response = serializer.decodeFromString(
            LayoutResponse.serializer(),
            content,
        )
        return zenretoLayoutMapper.createLayout(response)
    }
}
