/*
 * Maps each player control to a Material vector icon through top-level functions. Each function
 * returns one fixed ImageVector, so a caller chooses the art by choosing the function. Several
 * controls share the same icon, so those controls look alike unless something else on screen sets
 * them apart.
 */
package player.drawables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlaylistRemove
import androidx.compose.material.icons.filled.Podcasts
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.SlowMotionVideo
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Stop
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The player's icon set. The player's own vector art is not in the tree; each icon is the nearest
 * Material icon (placeholder art).
 */
object PlayerIcons

/**
 * Each function maps one control to one Material icon and applies no tint, size or state; colour
 * and sizing are left to the composable that draws it.
 */
fun closeIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Close
fun playIcon(icons: PlayerIcons): ImageVector = Icons.Filled.PlayArrow
fun pauseIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Pause
fun stopIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Stop
fun nextIcon(icons: PlayerIcons): ImageVector = Icons.Filled.SkipNext
fun previousIcon(icons: PlayerIcons): ImageVector = Icons.Filled.SkipPrevious
/**
 * Bookmark and favourite come in pairs: the outlined variant for the unset state and the filled
 * one for the set state, so toggling means switching between the two functions.
 */
fun bookmarkIcon(icons: PlayerIcons): ImageVector = Icons.Filled.BookmarkBorder
fun bookmarkFilledIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Bookmark
fun broadcastIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Radio
fun downloadIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Download
fun dragBarsIcon(icons: PlayerIcons): ImageVector = Icons.Filled.DragHandle
fun favoriteIcon(icons: PlayerIcons): ImageVector = Icons.Filled.FavoriteBorder
fun favoriteFilledIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Favorite
/**
 * The speed icons do not tell speeds apart. Both slow speeds draw SlowMotionVideo, and normal
 * through ultra-fast all draw Speed, so a screen that must show the chosen rate needs text beside
 * the icon.
 */
fun verySlowSpeedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.SlowMotionVideo
fun slowSpeedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.SlowMotionVideo
fun normalSpeedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Speed
fun fastSpeedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Speed
fun veryFastSpeedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Speed
fun superFastSpeedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Speed
fun ultraFastSpeedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Speed
/**
 * QueueMusic, PlaylistPlay and PlaylistAdd come from the auto-mirrored set and flip in
 * right-to-left layouts. Equalizer and PlaylistRemove come from the plain filled set and do not
 * flip.
 */
fun playlistIcon(icons: PlayerIcons): ImageVector = Icons.AutoMirrored.Filled.QueueMusic
fun playlistPausedIcon(icons: PlayerIcons): ImageVector = Icons.AutoMirrored.Filled.PlaylistPlay
/**
 * The playing state draws the Equalizer bars rather than a playlist glyph, so it reads as "now
 * sounding", unlike the paused variant.
 */
fun playlistPlayingIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Equalizer
fun shareIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Share
fun sleepModeIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Bedtime
/**
 * Step backward and forward draw the rewind and fast-forward arrows, which keeps them apart from
 * previous and next, which draw the skip icons.
 */
fun stepBackwardIcon(icons: PlayerIcons): ImageVector = Icons.Filled.FastRewind
fun stepForwardIcon(icons: PlayerIcons): ImageVector = Icons.Filled.FastForward
fun threeDotsIcon(icons: PlayerIcons): ImageVector = Icons.Filled.MoreVert
/**
 * Connecting and not-connected both draw the same Cast icon, so the two cast states look identical
 * from these functions alone.
 */
fun castConnectingIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Cast
fun castConnectedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.CastConnected
fun castNotConnectedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Cast
fun addToQueueIcon(icons: PlayerIcons): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd
fun removeFromQueueIcon(icons: PlayerIcons): ImageVector = Icons.Filled.PlaylistRemove
/**
 * Podcast, document, error and checked are not playback controls; they are marks for content type
 * and item status drawn within the player.
 */
fun podcastIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Podcasts
fun documentIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Description
fun errorIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Error
fun checkedIcon(icons: PlayerIcons): ImageVector = Icons.Filled.Check
