/*
 * Builds the Compose UI for a playlist screen from a PlaylistState. PlaylistView stacks a dark
 * vertical gradient under a column holding a transparent top bar with a close button, then
 * PlaylistListView, which gets the state and its playlistInteraction. The public item composables
 * PlaylistTopItem, PlaylistListItem and sectionTitleItem, which adds a heading row to a
 * LazyListScope, are not called in this file. Both item composables share the private PlaylistItem
 * row: image, titles and a right icon with an optional label.
 */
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
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import player.view.common.IconButton
import player.view.common.getAnimatedPainter
import player.view.common.toImageVector
import app.progress.ButtonUiModel
import app.progress.EditableListUiModel
import app.progress.IconUiModel
import app.progress.PlaybackState.VisibleState.PlaylistState
import app.progress.PlaylistItemUiModel
import app.playlist.ui.PlaylistListView
import app.player.theme.cornerRadius
import app.player.theme.divider
import app.player.theme.headerSubtitle
import app.player.theme.headerTitle
import app.player.theme.large
import app.player.theme.medium
import app.player.theme.onBackground
import app.player.theme.playerColors
import app.player.theme.playerShape
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import app.player.theme.small
import app.player.theme.subtitleStyle
import app.player.theme.title
import app.player.theme.titleSpacing

/**
 * Unselected row fill; selectedItemBackground reuses this colour but replaces its alpha with 0.5.
 */
private val itemBackground = Color(0x331E1B32)
private val selectedItemBackground = itemBackground.copy(alpha = 0.5f)
/**
 * The gradient runs from half-opaque black at the top to 70% opaque black at the bottom, darkening
 * whatever is drawn behind the view.
 */
private val gradientStartColor = Color.Black.copy(alpha = 0.5f)
private val gradientEndColor = Color.Black.copy(alpha = 0.7f)

@Composable
private fun PlaylistContent(state: PlaylistState) {
    Column(modifier = Modifier.fillMaxSize()) {
        PlaylistHeader(closeButton = state.closeButtonUiModel)
        PlaylistListView(
            playlist = state,
            modifier = Modifier.fillMaxSize(),
            playlistViewInteraction = state.playlistInteraction
        )
    }
}

/**
 * TopAppBar is an experimental Material 3 API, so the opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlaylistHeader(closeButton: ButtonUiModel) {
    // The title slot is empty and the container is transparent, so only the close button shows and
    // the gradient stays visible behind the bar.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(closeButton)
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
    // Children of a Box are drawn in order, so the background must come first for the content to
    // sit on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        PlaylistBackground()
        PlaylistContent(state = state)
    }
}

/**
 * Draws one item on a full-width itemBackground fill, with no rounded corners and no
 * selected-state animation.
 */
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
                end = MaterialTheme.playerSpacing.small
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.playerSpacing.titleSpacing)
    ) {
        Text(
            text = title,
            style = MaterialTheme.playerTypography.title,
            color = MaterialTheme.playerColors.onBackground
        )
        Text(
            text = subtitle,
            style = MaterialTheme.playerTypography.subtitleStyle,
            color = MaterialTheme.playerColors.onBackground
        )
    }
}

@Composable
private fun PlaylistRightIconAndLabel(icon: IconUiModel, label: String?) {
    // Label and icon are centred on a shared axis, so a label wider than the icon stays centred
    // under it.
    Column(
        modifier = Modifier.padding(start = 0.dp, end = MaterialTheme.playerSpacing.small),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.playerSpacing.titleSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Animated icons use the shared image reference directly; static ones are drawn from
        // their vector icon.
        val painter = if (icon.isAnimated) {
            getAnimatedPainter(icon.imageDrawable)
        } else {
            rememberVectorPainter(toImageVector(icon.imageDrawable))
        }
        Icon(
            painter = painter,
            contentDescription = icon.contentDescription,
            tint = MaterialTheme.playerColors.onBackground
        )
        // A null label leaves only the icon in the column.
        if (label != null) Text(
            text = label,
            color = MaterialTheme.playerColors.onBackground,
            style = MaterialTheme.playerTypography.subtitleStyle,
        )
    }
}

@Composable
private fun PlaylistItem(
    item: PlaylistItemUiModel,
    modifier: Modifier = Modifier
) {
    // clickable comes before the inner padding, so the whole padded row reacts to taps; a null
    // uiAction makes a tap do nothing, though the row is still clickable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { item.uiAction?.execute() }
            .padding(MaterialTheme.playerSpacing.large),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.playerSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image keeps a fixed 64dp square, while the titles below take all remaining width
        // through weight(1f), which pushes the right icon column to the end of the row.
        PlayerImage(
            image = item.image,
            modifier = Modifier.size(64.dp)
        )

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
    // Toggling isSelected animates between the two fills rather than switching at once.
    val backgroundColor by animateColorAsState(if (isSelected) selectedItemBackground else itemBackground)
    // index must be within editableList; an empty list or an out-of-range index throws here.
    val actionItem = editableList[index]
    val totalItems = editableList.size
    val itemShape = MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerRadius)
    // Only the outer corners of the group stay rounded: the first item keeps its top corners, the last its bottom ones.
    val shape: Shape = if (totalItems == 1) {
        itemShape
    } else {
        // For three items, index 0 keeps its top corners, index 1 gets RectangleShape and index 2
        // keeps its bottom corners, so together they form one rounded block.
        when (index) {
            0 -> itemShape.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
            totalItems - 1 -> itemShape.copy(
                topStart = CornerSize(0.dp),
                topEnd = CornerSize(0.dp)
            )

            else -> RectangleShape
        }
    }
    // padding comes before clip and background, so the rounded fill is inset horizontally by the
    // large spacing instead of reaching the screen edges.
    PlaylistItem(
        item = actionItem,
        modifier = Modifier
            .padding(horizontal = MaterialTheme.playerSpacing.large)
            .clip(shape)
            .background(backgroundColor)
    )
    // Whether a divider follows is decided by comparing the item with the list's last element by
    // equality, not by comparing index with the last position.
    if (actionItem != editableList.last()) {
        // The divider uses the same horizontal inset as the item above it, so it lines up with the
        // rounded block.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.playerColors.divider.copy(alpha = 0.4f),
            modifier = Modifier.padding(horizontal = MaterialTheme.playerSpacing.large)
        )
    }
}

/**
 * Adds exactly one item to the lazy list; call it where the section heading should appear, before
 * that section's rows.
 */
fun LazyListScope.sectionTitleItem(
    editableList: EditableListUiModel,
    modifier: Modifier = Modifier
) {
    item {
        Column(
            modifier = modifier
                .padding(
                    start = MaterialTheme.playerSpacing.large,
                    top = MaterialTheme.playerSpacing.medium,
                    end = MaterialTheme.playerSpacing.large,
                    bottom = MaterialTheme.playerSpacing.small
                )
                .semantics {
                    // Marks the column as a heading for accessibility services, which can then let
                    // users jump between sections.
                    heading()
                },
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.playerSpacing.small)
        ) {
            Text(
                text = editableList.title,
                style = MaterialTheme.playerTypography.headerTitle,
                color = MaterialTheme.playerColors.onBackground
            )

            // Without a subtitle only the title is shown, and the spacedBy gap adds no extra space
            // after it.
            editableList.subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.playerTypography.headerSubtitle,
                    color = MaterialTheme.playerColors.onBackground
                )
            }
        }
    }
}

/**
 * A vertical gradient spans the full height of the modified element.
 */
private fun Modifier.backgroundModifier() =
    background(
        brush = Brush.verticalGradient(
            colors = listOf(gradientStartColor, gradientEndColor)
        )
    )
