package app.content

import app.json.JsonConfig
import app.layout5.LayoutBuilder
import app.mapper.LayoutMapper
import zenreto.models.LayoutResponse

/**
 * Decodes the library layout JSON and maps it to a layout.
 */
class LayoutFetcher(
    private val zenretoLayoutMapper: LayoutMapper,
    private val serializer: JsonConfig,
) : app.repository.AutoLibraryLayoutRepository {

    override fun fetchLayout(): LayoutBuilder {
        val content = LibraryLayouts.libraryLayoutJson()
        // prepare runs before every decode, since fetchLayout re-reads and re-decodes the JSON on
        // each call.
        serializer.prepare()
        val response = serializer.decode(
            LayoutResponse.serializer(),
            content,
        )
        return zenretoLayoutMapper.createLayout(response)
    }
}
