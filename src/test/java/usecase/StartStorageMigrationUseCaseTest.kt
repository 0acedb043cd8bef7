/*
 * Gives Robolectric an extra external directory and marks every external files directory
 * removable. It saves one downloaded episode whose file lies under the app's internal download
 * folder, then runs the migration flow on an unconfined dispatcher and collects every state it
 * emits. The main looper is idled in a loop until the job ends, because work the use case posts
 * there would otherwise never run. The checks cover the emitted states, the path the manager
 * stored, the old file being gone, the copied bytes and the manager's SD-card flag.
 */
package usecase

import android.os.Environment
import android.os.Looper
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.DownloadPodcastManager
import fr.talviren.download.podcast.model.DownloadPodcast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import model.StorageMigrationState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

// L26: a downloaded episode is moved from internal storage to the SD card; the dialog's states
// report the progress and the end, and the downloads setting then points at the card.
@RunWith(RobolectricTestRunner::class)
class StartStorageMigrationUseCaseTest {

    @Test
    fun downloadsMoveToTheSdCard() {
        val context = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("sdcard1")
        // Every directory is marked removable, so the first-match search below picks the first
        // external files directory, the same one the stored path is expected under.
        context.getExternalFilesDirs(null).forEach { ShadowEnvironment.setExternalStorageRemovable(it, true) }
        val manager = DownloadPodcastManager.newInstance(context)
        // Each byte is its index cut to a byte (128 becomes -128), so a truncated, shifted or
        // reordered copy fails assertArrayEquals.
        val body = ByteArray(1000) { it.toByte() }
        val episode = File(context.filesDir, "download/ep1").apply { parentFile!!.mkdirs(); writeBytes(body) }
        manager.saveDownloadPodcast(
            DownloadPodcast(
                id = "ep1", showId = "show1", manifestationUrl = "http://x/ep1.mp3",
                status = DownloadStatus.DOWNLOADED, filePath = episode.absolutePath,
            ),
        )

        val states = mutableListOf<StorageMigrationState>()
        // With Dispatchers.Unconfined the collection starts on this thread and resumes wherever it
        // is woken. The loop below idles the main looper every 20 ms until the job completes or 10
        // seconds pass; a timeout shows up as missing states in the first assertion.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            StartStorageMigrationUseCase(manager)(true).toList(states)
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // One of one episodes moved, followed by Cancelled as the flow's final state.
        assertEquals(listOf(StorageMigrationState.Progress(1, 1), StorageMigrationState.Cancelled), states)
        // The download is read back from the manager after the move, so the path checked is the
        // one the manager saved, not one built by the test.
        val moved = File(manager.findById("ep1")!!.filePath!!)
        assertFalse(episode.exists())
        val sdCard = context.getExternalFilesDirs(null).first { Environment.isExternalStorageRemovable(it) }
        assertEquals(File(sdCard, "download/ep1").absolutePath, moved.absolutePath)
        assertArrayEquals(body, moved.readBytes())
        assertTrue(manager.isStorageOnSdCard())
    }
}
