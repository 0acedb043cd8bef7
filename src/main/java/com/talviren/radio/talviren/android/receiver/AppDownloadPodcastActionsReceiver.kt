/*
 * Forwards podcast download requests from the download library's receiver to the app's Downloader.
 * The Downloader is obtained through a Hilt entry point on the application context because the
 * receiver is not constructed by Hilt.
 */
package com.talviren.radio.talviren.android.receiver

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import download.Downloader
import downloadmodel.DownloadPodcast
import downloadreceiver.DownloadPodcastActionsReceiver

class AppDownloadPodcastActionsReceiver : DownloadPodcastActionsReceiver() {

    private fun getDependencies(context: Context): DownloadPodcastDependencies {
        return EntryPoints.get(
            context.applicationContext,
            DownloadPodcastDependencies::class.java
        )
    }

    override fun onDownloadPodcast(context: Context, downloadPodcast: DownloadPodcast) {
        val dependencies = getDependencies(context)
        // Only downloadPodcast.item is passed on; nothing else in the request is used here.
        dependencies.downloader.download(downloadPodcast.item)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DownloadPodcastDependencies {
        val downloader: Downloader
    }
}
