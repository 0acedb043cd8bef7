package player.display

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.action.AddPlaylistMediaToQueueInput
import app.ui.action.MovePlaylistMediaInput
import app.ui.action.MoveQueueMediaInput
import player.view.common.AnimatedPainter
import player.image.PlayerImage
import player.image.toDrawableRes
import app.progress.ButtonUiModel
import app.progress.EditableListUiModel
import app.progress.IconUiModel
import player.model.PlayerUiState.Content.PlaylistState
import app.progress.PlaylistItemUiModel
import player.playlist.PlaylistListCallbacks
import app.playlist.ui.PlaylistListView
import player.theme.appColors
import player.theme.appDimens
import player.theme.appShapes
import player.theme.appTypography

private val itemBackground = Color(0x331E1B32)
/**
 * Half of the base alpha, so a selected row is lighter than an unselected one.
 */
private val selectedItemBackground = itemBackground.copy(alpha = 0.5f)
private val gradientStartColor = Color.Black.copy(alpha = 0.5f)
private val gradientEndColor = Color.Black.copy(alpha = 0.7f)

@Composable
private fun PlaylistContent(state: PlaylistState) {
    Column(modifier = Modifier.fillMaxSize()) {
        PlaylistHeader(closeButton = state.closeButton)
        PlaylistListView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            callbacks = object : PlaylistListCallbacks {
                override fun onPlayFromPlaylist(playlistItemId: String, mediaItemIndex: Int) {
                    state.playlistInteraction.addToQueue(
                        AddPlaylistMediaToQueueInput(
                            playlistItemId = playlistItemId,
                            startItemId = mediaItemIndex
                        )
                    )
                }

                // Despite the playlist name, this callback moves items in the queue; the
                // in-playlist move is the next callback.
                override fun onMovePlaylistItem(itemId: String, replaceItemId: String) {
                    state.playlistInteraction.moveQueueItem(
                        MoveQueueMediaInput(itemId = itemId, replaceItemId = replaceItemId)
                    )
                }

                override fun onMovePlaylistItemInPlaylist(itemId: String, replaceItemId: String) {
                    state.playlistInteraction.movePlaylistItem(
                        MovePlaylistMediaInput(itemId = itemId, replaceItemId = replaceItemId)
                    )
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlaylistHeader(closeButton: ButtonUiModel) {
    TopAppBar(
        title = {},
        navigationIcon = {
            PlayerImage(closeButton)
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

@Composable
private fun PlaylistBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .backgroundModifier()
    )
}

@Composable
fun PlaylistView(state: PlaylistState) {
    // Children are stacked in order, so the gradient background is drawn first and the content
    // sits on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        PlaylistBackground()
        PlaylistContent(state = state)
    }
}

@Composable
fun PlaylistTopItem(topItem: PlaylistItemUiModel, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(itemBackground)
    ) {
        PlaylistItem(item = topItem)
    }
}

@Composable
private fun PlaylistItemTitles(title: String, subtitle: String, modifier: Modifier) {
    Column(
        modifier = modifier
            .padding(
                end = MaterialTheme.appDimens.tiny
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appDimens.extraSmall)
    ) {
        Text(
            text = title,
            style = MaterialTheme.appTypography.title,
            color = MaterialTheme.appColors.onBackground
        )
        Text(
            text = subtitle,
            style = MaterialTheme.appTypography.subtitle,
            color = MaterialTheme.appColors.onBackground
        )
    }
}

@Composable
private fun PlaylistRightIconAndLabel(icon: IconUiModel, label: String?) {
    Column(
        modifier = Modifier.padding(start = 0.dp, end = MaterialTheme.appDimens.small),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appDimens.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Animated icons use the shared image reference directly; static ones are resolved to a
        // drawable resource.
        val painter = if (icon.isAnimated) {
            AnimatedPainter(icon.imageDrawable)
        } else {
            painterResource(icon.imageDrawable.toDrawableRes())
        }
        Icon(
            painter = painter,
            contentDescription = icon.contentDescription,
            tint = MaterialTheme.appColors.onBackground
        )
        // The label row is dropped entirely when there is no label, so the icon alone is centered.
        if (label != null) Text(
            text = label,
            color = MaterialTheme.appColors.onBackground,
            style = MaterialTheme.appTypography.subtitle,
        )
    }
}

@Composable
private fun PlaylistItem(
    item: PlaylistItemUiModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { item.uiAction?.invoke() }
            .padding(MaterialTheme.appDimens.large),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appDimens.tiny),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PlayerImageFromUrl(
            itemIcon = item.image,
            modifier = Modifier.size(64.dp)
        )

        // Weight 1 makes the titles take the space left after the fixed image and the right icon,
        // keeping the icon pinned to the end.
        PlaylistItemTitles(
            title = item.title,
            subtitle = item.subtitle,
            modifier = Modifier.weight(1f)
        )

        PlaylistRightIconAndLabel(
            icon = item.rightIcon,
            label = item.rightLabel
        )
    }
}

@Composable
fun PlaylistListItem(
    editableList: List<PlaylistItemUiModel>,
    index: Int,
    isSelected: Boolean
) {
    // Selection changes fade between the two backgrounds instead of switching at once.
    val backgroundColor by animateColorAsState(if (isSelected) selectedItemBackground else itemBackground)
    // Throws if index is outside the list; callers must pass an index within editableList.
    val actionItem = editableList[index]
    val totalItems = editableList.size
    val itemShape = MaterialTheme.appShapes.rounded(MaterialTheme.appShapes.itemCornerRadius)
    // Only the outer corners of the group stay rounded: the first item keeps its top corners, the last its bottom ones.
    val shape: Shape = if (totalItems == 1) {
        itemShape
    } else {
        // With two items, index 0 and index 1 take the first two branches, so no row is fully
        // rectangular; middle rows of longer lists lose all rounding.
        when (index) {
            0 -> itemShape.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
            totalItems - 1 -> itemShape.copy(
                topStart = CornerSize(0.dp),
                topEnd = CornerSize(0.dp)
            )

            else -> RectangleShape
        }
    }
    PlaylistItem(
        item = actionItem,
        modifier = Modifier
            .padding(horizontal = MaterialTheme.appDimens.large)
            .clip(shape)
            .background(backgroundColor)
    )
    // The divider is skipped after the last row by value equality, so a row equal to the last
    // element also loses its divider; an empty list never gets here because the index read above
    // would already throw.
    if (actionItem != editableList.last()) {
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.appColors.divider.copy(alpha = 0.4f),
            modifier = Modifier.padding(horizontal = MaterialTheme.appDimens.large)
        )
    }
}

fun LazyListScope.sectionTitleItem(
    editableList: EditableListUiModel,
    modifier: Modifier = Modifier
) {
    // The whole header is one lazy item, so title and optional subtitle scroll together.
    item {
        Column(
            modifier = modifier
                .padding(
                    start = MaterialTheme.appDimens.large,
                    top = MaterialTheme.appDimens.medium,
                    end = MaterialTheme.appDimens.large,
                    bottom = MaterialTheme.appDimens.tiny
                )
                .semantics {
                    // Marks the block as a heading so accessibility services can jump between
                    // sections.
                    heading()
                },
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appDimens.tiny)
        ) {
            Text(
                text = editableList.title,
                style = MaterialTheme.appTypography.sectionTitle,
                color = MaterialTheme.appColors.onBackground
            )

            // Without a subtitle only the title is shown and no spacing is added below it.
            editableList.subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.appTypography.sectionSubtitle,
                    color = MaterialTheme.appColors.onBackground
                )
            }
        }
    }
}

/**
 * The gradient darkens from 50% to 70% black alpha from top to bottom.
 */
private fun Modifier.backgroundModifier() =
    background(
        brush = Brush.verticalGradient(
            colors = listOf(gradientStartColor, gradientEndColor)
        )
    )
