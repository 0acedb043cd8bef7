/*
 * Deletes each given analytic entry through the view model's download repository, one call per
 * item, in list order.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.domain.analytic.usecase.TrackDownloadPodcastsScreenUseCase

suspend fun DownloadPodcastsViewModel.deletePodcastFromDownloaded(podcasts: List<TrackDownloadPodcastsScreenUseCase.DownloadPodcastsAnalytic.Delete>) {
    podcasts.forEach { dependencies.downloadRepository.delete(it) }
}
