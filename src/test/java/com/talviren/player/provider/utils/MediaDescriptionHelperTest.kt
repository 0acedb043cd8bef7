/*
 * Two equal descriptions share an id, a URI and an int media type extra, and both comparison
 * helpers must treat them as the same media.
 */
package com.talviren.player.provider.utils

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.player.utils.compareByIdAndUriWithParams
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Two descriptions of the same media with the same stored media type.
@RunWith(RobolectricTestRunner::class)
class MediaDescriptionHelperTest {

    /**
     * A new instance on every call means the comparison cannot pass through reference equality
     * alone.
     */
    private fun description() = MediaDescriptionCompat.Builder()
        .setMediaId("aod-1")
        .setMediaUri(Uri.parse("https://example.org/aod-1.mp3"))
        .setExtras(Bundle().apply { putInt("playback.state.extra.media.type", 2) })
        .build()

    @Test
    fun sameMediaWithTheSameTypeCompareAsSame() {
        assertTrue(MediaDescriptionHelper.compareMediaDescriptionIdsAndUrisWithParams(description(), description(), false))
        assertTrue(compareByIdAndUriWithParams(description(), description()))
    }
}
