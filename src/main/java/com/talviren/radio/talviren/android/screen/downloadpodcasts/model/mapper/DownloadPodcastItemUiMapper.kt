/*
 * Turns one DownloadPodcastEntity into the DownloadPodcastUiModel shown as a row on the downloads
 * screen. toUiModel first works out the row's selection state, since that choice decides which
 * click events the row gets. Every UiEvent it builds targets the same UiEventHandler, so taps,
 * swipes and confirmations return to the caller as DownloadPodcastAction values. Labels, duration
 * text, colours, text styles, progress and analytics payloads are derived from the entity's
 * history and player state by the private helpers and the injected formatters.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts.model.mapper

import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDownloadPodcastsScreenUseCase
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.player.playlist.Playlist
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.downloadpodcasts.podcastId
import com.talviren.radio.talviren.android.screen.downloadpodcasts.stationId
import downloadaction.DownloadPodcastAction
import downloaditem.DownloadPodcastUiModel
import downloaditem.SelectionState
import com.talviren.radio.talviren.android.utils.DownloadPropertyMapper
import image.ImageUrlProvider
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import playerstate.isInProgress
import progressmapper.DynamicProgressCirclePropertyMapper
import yl.ResourceResolver
import downloadaction.UiEvent
import downloadaction.UiEventHandler
import uimapper.DateUiMapper
import uimapper.DurationUiMapper

class DownloadPodcastItemUiMapper @Inject constructor(
    private val resourcesProvider: ResourceResolver,
    private val imageUrlProvider: ImageUrlProvider,
    private val dynamicProgressCirclePropertyMapper: DynamicProgressCirclePropertyMapper,
    private val durationUiMapper: DurationUiMapper,
    private val dateUiMapper: DateUiMapper,
    private val downloadPropertyMapper: DownloadPropertyMapper,
) {
    /**
     * Resolved from resources on first use only, then reused for every later in-progress row this
     * mapper instance builds.
     */
    private val durationLabel: String by lazy {
        resourcesProvider.getString(R.string.diffusion_player_in_progress)
    }

    /**
     * getTitleColorResId uses the 600 shade for finished episodes and the 900 shade otherwise.
     */
    private val titleColorResIdStandard by lazy { R.color.color_alt_grey_900 }
    private val titleColorResIdFinished by lazy { R.color.color_alt_grey_600 }

    /**
     * In either Selected state, checked or not, the row tap returns defaultEvent, which toUiModel
     * sets to the row's DeleteClick event. Otherwise it builds a DiffusionClick that carries the
     * station, podcast, playlist and click analytics.
     */
    private fun createDiffusionClickEvent(
        entity: DownloadPodcastEntity,
        uiInputHandler: UiEventHandler,
        playlist: Playlist,
        selectionState: SelectionState,
        defaultEvent: UiEvent,
    ) = when (selectionState) {
        is SelectionState.Selected -> defaultEvent
        else -> UiEvent(
            stateHolder = uiInputHandler,
            action = DownloadPodcastAction.DiffusionClick(
                stationId = entity.stationEntity.stationId,
                podcastId = entity.podcastId,
                playlist = playlist,
                diffusionClick = buildDiffusionClickAnalytic(
                    podcastId = entity.podcastId,
                    stationId = entity.stationEntity.stationId,
                    playlist = playlist,
                    entity = entity
                )
            )
        )
    }

    /**
     * If the player state is null or not in progress, the row shows its duration instead of the
     * fixed in-progress label.
     */
    private fun getSubtitle(entity: DownloadPodcastEntity): String {
        return if (entity.playerStateEntity?.isInProgress() == true) {
            durationLabel
        } else {
            getDurationText(entity)
        }
    }

    /**
     * The history duration is divided by 1000 before formatting; for example, 90000 becomes 90.
     * With no history, the entity's manifestationDuration is used as a Long.
     */
    private fun getDurationText(entity: DownloadPodcastEntity): String {
        return durationUiMapper.formatDuration(
            entity.diffusionHistoryEntity?.duration?.div(1000) ?: entity.manifestationDuration.toLong()
        )
    }

    private fun getProgressCircleProperty(
        entity: DownloadPodcastEntity
    ): DynamicProgressCircleProperty {
        // Every row here has a playable episode behind it, so its progress always shows.
        return dynamicProgressCirclePropertyMapper.buildProgress(
            playableUid = entity.podcastId,
            station = entity.stationEntity,
            diffusionPlaybackEntity = entity.diffusionHistoryEntity,
            playerState = entity.playerStateEntity,
            hasDescription = true
        )
    }

    /**
     * With selection enabled and selectedIds ["a", "b"], podcast "b" gives Selected(true) and "c"
     * gives Selected(false). With selection disabled, every row is NotSelectable, whatever the
     * list holds.
     */
    private fun getSelectedState(
        isSelectionEnabled: Boolean,
        podcastId: String,
        selectedIds: List<String>
    ) = if (isSelectionEnabled) {
        SelectionState.Selected(selectedIds.any { it == podcastId })
    } else {
        SelectionState.NotSelectable
    }

    /**
     * In selection mode the row has no download action (null). Otherwise the event carries a
     * freshly built Delete analytic for this entity.
     */
    private fun createDownloadClickEvent(
        selectionState: SelectionState,
        uiInputHandler: UiEventHandler,
        entity: DownloadPodcastEntity
    ) = when (selectionState) {
        is SelectionState.Selected -> null
        else -> UiEvent(
            stateHolder = uiInputHandler,
            action = DownloadPodcastAction.DownloadClick(
                podcastId = entity.podcastId,
                downloadClick = buildDownloadAnalytic(entity)
            )
        )
    }

    /**
     * Selection state is computed before any events because the row-tap and download events depend
     * on it. PlayClick, DeleteClick and DeleteConfirm are built whatever the selection state is.
     */
    fun toUiModel(
        downloadPodcastEntity: DownloadPodcastEntity,
        uiInputHandler: UiEventHandler,
        isSelectionEnabled: Boolean,
        selectedIds: List<String>,
        playlist: Playlist
    ): DownloadPodcastUiModel {
        val selectionState = getSelectedState(
            isSelectionEnabled = isSelectionEnabled,
            podcastId = downloadPodcastEntity.podcastId,
            selectedIds = selectedIds
        )

        // This single instance is shared by the DeleteClick and DeleteConfirm events, so both
        // report identical analytics.
        val downloadAnalytic = buildDownloadAnalytic(downloadPodcastEntity)

        // It is built ahead of the model so it can also serve as the row-tap event while selection
        // is active.
        val deleteClickEvent = UiEvent(
            stateHolder = uiInputHandler,
            action = DownloadPodcastAction.DeleteClick(
                podcastId = downloadPodcastEntity.podcastId,
                deleteClick = downloadAnalytic
            )
        )

        // The date is formatted as an absolute date, not a relative one, while the raw
        // diffusionDate is passed along unchanged. Title colour and style both depend on the
        // history's isFinished flag.
        return DownloadPodcastUiModel(
            stationId = downloadPodcastEntity.stationEntity.stationId,
            podcastId = downloadPodcastEntity.podcastId,
            title = downloadPodcastEntity.diffusionTitle,
            date = dateUiMapper.format(downloadPodcastEntity.diffusionDate, relative = false),
            diffusionDate = downloadPodcastEntity.diffusionDate,
            duration = downloadPodcastEntity.manifestationDuration,
            showTitle = downloadPodcastEntity.showTitle,
            serieTitle = downloadPodcastEntity.serieTitle,
            showKind = downloadPodcastEntity.showKind,
            // Falls back to the stored art path when the provider gives the text "null".
            imageUrl = imageUrlProvider.getImageUrl(downloadPodcastEntity.showArtId, null).let { url ->
                if (url == "null") downloadPodcastEntity.showArtPath else url
            },
            stationName = downloadPodcastEntity.stationEntity.title,
            titleColor = getTitleColorResId(downloadPodcastEntity.diffusionHistoryEntity?.isFinished),
            titleStyle = getTitleStyleRes(downloadPodcastEntity.diffusionHistoryEntity?.isFinished),
            download = downloadPropertyMapper.map(downloadPodcastEntity),
            isPlaybackInProgress = downloadPodcastEntity.playerStateEntity.isInProgress(),
            progressCircleProperty = getProgressCircleProperty(downloadPodcastEntity),
            stationType = downloadPodcastEntity.stationEntity.type,
            subtitle = getSubtitle(downloadPodcastEntity),
            selectionState = selectionState,
            diffusionClickEvent = createDiffusionClickEvent(
                entity = downloadPodcastEntity,
                uiInputHandler = uiInputHandler,
                playlist = playlist,
                selectionState = selectionState,
                defaultEvent = deleteClickEvent
            ),
            downloadClickEvent = createDownloadClickEvent(
                selectionState = selectionState,
                uiInputHandler = uiInputHandler,
                entity = downloadPodcastEntity
            ),
            deleteClickEvent = deleteClickEvent,
            playClickEvent = UiEvent(
                stateHolder = uiInputHandler,
                action = DownloadPodcastAction.PlayClick(downloadPodcastEntity.podcastId, playlist)
            ),
            deleteConfirmEvent = UiEvent(
                stateHolder = uiInputHandler,
                action = DownloadPodcastAction.DeleteConfirm(
                    podcastId = downloadPodcastEntity.podcastId,
                    deleteClick = downloadAnalytic
                )
            )
        )
    }

    /**
     * A missing history (null) is treated the same as false, so the title keeps the standard
     * colour.
     */
    private fun getTitleColorResId(isFinished: Boolean?) = when (isFinished) {
        true -> titleColorResIdFinished
        else -> titleColorResIdStandard
    }

    /**
     * As with the colour, a null value falls back to the Medium style; only true selects Book.
     */
    private fun getTitleStyleRes(isListened: Boolean?) = when (isListened) {
        true -> R.style.TextFranklinGothicBook
        else -> R.style.TextFranklinGothicMedium
    }

    /**
     * This builds a DownloadPodcastsAnalytic.Delete. It is used for the download click and for both
     * delete events.
     */
    private fun buildDownloadAnalytic(entity: DownloadPodcastEntity) =
        TrackDownloadPodcastsScreenUseCase.DownloadPodcastsAnalytic.Delete(
            stationId = entity.stationEntity.stationId,
            title = entity.diffusionTitle,
            showTitle = entity.showTitle,
            serieTitle = entity.serieTitle,
            showKind = entity.showKind,
            duration = entity.manifestationDuration.toLong(),
            diffusionDate = entity.diffusionDate
        )

    /**
     * Duration is converted from seconds to milliseconds: 90 becomes 90000. Position is 1-based:
     * with playlist ids ["x", "y"], podcast "y" has index 1 and is reported as 2. A podcast
     * missing from the playlist gives index -1, reported as null. A null showTitle is sent as an
     * empty string.
     */
    private fun buildDiffusionClickAnalytic(
        podcastId: String,
        stationId: String,
        playlist: Playlist,
        entity: DownloadPodcastEntity
    ) = TrackDiffusionClickUseCase.DiffusionClickAnalytic.DownloadPodcasts(
        data = TrackDiffusionClickUseCase.DiffusionClickAnalytic.DiffusionClickAnalyticData(
            action = TrackDiffusionClickUseCase.DiffusionClickAnalytic.Action.CLICK,
            stationId = stationId,
            diffusionTitle = entity.diffusionTitle,
            diffusionDurationInMillis = entity.manifestationDuration.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            diffusionDate = entity.diffusionDate,
            podcastTitle = entity.showTitle.orEmpty(),
            childPodcastTitle = entity.serieTitle,
            diffusionPosition = playlist.diffusionIds.indexOf(podcastId).takeIf { it > -1 }?.plus(1),
            showKind = entity.showKind
        )
    )
}
