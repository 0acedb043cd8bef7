/*
 * Groups simple playback actions, auxiliary controls and an untyped content map.
 */
package app.player

data class PlayerActions(
  val playbackSimpleActions: List<PlayerAction>,
  val auxiliaryActions: List<PlayerControl>,
  val contentList: Map<*, *>,
)
