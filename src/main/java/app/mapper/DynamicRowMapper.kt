/*
 * Turns each DynamicRowResponse variant into a row model using the dynamicRowFactory of the shared
 * DslFactory. The variant's action is converted by ActionMapper first, and a row is built only
 * when that action maps to a non-null value. Otherwise, and for Unsupported, the result is null.
 */
package app.mapper

import app.builder.DslFactory
import zenreto.models.DynamicRowResponse

class DynamicRowMapper(
    private val modelsFactory: DslFactory,
    private val actionMapper: ActionMapper,
) {
    /**
     * Download goes to mapSecondRow and Bookmark to mapFirstRow, so the numbered helpers don't
     * follow the branch order.
     */
    fun mapDynamicRow(dynamicRowResponse: DynamicRowResponse) =
        when (dynamicRowResponse) {
            is DynamicRowResponse.Download -> mapSecondRow(dynamicRowResponse)
            is DynamicRowResponse.Bookmark -> mapFirstRow(dynamicRowResponse)
            is DynamicRowResponse.Queue -> mapFourthRow(dynamicRowResponse)
            is DynamicRowResponse.Filter -> mapThirdRow(dynamicRowResponse)
            is DynamicRowResponse.Unsupported -> null
        }

    private fun mapFirstRow(bookmark: DynamicRowResponse.Bookmark) =
        actionMapper.mapAction(bookmark.action)?.let {
            modelsFactory.dynamicRowFactory().createBookmarkAction(bookmark.id, it)
        }

    private fun mapSecondRow(download: DynamicRowResponse.Download) =
        actionMapper.mapAction(download.action)?.let {
            modelsFactory.dynamicRowFactory().createDownloadAction(download.id, it)
        }

    private fun mapThirdRow(filter: DynamicRowResponse.Filter) =
        actionMapper.mapAction(filter.action)?.let {
            // Filter rows carry title, subtitle and the selected flag instead of an id, and the
            // mapped action is passed third.
            modelsFactory.dynamicRowFactory().createContentAction(
                filter.title,
                filter.subtitle,
                it,
                filter.selected,
            )
        }

    private fun mapFourthRow(queue: DynamicRowResponse.Queue) =
        actionMapper.mapAction(queue.action)?.let {
            modelsFactory.dynamicRowFactory().createQueueAction(queue.id, it)
        }
}
