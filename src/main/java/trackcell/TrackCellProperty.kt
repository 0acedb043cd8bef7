/*
 * Describes a song cell in two layouts that share one nested Track. Only Detailed carries the
 * album, label and streaming links, and each of them may be null.
 */
package trackcell

/**
 * A song cell: [Big] shows the current song large; [Detailed] a song of the list with its album,
 * label and streaming links ([metadata]).
 */
sealed class TrackCellProperty {
    /**
     * Both layouts expose the song here, so code can read it without matching the variant.
     */
    abstract val track: Track

    data class Big(override val track: Track) : TrackCellProperty()

    data class Detailed(override val track: Track, val metadata: Metadata?) : TrackCellProperty()

    /** The song; [time] is when it was played (null for none), [image] its cover. */
    data class Track(
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val time: String?,
        val image: String?,
        val isFavorite: Boolean,
        val contentDescription: String?,
        val favoriteDescription: String?,
    ) {
        /**
         * Only an alias of image, always equal to it.
         */
        val imageUrl: String? get() = image
    }

    /** Where the song comes from and where to listen to it (null when absent). */
    data class Metadata(
        val album: String?,
        val label: String?,
        val spotify: String?,
        val deezer: String?,
        val youtube: String?,
        val appleMusic: String?,
    )
}
