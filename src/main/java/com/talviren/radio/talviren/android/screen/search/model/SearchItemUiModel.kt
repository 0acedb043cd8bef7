/*
 * Models each row of a search results list as a sealed hierarchy whose fixed Type tag identifies
 * the row kind. Two injected mappers turn domain show and diffusion entities into these rows. At
 * map time they resolve strings, drawables, colors, image URLs and formatted labels, so each row
 * holds final display values rather than the entity. The diffusion mapper computes the duration
 * once and feeds it to the label, the stored duration and the progress circle model.
 */
package com.talviren.radio.talviren.android.screen.search.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import image.ImageUrlProvider
import com.talviren.domain.utils.extension.orZero
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.DownloadPropertyMapper
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import javax.inject.Inject
import xe.Show as ShowEntity
import diffusion.DiffusionEntity
import diffusion.durationInMillis as durationMillis
import download.DownloadProperty
import sm.AodProgressCircleUiModel
import player.PlayerStateEntity as Diffusion2
import player.isPlaying as isPlayerOnAir
import yl.ResourceResolver

/**
 * Each subclass passes one constant Type to this constructor, so the tag always matches the
 * subclass and never varies between instances of the same row kind.
 */
sealed class SearchItemUiModel(val type: Type) {
    enum class Type {
        SEPARATOR,
        HEADER,
        SHOW,
        DIFFUSION,
        RECENT,
        MORE_SHOWS,
    }

    /**
     * Separator and MoreShows are singletons without data, so every use of either row is the same
     * instance.
     */
    object Separator : SearchItemUiModel(Type.SEPARATOR)

    data class Header(val title: String) : SearchItemUiModel(Type.HEADER)

    data class RecentSearch(val title: String) : SearchItemUiModel(Type.RECENT)

    /**
     * isFavorite is mutable, but favoriteIconResId and favoriteIconContentDescription are computed
     * from its value at map time, so assigning isFavorite later leaves the icon and its
     * description unchanged.
     */
    data class Show(
        val id: String,
        val title: String,
        val referencedShowTitle: String?,
        val theme: String?,
        val showArtUriId: String?,
        val showArtUrl: String?,
        val artFallbackUrl: String?,
        val summary: String?,
        val url: String?,
        val kind: String?,
        val referencedShowId: String?,
        val stationId: String,
        val contentDescription: String,
        var isFavorite: Boolean,
        @DrawableRes val favoriteIconResId: Int,
        val favoriteIconContentDescription: CharSequence,
    ) : SearchItemUiModel(Type.SHOW) {

        class ShowMapper @Inject constructor(
            private val resourcesProvider: ResourceResolver,
            private val imageUrlProvider: ImageUrlProvider,
        ) {
            /**
             * The raw art URI is kept as showArtUriId, and the provider's URL built from that URI
             * and the station brand goes into showArtUrl; all three favorite fields derive from
             * the same isFavorite flag.
             */
            fun map(showEntity: ShowEntity) = Show(
                id = showEntity.id,
                title = showEntity.title,
                referencedShowTitle = null, // the show row carries no title of its referenced show
                theme = showEntity.theme,
                showArtUriId = showEntity.artUri,
                showArtUrl = imageUrlProvider.getImageUrl(showEntity.artUri, showEntity.station.brand),
                artFallbackUrl = showEntity.station.brand.showFallbackUrl,
                summary = showEntity.summary,
                url = showEntity.url,
                kind = showEntity.kind,
                referencedShowId = showEntity.referencedShowId,
                stationId = showEntity.station.id,
                contentDescription = getShowOnRadioLabel(showEntity),
                isFavorite = showEntity.isFavorite,
                favoriteIconResId = getFavoriteIconResId(showEntity.isFavorite),
                favoriteIconContentDescription = getFavoriteButtonContentDescription(showEntity.isFavorite),
            )

            /**
             * Formats the accessibility label with the show title as the first argument and the
             * station title as the second.
             */
            private fun getShowOnRadioLabel(showEntity: ShowEntity) = resourcesProvider.getString(
                R.string.a11y_show_on_radio,
                showEntity.title,
                showEntity.station.title
            )

            /**
             * The "remove" text pairs with the checkmark icon and the "add" text with the add
             * icon, matching getFavoriteIconResId for the same flag.
             */
            private fun getFavoriteButtonContentDescription(isFavorite: Boolean) = resourcesProvider.getString(
                if (isFavorite) {
                    R.string.favorite_remove_button_content_desc
                } else {
                    R.string.favorite_add_button_content_desc
                }
            )

            /**
             * A favorite show gets the checked checkmark drawable, any other gets the add
             * drawable.
             */
            @DrawableRes
            private fun getFavoriteIconResId(isFavorite: Boolean) = if (isFavorite) {
                R.drawable.vd_checkmark_checked
            } else {
                R.drawable.vd_add
            }
        }
    }

    data class Diffusion(
        val diffusionId: String,
        val diffusionTitle: String,
        val showTitle: String,
        val showKind: String?,
        val serieTitle: String?,
        val stationId: String,
        val diffusionDate: String?,
        val diffusionStartTime: Long,
        val showArtUri: String,
        val showArtFallbackUrl: String?,
        val downloadProperty: DownloadProperty,
        val isPlaying: Boolean,
        @ColorRes val titleTextColorResId: Int,
        @StyleRes val titleTextAppearance: Int,
        val durationLabel: String,
        val durationInMillis: Long,
        val aodProgressCircleUiModel: AodProgressCircleUiModel,
    ) : SearchItemUiModel(Type.DIFFUSION) {

        class Mapper @Inject constructor(
            private val context: Context,
            private val imageUrlProvider: ImageUrlProvider,
            private val formatDurationUtils: FormatDurationUtils,
            private val downloadPropertyMapper: DownloadPropertyMapper,
        ) {
            /**
             * Lazy, so the context lookup happens only the first time a diffusion that is on air
             * or finished needs this label.
             */
            private val durationLabel by lazy { context.getString(R.string.diffusion_player_in_progress) }

            /**
             * Plain resource ids wrapped in lazy; grey 900 is the normal title color and grey 600
             * is used once playback is finished.
             */
            private val standardTitleTextColorResId by lazy { R.color.color_alt_grey_900 }

            private val finishedTitleTextColorResId by lazy { R.color.color_alt_grey_600 }

            fun map(
                diffusionEntity: DiffusionEntity
            ): Diffusion {
                // Computed once here and reused for durationLabel, durationInMillis and the
                // progress circle, so all three agree.
                val durationMillis = diffusionEntity.durationMillis()
                // A null show title becomes an empty string; the art URL comes from the station
                // brand only, with the brand's fallback URL alongside.
                return Diffusion(
                    diffusionId = diffusionEntity.id,
                    diffusionTitle = diffusionEntity.title,
                    showTitle = diffusionEntity.showTitle.orEmpty(),
                    showKind = diffusionEntity.showKind,
                    serieTitle = diffusionEntity.serieTitle,
                    stationId = diffusionEntity.station.id,
                    diffusionDate = FormatDateUtils.formatDiffusionDate(context, diffusionEntity.startTimeMillis),
                    diffusionStartTime = diffusionEntity.startTimeMillis,
                    showArtUri = diffusionEntity.getImageUrl(),
                    showArtFallbackUrl = diffusionEntity.station.brand.showFallbackUrl,
                    downloadProperty = downloadPropertyMapper.map(diffusionEntity.downloadState),
                    isPlaying = diffusionEntity.playerState.isOnAir(),
                    titleTextColorResId = diffusionEntity.getTitleTextColorResId(),
                    titleTextAppearance = diffusionEntity.getTitleTextAppearance(),
                    durationLabel = diffusionEntity.getDurationLabel(durationMillis),
                    durationInMillis = durationMillis,
                    aodProgressCircleUiModel = diffusionEntity.toAodProgressCircleUiModel(durationMillis = durationMillis),
                )
            }

            /**
             * Position falls back to zero when there is no playback or it has no position, and the
             * played and finished flags default to false without playback; isInFuture receives the
             * result of isFinished.
             */
            private fun DiffusionEntity.toAodProgressCircleUiModel(durationMillis: Long) =
                AodProgressCircleUiModel(
                    diffusionId = id,
                    station = station,
                    duration = durationMillis,
                    position = playback?.progressPositionInMillis.orZero(),
                    isOnAir = playerState.isOnAir(),
                    isInFuture = playerState.isFinished(),
                    isPlayed = playback?.isPlayed ?: false,
                    isFinished = playback?.isFinished ?: false,
                )

            /**
             * Only when the player state is neither on air nor finished does this format seconds:
             * the playback's positionSeconds if present, else the duration divided by 1000, for
             * example 1,830,500 ms gives 1830 by integer division. Otherwise it returns the shared
             * in-progress string.
             */
            private fun DiffusionEntity.getDurationLabel(durationMillis: Long): String {
                return if (!playerState.isOnAir() && !playerState.isFinished()) {
                    val durationInSeconds = playback?.positionSeconds ?: (durationMillis / 1000)
                    formatDurationUtils.formatDuration(durationInSeconds)
                } else {
                    durationLabel
                }
            }

            /**
             * Passing null as the art URI makes the URL depend only on the station brand; a null
             * result becomes an empty string.
             */
            private fun DiffusionEntity.getImageUrl(): String =
                imageUrlProvider.getImageUrl(null, station.brand).orEmpty()

            /**
             * A null player state counts as not finished; otherwise only a state field equal to 6
             * counts.
             */
            private fun Diffusion2?.isFinished(): Boolean = this != null && state == 6

            /**
             * Wraps the imported isPlaying extension so it reads alongside isFinished on the same
             * nullable receiver.
             */
            private fun Diffusion2?.isOnAir() = this.isPlayerOnAir()

            /**
             * Only playback explicitly marked finished gets the lighter grey; a missing playback
             * uses the standard color.
             */
            @ColorRes
            private fun DiffusionEntity.getTitleTextColorResId() =
                if (playback?.isFinished == true) finishedTitleTextColorResId else standardTitleTextColorResId

            /**
             * Played diffusions use the Book style and all others, including those without
             * playback, use Medium.
             */
            @StyleRes
            private fun DiffusionEntity.getTitleTextAppearance() =
                if (playback?.isPlayed == true) R.style.TextFranklinGothicBook else R.style.TextFranklinGothicMedium
        }
    }

    /**
     * Carries no data; its Type alone marks the "more shows" row.
     */
    object MoreShows : SearchItemUiModel(Type.MORE_SHOWS)
}
