/*
 * Resolves whatever Koin binds to MediaDownloadStateRepository, looking it up anew on every call.
 */
package app.media

import content.DownloadStateRepositoryProvider
import app.playback.MediaDownloadStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class KoinDownloadStateResolver : DownloadStateRepositoryProvider, KoinComponent {
    override fun getDownloadStateRepository(): MediaDownloadStateRepository = get()
}
