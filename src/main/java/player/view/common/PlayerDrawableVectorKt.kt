package player.view.common

import app.di15.ActionType
import player.drawables.Auth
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
 * an icon, so this never throws for an unsupported type. Every icon is built from the same Auth
 * argument.
 */
fun toImageVector(playerDrawable: ActionType): ImageVector {
    return when (playerDrawable) {
        ActionType.Close -> closeIcon(Auth)
        ActionType.Play -> playIcon(Auth)
        ActionType.Pause -> pauseIcon(Auth)
        ActionType.Stop -> stopIcon(Auth)
        ActionType.Next -> nextIcon(Auth)
        ActionType.Bookmark -> bookmarkIcon(Auth)
        ActionType.BookmarkFilled -> bookmarkFilledIcon(Auth)
        ActionType.Broadcast -> broadcastIcon(Auth)
        ActionType.Download -> downloadIcon(Auth)
        ActionType.DragBars -> dragBarsIcon(Auth)
        ActionType.FastSpeed -> fastSpeedIcon(Auth)
        ActionType.Favorite -> favoriteIcon(Auth)
        ActionType.FavoriteFilled -> favoriteFilledIcon(Auth)
        ActionType.NormalSpeed -> normalSpeedIcon(Auth)
        ActionType.Playlist -> playlistIcon(Auth)
        ActionType.PlaylistPaused -> playlistPausedIcon(Auth)
        ActionType.PlaylistPlaying -> playlistPlayingIcon(Auth)
        ActionType.Previous -> previousIcon(Auth)
        ActionType.Share -> shareIcon(Auth)
        ActionType.SleepMode -> sleepModeIcon(Auth)
        ActionType.SlowSpeed -> slowSpeedIcon(Auth)
        ActionType.StepBackward -> stepBackwardIcon(Auth)
        ActionType.StepForward -> stepForwardIcon(Auth)
        ActionType.SuperFastSpeed -> superFastSpeedIcon(Auth)
        ActionType.ThreeDots -> threeDotsIcon(Auth)
        ActionType.VeryFastSpeed -> veryFastSpeedIcon(Auth)
        ActionType.VerySlowSpeed -> verySlowSpeedIcon(Auth)
        ActionType.UltraFastSpeed -> ultraFastSpeedIcon(Auth)
        // The cast states map to static icons here, while CastConnecting also has an animated
        // drawable in getAnimatedPainter.
        ActionType.CastConnecting -> castConnectingIcon(Auth)
        ActionType.CastConnected -> castConnectedIcon(Auth)
        ActionType.CastNotConnected -> castNotConnectedIcon(Auth)
        ActionType.AddToQueue -> addToQueueIcon(Auth)
        ActionType.RemoveFromQueue -> removeFromQueueIcon(Auth)
        ActionType.Podcast -> podcastIcon(Auth)
        ActionType.Document -> documentIcon(Auth)
        ActionType.Error -> errorIcon(Auth)
    }
}
