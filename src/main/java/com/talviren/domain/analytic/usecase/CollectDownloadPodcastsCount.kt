/*
 * Suspends while collecting offline podcast counts, reporting each as DownloadPodcastsCount.
 */
package com.talviren.domain.analytic.usecase

internal suspend fun TrackUserPropertiesUseCase.collectDownloadPodcastsCount() {
    downloadRepository.countActivePodcastOffline().collect(IntPropertyCollector(this))
}
