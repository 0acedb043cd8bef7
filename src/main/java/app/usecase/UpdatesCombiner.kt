package app.usecase

import app.repository.ContentListUpdatesRepository
import app.repository.DownloadUpdatesRepository
import app.repository.NotificationRepository
import app.repository.PlayerStateUpdatesRepository
import app.repository.PreferencesUpdatesRepository
import app.repository.ProgressUpdatesRepository
import app.repository.SelectedFilterUpdatesRepository
import app.repository.TopBarMenuRepository
import app.repository.VendorConsentRepository
import dh.p
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class UpdatesCombiner(
    private val preferencesUpdatesRepository: PreferencesUpdatesRepository,
    private val contentListUpdatesRepository: ContentListUpdatesRepository,
    private val downloadUpdatesRepository: DownloadUpdatesRepository,
    private val getDynamicValueUpdatesUseCase: LibraryCountsUseCase,
    private val notificationRepository: NotificationRepository,
    private val playerStateUpdatesRepository: PlayerStateUpdatesRepository,
    private val progressUpdatesRepository: ProgressUpdatesRepository,
    private val selectedFilterUpdatesRepository: SelectedFilterUpdatesRepository,
    private val topBarMenuRepository: TopBarMenuRepository,
    private val userConnectionUpdatesUseCase: LoggedStateUseCase,
    private val vendorConsentRepository: VendorConsentRepository,
) {
    /**
     * All sources are merged concurrently, so updates from different repositories arrive
     * interleaved with no ordering between them; list position sets no priority.
     */
    fun combinedUpdates() = merge(
        playerStateUpdatesRepository.playerStateUpdates(),
        contentListUpdatesRepository.contentListUpdates(),
        downloadUpdatesRepository.downloadUpdates().map { update ->
            update.copy(state = update.state.mapDownloadState())
        }.p(),
        progressUpdatesRepository.progressUpdates(),
        progressUpdatesRepository.progressEvents(),
        topBarMenuRepository.menuUpdates(),
        notificationRepository.notifications(),
        selectedFilterUpdatesRepository.selectedFilterUpdates(),
        userConnectionUpdatesUseCase.observeLoggedState(),
        getDynamicValueUpdatesUseCase.observeValues(),
        vendorConsentRepository.consentUpdates(),
        preferencesUpdatesRepository.preferencesUpdates(),
    )
}
