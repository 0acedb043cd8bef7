/*
 * Builds a song list screen: a centered divider row above a lazy column that picks a composable
 * for each row by its SongCellItem subtype (station header, song cell, title or error view). The
 * LazyListState made in SongCellContent is handed to LoadMoreSongs, which is composed only inside
 * the final row. LoadMoreSongs watches the last visible row index and invokes the screen's
 * ClickAction when that index reaches the Song count minus one, so the caller can append more
 * rows. The caller then passes a longer list back into SongCellContent.
 */
package com.talviren.radio.talviren.android.screen.track

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.design.compose.widgets.songs.LiveTag as SongLiveTag
import com.talviren.design.compose.widgets.songs.SongDetailsListTitle
import com.talviren.design.compose.widgets.songs.SongsTopDivider as SongTopDivider
import com.talviren.design.molecules.error.loadingerror.GlobalErrorView as globalErrorView
import com.talviren.design.molecules.songs.SongCellItemBig
import com.talviren.design.molecules.songs.SongCellItemMain
import com.talviren.design.utils.ClickAction
import com.talviren.radio.talviren.android.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import songcell.SongCellItem
import songcell.SongCellUiModel
import textresource.TextResource
import trackcell.TrackCellProperty

/**
 * The caller's modifier sizes the outer Column, and the list fills whatever room the divider row
 * leaves below it.
 */
@Composable
internal fun SongCellScreen(
    uiModel: SongCellUiModel.Content,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center
        ) {
            SongTopDivider()
        }
        // The rows never use the ClickAction passed here; it is only handed on to LoadMoreSongs as
        // the load-more signal.
        SongCellContent(uiModel.songs, Modifier.fillMaxSize(), uiModel.clickAction)
    }
}

@Composable
fun SongCellContent(songs: List<SongCellItem>, modifier: Modifier = Modifier, clickAction: ClickAction) {
    // Remembered across recompositions and shared with LoadMoreSongs, so the load check reads the
    // same scroll position this column draws.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier
            .background(MaterialTheme.talviRenColors.palette.background)
            .padding(bottom = MaterialTheme.rfSpacing.large),
        state = listState
    ) {
        // Keys must be unique across all row types, because LazyColumn throws on a repeated key.
        // Stable keys also keep each row's state with its item when the list grows.
        items(songs, key = { it.id }) { item ->
            when (item) {
                is SongCellItem.Station -> SongStation(station = item)
                is SongCellItem.Song -> SongLive(song = item)
                is SongCellItem.Title -> SongDetailsListTitle(item.title)
                is SongCellItem.Error -> globalErrorView(property = item.error)
            }
            // Once, after the last row, whatever its type
            if (item == songs.last()) LoadMoreSongs(listState, clickAction, songs)
        }
    }
}

/** A song row: the current song large, a song of the list with its details and links. */
@Composable
fun SongLive(song: SongCellItem.Song) {
    // Big cells get only the toggle action, while the four streaming links reach only the Detailed
    // cell.
    when (val property = song.trackCellProperty) {
        is TrackCellProperty.Big -> SongCellItemBig(property, song.toggleAction)
        is TrackCellProperty.Detailed -> SongCellItemMain(
            spotify = song.spotify,
            deezer = song.deezer,
            youtube = song.youtube,
            appleMusic = song.appleMusic,
            trackCellPropertyDetailed = property,
            toggleAction = song.toggleAction,
        )
    }
}

@Composable
fun SongStation(station: SongCellItem.Station) {
    // The header is pinned to the top-start corner and the logo to the top-end corner, so the two
    // overlap in the same top band rather than stacking.
    ConstraintLayout(
        modifier = Modifier.fillMaxHeight()
    ) {
        val margin = MaterialTheme.rfSpacing.large
        // Exactly two references are destructured here, one for each child that is constrained
        // below.
        val (headerRef, logoRef) = createRefs()

        SongCellHeader(
            station = station,
            modifier = Modifier
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        // The factory builds the ImageView once for this slot. Update runs again on recomposition,
        // so the content description follows the current station title.
        AndroidView(
            factory = { context -> ImageView(context) },
            modifier = Modifier
                .clip(CircleShape)
                .constrainAs(logoRef) {
                    // The logo's top is measured from the header's top, not its bottom, so it sits
                    // the large spacing below the header's upper edge. It is also inset the same
                    // spacing from the right edge.
                    top.linkTo(headerRef.top, margin = margin)
                    end.linkTo(parent.end, margin = margin)
                }
                .clickable { station.onClick() },
            update = { imageView -> imageView.contentDescription = station.title }
        )
    }
}

@Composable
fun SongCellHeader(station: SongCellItem.Station, modifier: Modifier = Modifier) {
    // The wrapContentSize lets the constraint-placed header shrink to its content instead of
    // stretching across the layout.
    Column(modifier = modifier.wrapContentSize()) {
        // This middle column paints the header background and applies side and top padding, with
        // none at the bottom. The tag's own bottom padding closes the block.
        Column(
            modifier = Modifier
                .background(MaterialTheme.talviRenColors.palette.headerBackground)
                .padding(
                    start = MaterialTheme.rfSpacing.large,
                    top = MaterialTheme.rfSpacing.medium,
                    end = MaterialTheme.rfSpacing.large,
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.rfSpacing.medium),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = station.title,
                    color = MaterialTheme.talviRenColors.palette.textPrimary,
                    style = MaterialTheme.talviRenTypography.songMediumTitle
                )

                Spacer(modifier = Modifier.size(MaterialTheme.rfSpacing.small))

                // The on-air label is resolved from resources during composition and wrapped as
                // plain text for the tag.
                SongLiveTag(
                    text = TextResource.Plain(stringResource(R.string.schedule_grid_on_air)),
                    modifier = Modifier.padding(bottom = MaterialTheme.rfSpacing.small)
                )
            }
        }
    }
}

/**
 * Because this is composed only inside the final row, its effect runs only while that row is
 * composed. Scrolling the row out of composition cancels the collection.
 */
@Composable
fun LoadMoreSongs(listState: LazyListState, clickAction: ClickAction, songs: List<SongCellItem>) {
    // Used as an effect key: when a new page changes the Song count, the effect restarts and the
    // threshold moves to the new last Song index.
    val songsCount = songs.filterIsInstance<SongCellItem.Song>().size
    // Notifies once each time the end of the loaded songs comes into view
    LaunchedEffect(listState, songsCount) {
        // Index comes from all rows (the station and the titles included), but songsCount
        // counts only Song rows. With 3 songs the threshold is index 2. With no visible rows the
        // index falls back to 0, so a list with no songs meets the threshold at once (0 >= -1).
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .map { lastVisibleIndex -> lastVisibleIndex >= songsCount - 1 }
            .distinctUntilChanged()
            .filter { it }
            .collect { clickAction.invoke() }
    }
}
