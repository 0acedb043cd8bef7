/*
 * Wraps a downstream collector so that each upstream paging emission of bookmark items reaches it
 * as paging data of playable cell properties. Mapping runs on the model's IO dispatcher. The click
 * and play callbacks are built for each item from the model and that item, and the finished paging
 * data is then emitted downstream.
 */
package com.talviren.radio.talviren.android.screen.bookmarks

import androidx.paging.PagingData
import com.talviren.domain.expression.usecase.GetPagedBookmarksUseCase
import com.talviren.domain.utils.extension.addIfAbsent
import com.talviren.domain.utils.extension.mapWithContext
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarksMapCollector(
    private val downstream: FlowCollector<Any?>,
    private val model: BookmarksViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(`value`: Any?) {
        val pagingData = (`value` as PagingData<GetPagedBookmarksUseCase.BookmarkItem>).mapWithContext(
            model.coroutineDispatcherProvider.io
        ) {
            // Mapping has a side effect: the uid of each mapped item is added, if absent, to the
            // model's shared bookmarks collection.
            model.bookmarks.addIfAbsent(expressionEntity.uid)
            model.mappers.playableCellPropertyMapper.from(
                expressionEntity = expressionEntity,
                playbackEntity = diffusionHistoryEntity,
                diffusion = playerStateEntity,
                station = stationEntity,
                showKind = showKind,
                showTitle = showTitle,
                onClick = bookmarkClick(
                    model,
                    expressionEntity,
                    this,
                ),
                onPlayClick = bookmarkPlay(
                    expressionEntity,
                    model,
                    this,
                ),
            )
        }
        downstream.emit(pagingData)
    }
}
