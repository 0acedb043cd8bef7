/*
 * A new MediaSessionCompat has no queue, and getIndexOfActiveQueueItem on its controller is
 * expected to return -1 for it.
 */
package com.talviren.player.view.autobinder.extension

import android.support.v4.media.session.MediaSessionCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A media session that has no queue set.
@RunWith(RobolectricTestRunner::class)
class QueueExtensionTest {

    @Test
    fun noQueueGivesMinusOne() {
        val session = MediaSessionCompat(RuntimeEnvironment.getApplication(), "test")
        assertEquals(-1, session.controller.getIndexOfActiveQueueItem())
    }
}
