/*
 * Turns the downloaded podcasts and the current selection into the screen model. The result is
 * Empty when there are no podcasts, and otherwise one row per podcast under a toolbar. The mapper
 * keeps no state: the selection mode and the selected ids come in on every call. The toolbar and
 * the rows turn clicks into UiInputEvents for the handler passed in.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts.model.mapper

import com.talviren.design.utils.ClickAction
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.player.playlist.Playlist
import com.talviren.radio.talviren.android.R
import en.DownloadPodcastsUiModel
import fn.UiInputEvent
import javax.inject.Inject
import tj.UiEventHandler
import uimodel.AboutUiState

/**
 * Builds the downloaded podcasts screen: its rows, all in one playlist, and its toolbar, which
 * offers to select rows and, while rows are selected, to delete them or leave the selection.
 */
class DownloadPodcastScreenUiMapper @Inject constructor(
    private val itemUiMapper: DownloadPodcastItemUiMapper,
) {

    /**
     * While loading, the toolbar shows only the plain title.
     */
    fun loadingUiModel(): DownloadPodcastsUiModel =
        DownloadPodcastsUiModel.Loading(AboutUiState.Default(R.string.download_podcasts_title))

    fun map(
        items: List<DownloadPodcastEntity>,
        isSelectionEnabled: Boolean,
        handler: UiEventHandler<UiInputEvent>,
        selectedIds: List<String>,
    ): DownloadPodcastsUiModel {
        // An empty list ignores the selection arguments, so it always gives Empty with the plain
        // title, even in selection mode.
        if (items.isEmpty()) {
            return DownloadPodcastsUiModel.Empty(AboutUiState.Default(R.string.download_podcasts_title))
        }
        // Every row gets this same playlist, which lists all ids in list order: for items a, b and
        // c it holds [a, b, c].
        val playlist = Playlist(slug = "playlist-downloaded", label = "", diffusionIds = items.map { it.id })
        val toolbar = if (isSelectionEnabled) {
            // The title count is selectedIds.size, for example 3 when three ids are selected.
            // Delete is enabled only when at least one id is selected.
            AboutUiState.ActionMode(
                titleRes = R.string.download_podcasts_selected_count,
                selectedCount = selectedIds.size,
                menuRes = R.menu.menu_download_podcasts_delete,
                isDeleteEnabled = selectedIds.isNotEmpty(),
                onDeleteClick = ClickAction {
                    // DeleteSelection reaches the handler before the mode change, so it is handled
                    // while selection mode is still on.
                    handler.onEvent(UiInputEvent.DeleteSelection)
                    handler.onEvent(UiInputEvent.SetSelectionMode(false))
                },
                navigationIconRes = R.drawable.vd_close,
                onNavigationClick = ClickAction { handler.onEvent(UiInputEvent.SetSelectionMode(false)) },
            )
        } else {
            // Outside selection mode, the toolbar only offers a way into it.
            AboutUiState.SelectMode(
                titleRes = R.string.download_podcasts_title,
                menuRes = R.menu.menu_download_podcasts_select,
                onSelectToDeleteClick = ClickAction { handler.onEvent(UiInputEvent.SetSelectionMode(true)) },
            )
        }
        // Every row also receives isSelectionEnabled and selectedIds, so each row can show its own
        // selection state.
        return DownloadPodcastsUiModel.Podcasts(
            toolbarUiState = toolbar,
            podcasts = items.map { itemUiMapper.toUiModel(it, handler, isSelectionEnabled, selectedIds, playlist) },
        )
    }
}
