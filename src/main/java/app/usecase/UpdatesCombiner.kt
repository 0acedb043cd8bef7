/*
 * Joins twelve update streams from repositories and use cases into one flow with merge, so a
 * collector gets each emission as soon as any source produces it. The sources are collected
 * concurrently, with no ordering between them and no pairing of values. The progress repository
 * supplies two of the streams, player progress and clip progress.
 */
package app.usecase

import app.repository.ContentListUpdatesRepository
import app.repository.DownloadUpdatesRepository
import app.repository.NotificationRepository
import app.repository.PlayerStateUpdatesRepository
import app.repository.GetLocalUpdatesForUpdatableUseCase
import app.repository.ProgressUpdatesRepository
import app.repository.FilterFlowSource
import app.repository.MenuSource
import app.repository.VendorConsentFlowRepository
import kotlinx.coroutines.flow.merge

class UpdatesCombiner(
    private val preferencesUpdatesRepository: GetLocalUpdatesForUpdatableUseCase,
    private val contentListUpdatesRepository: ContentListUpdatesRepository,
    private val downloadUpdatesRepository: DownloadUpdatesRepository,
    private val getDynamicValueUpdatesUseCase: LibraryCountsUseCase,
    private val notificationRepository: NotificationRepository,
    private val playerStateUpdatesRepository: PlayerStateUpdatesRepository,
    private val progressUpdatesRepository: ProgressUpdatesRepository,
    private val selectedFilterUpdatesRepository: FilterFlowSource,
    private val topBarMenuRepository: MenuSource,
    private val userConnectionUpdatesUseCase: LoggedStateUseCase,
    private val vendorConsentRepository: VendorConsentFlowRepository,
) {
    /**
     * Each collection subscribes to all twelve sources anew. The merged flow ends only after every
     * source ends, and an exception from any one source cancels the others and reaches the
     * collector.
     */
    fun combinedUpdates() = merge(
        playerStateUpdatesRepository.observePlayerState(),
        contentListUpdatesRepository.observeEvents(),
        downloadUpdatesRepository.observeAll(),
        progressUpdatesRepository.playerProgressFlow(),
        progressUpdatesRepository.clipProgressFlow(),
        topBarMenuRepository.flow,
        notificationRepository.observeState(),
        selectedFilterUpdatesRepository.flow,
        userConnectionUpdatesUseCase.observeLoggedState(),
        getDynamicValueUpdatesUseCase.countsUpdates(),
        vendorConsentRepository.consentFlow(),
        preferencesUpdatesRepository.observeChanges(),
    )
}
