package app.player

data class PlayerActions(
  val playbackSimpleActions: List<PlaybackSimpleAction>,
  val auxiliaryActions: List<AuxiliaryAction>,
  val contentList: Map<String, ContentListItem>,
)
