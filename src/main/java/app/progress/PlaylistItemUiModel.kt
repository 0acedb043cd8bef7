package app.progress

/**
 * The data class representing information of a playlist item.
 * @property [id]: The id of the playlist.
 * @property [mediaId]: The id of the current item in the playlist.
 * @property [image]: The item's image.
 * @property [title]: The item's title.
 * @property [uiAction]: The item's action.
 * @property [subtitle]: The item's subtitle.
 * @property [rightIcon]: The item's right icon.
 * @property [rightLabel]: The item's right label.
 * @property [section]: The section the item belongs to.
 */
data class PlaylistItemUiModel(
    val id: String,
    val mediaId: String,
    val image: ImageUiModel,
    val title: String,
    val uiAction: UiAction?,
    val subtitle: String,
    val rightIcon: IconUiModel,
    val rightLabel: String?,
    var section: PlaylistSection
) {
    /**
     * Used to tell which list an item belongs to during drag and drop. None marks an item that is
     * in neither the queue nor the playlist.
     */
    enum class PlaylistSection {
        /**
         * Renaming or reordering these constants changes their `name` and `ordinal` values, which
         * breaks any code that depends on them.
         */
        Queue, Playlist, None
    }
}
