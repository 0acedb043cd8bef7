/*
 * Maps each player ActionType to a still vector icon. Each icon comes from its own builder
 * function in player.drawables, and every builder gets the PlayerIcons argument. PlaylistPlaying
 * and CastConnecting also have animated versions in getAnimatedPainter, but here they get static
 * icons like every other type.
 */
package player.view.common

import app.di15.ActionType
import player.drawables.PlayerIcons
import player.drawables.addToQueueIcon
import player.drawables.bookmarkFilledIcon
import player.drawables.bookmarkIcon
import player.drawables.broadcastIcon
import player.drawables.castConnectedIcon
import player.drawables.castConnectingIcon
import player.drawables.castNotConnectedIcon
import player.drawables.closeIcon
import player.drawables.documentIcon
import player.drawables.downloadIcon
import player.drawables.dragBarsIcon
import player.drawables.errorIcon
import player.drawables.fastSpeedIcon
import player.drawables.favoriteFilledIcon
import player.drawables.favoriteIcon
import player.drawables.nextIcon
import player.drawables.normalSpeedIcon
import player.drawables.pauseIcon
import player.drawables.playIcon
import player.drawables.playlistIcon
import player.drawables.playlistPausedIcon
import player.drawables.playlistPlayingIcon
import player.drawables.podcastIcon
import player.drawables.previousIcon
import player.drawables.removeFromQueueIcon
import player.drawables.shareIcon
import player.drawables.sleepModeIcon
import player.drawables.slowSpeedIcon
import player.drawables.stepBackwardIcon
import player.drawables.stepForwardIcon
import player.drawables.stopIcon
import player.drawables.superFastSpeedIcon
import player.drawables.threeDotsIcon
import player.drawables.ultraFastSpeedIcon
import player.drawables.veryFastSpeedIcon
import player.drawables.verySlowSpeedIcon
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * This when has no else, so the compiler requires a branch for every ActionType. Adding a new
 * ActionType fails to build until it gets an icon here. Unlike getDrawableId, every type maps to
 * an icon, so this never throws for an unsupported type. Every icon is built from the same PlayerIcons
 * argument.
 */
fun toImageVector(playerDrawable: ActionType): ImageVector {
    return when (playerDrawable) {
        // Transport controls: Close, Play, Pause, Stop and Next each map to their own icon, and
        // Previous further down completes the set.
        ActionType.Close -> closeIcon(PlayerIcons)
        ActionType.Play -> playIcon(PlayerIcons)
        ActionType.Pause -> pauseIcon(PlayerIcons)
        ActionType.Stop -> stopIcon(PlayerIcons)
        ActionType.Next -> nextIcon(PlayerIcons)
        // Bookmark and Favorite each pair an outline icon with a Filled variant, so a caller shows
        // a toggled state by passing the other ActionType.
        ActionType.Bookmark -> bookmarkIcon(PlayerIcons)
        ActionType.BookmarkFilled -> bookmarkFilledIcon(PlayerIcons)
        ActionType.Broadcast -> broadcastIcon(PlayerIcons)
        ActionType.Download -> downloadIcon(PlayerIcons)
        ActionType.DragBars -> dragBarsIcon(PlayerIcons)
        // The seven speed types from VerySlowSpeed to UltraFastSpeed are spread through this list,
        // not grouped together, and each has its own icon; the mapping holds no rate values.
        ActionType.FastSpeed -> fastSpeedIcon(PlayerIcons)
        ActionType.Favorite -> favoriteIcon(PlayerIcons)
        ActionType.FavoriteFilled -> favoriteFilledIcon(PlayerIcons)
        ActionType.NormalSpeed -> normalSpeedIcon(PlayerIcons)
        // The three playlist states get separate icons; the playing state here is static, while
        // getAnimatedPainter gives its animated form.
        ActionType.Playlist -> playlistIcon(PlayerIcons)
        ActionType.PlaylistPaused -> playlistPausedIcon(PlayerIcons)
        ActionType.PlaylistPlaying -> playlistPlayingIcon(PlayerIcons)
        ActionType.Previous -> previousIcon(PlayerIcons)
        ActionType.Share -> shareIcon(PlayerIcons)
        ActionType.SleepMode -> sleepModeIcon(PlayerIcons)
        ActionType.SlowSpeed -> slowSpeedIcon(PlayerIcons)
        // StepBackward and StepForward are separate from Previous and Next and use their own
        // icons.
        ActionType.StepBackward -> stepBackwardIcon(PlayerIcons)
        ActionType.StepForward -> stepForwardIcon(PlayerIcons)
        ActionType.SuperFastSpeed -> superFastSpeedIcon(PlayerIcons)
        ActionType.ThreeDots -> threeDotsIcon(PlayerIcons)
        ActionType.VeryFastSpeed -> veryFastSpeedIcon(PlayerIcons)
        ActionType.VerySlowSpeed -> verySlowSpeedIcon(PlayerIcons)
        ActionType.UltraFastSpeed -> ultraFastSpeedIcon(PlayerIcons)
        // Of the three cast states, only CastConnecting also has an animated drawable;
        // CastConnected and CastNotConnected exist only as static icons.
        ActionType.CastConnecting -> castConnectingIcon(PlayerIcons)
        ActionType.CastConnected -> castConnectedIcon(PlayerIcons)
        ActionType.CastNotConnected -> castNotConnectedIcon(PlayerIcons)
        // AddToQueue and RemoveFromQueue are a matched pair of icons for queue membership.
        ActionType.AddToQueue -> addToQueueIcon(PlayerIcons)
        ActionType.RemoveFromQueue -> removeFromQueueIcon(PlayerIcons)
        // Podcast, Document and Error map to their icons like the other types, so an Error action
        // still gets an icon rather than throwing.
        ActionType.Podcast -> podcastIcon(PlayerIcons)
        ActionType.Document -> documentIcon(PlayerIcons)
        ActionType.Error -> errorIcon(PlayerIcons)
    }
}
