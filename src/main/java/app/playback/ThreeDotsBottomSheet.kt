/*
 * Pairs a three-dots control's content id with its bottom sheet.
 */
package app.playback

import app.player.BottomSheet

internal data class ThreeDotsBottomSheet(val contentId: String, val bottomSheet: BottomSheet)
