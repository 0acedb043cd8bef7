/*
 * Models the show screen header as either loading or content. Audio and Video content differ only
 * in the header ratio they report. HeaderMapper builds content twice: first from the navigation
 * params and station, with no share action, then from the loaded show, which gets a share action
 * when it has a url. Both paths choose Video when the kind is "video" in any letter case, and
 * Audio otherwise. The favourite icon and label both follow isFavourite.
 */
package state

import android.content.res.Resources
import com.talviren.domain.station.Station
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.show.ShowViewModel
import image.ImageUrlProvider
import xe.Show

/**
 * The show screen's header: loading, or the show's title, art, description and follow button. A
 * video show has its art and background drawn over placeholders; an audio show only its background.
 */
sealed class ShowHeaderState {

    /**
     * A single instance, used before any show data exists.
     */
    object Loading : ShowHeaderState()

    /**
     * Fields shared by both content kinds. dimensionRatio and the favourite resources are derived
     * from them and are never stored.
     */
    sealed class Content : ShowHeaderState() {
        abstract val title: String
        abstract val description: String?
        abstract val isFavourite: Boolean
        abstract val visuals: Visuals

        /** The header background's width:height ratio, as a ConstraintSet takes it. */
        val dimensionRatio: String get() = if (this is Video) VIDEO_RATIO else AUDIO_RATIO

        /** The share action's label; null when the show can't be shared yet. */
        abstract val action: Int?

        val favouriteIconRes: Int? get() = if (isFavourite) R.drawable.ic_favourite_fill else R.drawable.ic_favourite_empty
        /**
         * Makes the same choice as favouriteIconRes, so the icon and the text always agree. It is
         * never null, despite its type.
         */
        val favouriteTextRes: Int?
            get() = if (isFavourite) R.string.show_subscribed_favourite_button else R.string.show_subscribe_favourite_button

        /**
         * Chosen for any kind that is not video, so an unknown kind gets the square 1:1 header.
         */
        data class Audio(
            override val title: String,
            override val description: String?,
            override val isFavourite: Boolean,
            override val visuals: Visuals,
            override val action: Int?,
        ) : Content()

        /**
         * Reports the 16:9 ratio through dimensionRatio.
         */
        data class Video(
            override val title: String,
            override val description: String?,
            override val isFavourite: Boolean,
            override val visuals: Visuals,
            override val action: Int?,
        ) : Content()
    }

    /** The header's images: [artPlaceholder] and [backgroundPlaceholder] show while they load. */
    data class Visuals(
        val artUri: String?,
        val backgroundUrl: String?,
        val artPlaceholder: String?,
        val backgroundPlaceholder: String?,
    )

    /** Builds the header from the loaded show, or from the navigation params before it loads. */
    class HeaderMapper(
        private val resources: Resources,
        private val imageUrlProvider: ImageUrlProvider,
    ) {
        /**
         * Builds the header from the fully loaded show. This is the only path that can set a share
         * action.
         */
        fun map(show: Show): ShowHeaderState {
            // Both image urls go through the provider with the station's brand. The placeholders
            // are the brand's own fallback urls.
            val visuals = Visuals(
                artUri = imageUrlProvider.getImageUrl(show.artUri, show.station.brand),
                backgroundUrl = imageUrlProvider.getImageUrl(show.imageUrl, show.station.brand),
                artPlaceholder = show.station.brand.showFallbackUrl,
                backgroundPlaceholder = show.station.brand.mainFallbackUrl,
            )
            // Sharing needs the show's url, so a show without one gets no share action.
            val action = if (show.url != null) R.string.share_dialog_title else null
            // Example: kind "VIDEO" matches because of ignoreCase and gives Video; kind "podcast"
            // gives Audio.
            return if (show.kind.equals(VIDEO_KIND, ignoreCase = true)) {
                Content.Video(show.title, show.summary, show.isFavorite, visuals, action)
            } else {
                Content.Audio(show.title, show.summary, show.isFavorite, visuals, action)
            }
        }

        /**
         * Used before the show loads, so the share action is always null and a missing isFavourite
         * counts as false.
         */
        fun mapInitial(params: ShowViewModel.Params, station: Station): ShowHeaderState {
            // The small art url from the params is used without the provider, and the background
            // is the brand's main image rather than the show's.
            val visuals = Visuals(
                artUri = params.showSmallArtUrl,
                backgroundUrl = station.brand.mainImageUrl,
                artPlaceholder = station.brand.showFallbackUrl,
                backgroundPlaceholder = station.brand.mainFallbackUrl,
            )
            return if (params.kind.equals(VIDEO_KIND, ignoreCase = true)) {
                Content.Video(params.showTitle, params.showSummary, params.isFavourite ?: false, visuals, null)
            } else {
                Content.Audio(params.showTitle, params.showSummary, params.isFavourite ?: false, visuals, null)
            }
        }

        /**
         * Shared by map and mapInitial, so both paths pick the content kind the same way.
         */
        private companion object {
            const val VIDEO_KIND = "video"
        }
    }

    /**
     * Ratios in the width:height text form that ConstraintSet reads.
     */
    private companion object {
        const val AUDIO_RATIO = "1:1"
        const val VIDEO_RATIO = "16:9"
    }
}
