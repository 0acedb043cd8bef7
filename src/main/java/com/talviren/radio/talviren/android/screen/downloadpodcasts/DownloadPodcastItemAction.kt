/*
 * Runs the delete action held by a download list item model when invoked.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import downloaditem.DownloadPodcastUiModel

object DownloadPodcastItemAction {

    fun invokeAction(
        downloadPodcastUiModel: DownloadPodcastUiModel,
        selectedPosition:Int
    ) {
        downloadPodcastUiModel.deleteAction.execute()
    }
}
