/*
 * Draws one row of a lazy list from the items list, choosing a composable by the row's subtype.
 * After drawing the final row, it also composes LoadMoreSongs with the renderer's list state,
 * click action and songs. The items list is indexed directly, so index must lie within its bounds,
 * or the call throws. The songs list is only passed on and is never read here.
 */
package com.talviren.radio.talviren.android.screen.track

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.space.spacing
import com.talviren.design.compose.widgets.songs.SongDetailsListTitle
import com.talviren.design.molecules.error.loadingerror.GlobalErrorView as globalErrorView
import com.talviren.design.molecules.songs.SongCellItemBig
import com.talviren.design.molecules.songs.SongCellItemMain
import com.talviren.design.utils.ClickAction
import songcell.SongCellItem
import songcell.SongCellItem.Error
import songcell.SongCellItem.Song
import songcell.SongCellItem.Station
import songcell.SongCellItem.Title
import trackcell.TrackCellProperty

internal class SongCellItemRenderer(
    private val items: List<SongCellItem>,
    private val listState: LazyListState,
    private val clickAction: ClickAction,
    private val songs: List<SongCellItem>,
) {
    @Suppress("CyclomaticComplexMethod")
    @Composable
    fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Using with lets the branches below read the row's properties unqualified, such as title,
        // trackCellProperty, toggleAction and error.
        with(items[index]) {
            // Every branch gets the same horizontal padding from the theme spacing, and the Error
            // row adds full width and wrapped height on top of it.
            val defaultModifier = Modifier.padding(horizontal = MaterialTheme.spacing.horizontalPadding)
            // A Song row picks its cell by the runtime type of trackCellProperty, and the explicit
            // casts hand the narrowed type to the Big or Main cell. Any other property type draws
            // nothing for that row.
            when (this) {
                is Title -> SongDetailsListTitle(title, defaultModifier)
                is Song ->
                    when (trackCellProperty) {
                        is TrackCellProperty.Big ->
                            SongCellItemBig(
                                trackCellPropertyBig = trackCellProperty as TrackCellProperty.Big,
                                toggleAction = toggleAction,
                                defaultModifier,
                            )

                        is TrackCellProperty.Detailed ->
                            SongCellItemMain(
                                spotify = spotify,
                                deezer = deezer,
                                youtube = youtube,
                                appleMusic = appleMusic,
                                trackCellPropertyDetailed = trackCellProperty as TrackCellProperty.Detailed,
                                toggleAction = toggleAction,
                                modifier = defaultModifier,
                            )

                        else -> Unit
                    }
                is Error -> globalErrorView(
                    property = error,
                    modifier = defaultModifier.fillMaxWidth().wrapContentHeight(),
                )

                is Station -> SongStation(station = this)
            }
        }
        // Runs once, after the last row whatever its type, including Title, Error and empty Song rows.
        // The Error row's retry and this call share the same clickAction.
        if (index == items.lastIndex) {
            // The listState and clickAction given to this renderer are handed over unchanged.
            LoadMoreSongs(
                listState = listState,
                clickAction = clickAction,
                songs = songs,
            )
        }
    }
}
